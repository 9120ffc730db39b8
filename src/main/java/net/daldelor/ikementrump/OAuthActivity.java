/*
 * Signs the user in to Twitter in two network steps, each run on an AsyncTask so no request blocks
 * the UI thread. onCreate gets a request token for the callback URL and opens the browser at its
 * authorization page. When the browser's callback brings an intent back here, onNewIntent trades
 * that request token and the verifier for an access token. The request token is kept in a field
 * between the two steps, so the second step can only succeed after the first has. The token, its
 * secret and the screen name go into the IkemenTrump preferences, and every outcome ends in end().
 */
package net.daldelor.ikementrump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Signs in to Twitter by OAuth 1.0a: the browser authorizes, and its callback brings the verifier
 * back here, which is traded for the access token that is kept in the preferences.
 */
public class OAuthActivity extends Activity {
	private Twitter twitter;
	private RequestToken requestToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ConfigurationBuilder cb = new ConfigurationBuilder();
		cb.setOAuthConsumerKey(getString(R.string.twitter_consumer_key));
		cb.setOAuthConsumerSecret(getString(R.string.twitter_consumer_secret));
		twitter = new TwitterFactory(cb.build()).getInstance();

		// 通信はUIスレッドの外で行う
		new AsyncTask<Void, Void, RequestToken>() {
			@Override
			protected RequestToken doInBackground(Void... params) {
				try {
					return twitter.getOAuthRequestToken(getString(R.string.twitter_callback_url));
				} catch (TwitterException e) {
					Log.e("OAuth", "request token", e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(RequestToken token) {
				if (token == null) {
					end(getString(R.string.twitter_failed));
					return;
				}
				requestToken = token;
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(token.getAuthorizationURL())));
			}
		}.execute();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri uri = intent.getData();
		// An intent with no data, or with a URI other than the callback, is ignored, so the
		// activity keeps waiting for the real callback.
		if (uri == null || !uri.toString().startsWith(getString(R.string.twitter_callback_url))) {
			return;
		}
		final String verifier = uri.getQueryParameter("oauth_verifier");
		// No verifier means the user did not allow the app.
		if (verifier == null || requestToken == null) {
			end(getString(R.string.twitter_declined));
			return;
		}
		new AsyncTask<Void, Void, AccessToken>() {
			@Override
			protected AccessToken doInBackground(Void... params) {
				try {
					return twitter.getOAuthAccessToken(requestToken, verifier);
				} catch (TwitterException e) {
					Log.e("OAuth", "access token", e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(AccessToken accessToken) {
				if (accessToken == null) {
					end(getString(R.string.twitter_failed));
					return;
				}
				// commit() writes synchronously, so the stored token is in place before the toast
				// shows and the activity finishes.
				getSharedPreferences("IkemenTrump", Context.MODE_PRIVATE).edit()
						.putString("AccessToken", accessToken.getToken())
						.putString("AccessTokenSecret", accessToken.getTokenSecret())
						.putString("ScreenName", accessToken.getScreenName())
						.commit();
				end(getString(R.string.twitter_signed_in, accessToken.getScreenName()));
			}
		}.execute();
	}

	/**
	 * Failure, refusal and success all finish here, so the activity never stays open once a result
	 * is known.
	 */
	private void end(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		finish();
	}
}
