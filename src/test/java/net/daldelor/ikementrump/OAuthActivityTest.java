/*
 * Robolectric tests that run the Twitter sign-in from the title scene through OAuthActivity
 * against a local TwitterStandIn server, which is started once for the class and shared by both
 * tests. signIn taps the title button tagged 98, checks that OAuthActivity was started, builds it,
 * then advances time until it opens the browser. Each test then gives the activity a callback URI
 * through newIntent, and await waits until the activity finishes. The tests then check the
 * "IkemenTrump" preferences and the latest toast.
 */
package net.daldelor.ikementrump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import twitterstandin.TwitterStandIn;

@RunWith(RobolectricTestRunner.class)
public class OAuthActivityTest {
	/**
	 * Shared by every test in the class; it is started before the first test and stopped after the
	 * last.
	 */
	private static TwitterStandIn twitter;

	@BeforeClass
	public static void startTwitter() throws Exception {
		twitter = new TwitterStandIn();
		twitter.pointTwitter4j();
	}

	@AfterClass
	public static void stopTwitter() {
		twitter.stop();
	}

	/**
	 * Set by signIn, so it is only valid after signIn has run.
	 */
	private SharedPreferences prefs;

	/** From the title's Twitter button to the browser opening the authorization URL. */
	private ActivityController<OAuthActivity> signIn() throws InterruptedException {
		MainActivity title = Table.start();
		prefs = title.getSharedPreferences("IkemenTrump", 0);
		Table.tap(title, Table.touchArea(Table.scene(title), 98));
		Intent started = shadowOf(title).getNextStartedActivity();
		assertEquals(OAuthActivity.class.getName(), started.getComponent().getClassName());
		ActivityController<OAuthActivity> oauth = Robolectric.buildActivity(OAuthActivity.class, started).setup();
		// Up to 200 rounds of a real 20 ms sleep plus 0.02 s of looper time, about 4 s in all. The
		// loop stops early once an activity is started; on timeout it ends without failing, and
		// the caller's getNextStartedActivity then gives null.
		for (int i = 0; i < 200 && shadowOf(oauth.get()).peekNextStartedActivity() == null; i++) {
			Thread.sleep(20);
			Table.run(0.02);
		}
		return oauth;
	}

	private static void await(ActivityController<OAuthActivity> oauth) throws InterruptedException {
		// Same bound as in signIn, but here a timeout fails through the assertion below.
		for (int i = 0; i < 200 && !oauth.get().isFinishing(); i++) {
			Thread.sleep(20);
			Table.run(0.02);
		}
		assertTrue(oauth.get().isFinishing());
	}

	@Test
	public void signingInKeepsTheAccessTokenTheServiceIssued() throws Exception {
		ActivityController<OAuthActivity> oauth = signIn();
		Intent browser = shadowOf(oauth.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().startsWith(twitter.url() + "/oauth/authorize?oauth_token="));

		// the browser follows the authorization URL, which redirects to the app's callback
		HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
		// Redirects are not followed, so the Location header, which is the app's callback, can be
		// read and handed to the activity.
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		oauth.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))));
		await(oauth);

		assertTrue(twitter.isIssued(prefs.getString("AccessToken", "")));
		assertFalse(prefs.getString("AccessTokenSecret", "").isEmpty());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("@" + prefs.getString("ScreenName", "?")));
	}

	@Test
	public void aDeclinedSignInSavesNothing() throws Exception {
		ActivityController<OAuthActivity> oauth = signIn();
		// A callback carrying denied instead of a verifier.
		oauth.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ikementrump://oauth?denied=x")));
		await(oauth);
		// A null default tells an absent key apart from a saved empty one.
		assertNull(prefs.getString("AccessToken", null));
		assertEquals(oauth.get().getString(R.string.twitter_declined), ShadowToast.getTextOfLatestToast());
	}
}
