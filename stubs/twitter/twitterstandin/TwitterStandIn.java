/*
 * Stand-in for Twitter's OAuth 1.0a endpoints (a sign-in service that can't be had here): a small
 * HTTP server on loopback, on a free port. request_token issues a fresh token for the callback it
 * is sent; authorize answers as if the user approved, redirecting to that callback with the token
 * and a fresh verifier; access_token trades a token it issued, with its verifier, once, for a
 * fresh access token, secret, user id and screen name, and refuses anything else. Signatures are
 * not checked. pointTwitter4j() points twitter4j at it through twitter4j's own settings.
 */
package twitterstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class TwitterStandIn {
	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	/** Request token to {secret, callback, verifier once authorized}. */
	private final Map<String, String[]> requestTokens = new HashMap<String, String[]>();
	private final HashSet<String> accessTokens = new HashSet<String>();
	private long lastUserId = 1000;

	public TwitterStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/oauth/request_token", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String callback = params(exchange).get("oauth_callback");
				if (callback == null) {
					send(exchange, 401, "oauth_callback is required");
					return;
				}
				String token = fresh();
				String secret = fresh();
				synchronized (TwitterStandIn.this) {
					requestTokens.put(token, new String[] {secret, callback, null});
				}
				send(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
			}
		});
		server.createContext("/oauth/authorize", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String token = params(exchange).get("oauth_token");
				String[] issued;
				synchronized (TwitterStandIn.this) {
					issued = token == null ? null : requestTokens.get(token);
					if (issued != null) {
						issued[2] = fresh();
					}
				}
				if (issued == null) {
					send(exchange, 401, "unknown oauth_token");
					return;
				}
				String callback = issued[1] + (issued[1].contains("?") ? "&" : "?") + "oauth_token=" + token + "&oauth_verifier=" + issued[2];
				exchange.getResponseHeaders().set("Location", callback);
				send(exchange, 302, "");
			}
		});
		server.createContext("/oauth/access_token", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> params = params(exchange);
				String token = params.get("oauth_token");
				String body;
				synchronized (TwitterStandIn.this) {
					String[] issued = token == null ? null : requestTokens.get(token);
					if (issued == null || issued[2] == null || !issued[2].equals(params.get("oauth_verifier"))) {
						body = null;
					} else {
						requestTokens.remove(token);
						long userId = ++lastUserId;
						String accessToken = userId + "-" + fresh();
						accessTokens.add(accessToken);
						body = "oauth_token=" + accessToken + "&oauth_token_secret=" + fresh() + "&user_id=" + userId + "&screen_name=player" + userId;
					}
				}
				if (body == null) {
					send(exchange, 401, "Invalid request token or verifier");
				} else {
					send(exchange, 200, body);
				}
			}
		});
		server.start();
	}

	public String url() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
	}

	/** Sets twitter4j's own settings (system properties) to this server's endpoints. */
	public void pointTwitter4j() {
		System.setProperty("twitter4j.oauth.requestTokenURL", url() + "/oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", url() + "/oauth/authorize");
		System.setProperty("twitter4j.oauth.accessTokenURL", url() + "/oauth/access_token");
	}

	public synchronized boolean isIssued(String accessToken) {
		return accessTokens.contains(accessToken);
	}

	public void stop() {
		server.stop(0);
	}

	private String fresh() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/** OAuth parameters from the Authorization header, the query and a form body. */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization != null && authorization.startsWith("OAuth ")) {
			for (String pair : authorization.substring(6).split(",")) {
				String[] kv = pair.trim().split("=", 2);
				if (kv.length == 2) {
					params.put(decode(kv[0]), decode(kv[1].replaceAll("^\"|\"$", "")));
				}
			}
		}
		addForm(params, exchange.getRequestURI().getRawQuery());
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		addForm(params, body.toString("UTF-8"));
		return params;
	}

	private static void addForm(Map<String, String> params, String form) throws UnsupportedEncodingException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(decode(kv[0]), kv.length == 2 ? decode(kv[1]) : "");
		}
	}

	private static String decode(String s) throws UnsupportedEncodingException {
		return URLDecoder.decode(s, "UTF-8");
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
