/*
 * Stand-in for the app's own server, which can't be had: the signed API that ApiClient/ServiceClient call at
 * UrlTools.getApi() and the number-location host at UrlTools.getSohao(). A small working server on the JDK's
 * com.sun.net.httpserver, on 127.0.0.1 at the port of the root in the setting talk.server (Java system property,
 * else env TALK_SERVER; default http://127.0.0.1:8088), the setting the native stand-in's UrlTools getters read.
 *
 * Envelope, as ApiClient builds and reads it: a form POST of token, time, version, salt, data, msisdn; data is
 * base64(base64(DES/CBC/PKCS5(json))) with the key = first 8 bytes of salt + talk.key (default "localkey"), IV 1..8;
 * the answer is base64(DES(json)) with the same key, json carrying returncode and description. The token is not
 * checked (its algorithm is hidden). The endpoints live in groups (AppApi: the app's API; TrackService: the tracking library's track/ endpoints); add a group to groups().
 * Start: mvn test-compile exec:java@standin, or new StandinServer().start(0) in a test (a free port; returns the root).
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandinServer {

	/** A group of endpoints: registers its paths with api() and raw(). */
	public interface Group {
		void register(StandinServer server);
	}

	/** One endpoint of the signed API: the request's JSON and the msisdn form field in, the answer's fields out. */
	public interface ApiMethod {
		JsonObject call(JsonObject request, String msisdn);
	}

	/** Refuses a request with a return code the app knows (ApiCodeMessages). */
	public static final class Refused extends RuntimeException {
		final String code;

		public Refused(String code, String description) {
			super(description);
			this.code = code;
		}
	}

	/** The endpoint groups, one instance each per started server. Other areas add theirs here. */
	private static Group[] groups() {
		return new Group[] { new AppApi(), s -> TrackService.register(s.http()) };
	}

	private static final byte[] IV = { 1, 2, 3, 4, 5, 6, 7, 8 };

	private final Map<String, HttpHandler> paths = new HashMap<String, HttpHandler>();
	private final Map<Class<?>, Group> started = new LinkedHashMap<Class<?>, Group>();
	private HttpServer http;

	/** Starts on 127.0.0.1 at the port given (0: a free one) and returns the root URL. */
	public synchronized String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::dispatch);
		for (Group g : groups()) {
			g.register(this);
			started.put(g.getClass(), g);
		}
		http.start();
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	/** The running instance of a group, for tests that look at its state. */
	public <T extends Group> T group(Class<T> type) {
		return type.cast(started.get(type));
	}

	/** The HTTP server, for groups that add their own contexts to it. */
	public HttpServer http() {
		return http;
	}

	/** Serves path exactly, as given. */
	public void raw(String path, HttpHandler handler) {
		paths.put(path, handler);
	}

	/** Serves /api/uri in the signed envelope. */
	public void api(String uri, final ApiMethod method) {
		raw("/api/" + uri, ex -> {
			Map<String, String> form = params(ex);
			String salt = form.get("salt");
			JsonObject req;
			try {
				req = JsonParser.parseString(decrypt(form.get("data"), salt)).getAsJsonObject();
			} catch (Exception e) {
				reply(ex, 400, "bad data: " + e);
				return;
			}
			JsonObject out;
			try {
				out = method.call(req, form.get("msisdn"));
				out.addProperty("returncode", "000000");
				out.addProperty("description", "成功");
			} catch (Refused r) {
				out = new JsonObject();
				out.addProperty("returncode", r.code);
				out.addProperty("description", r.getMessage());
			} catch (RuntimeException e) {
				out = new JsonObject();
				out.addProperty("returncode", "500001");
				out.addProperty("description", String.valueOf(e));
			}
			try {
				reply(ex, 200, encrypt(out.toString(), salt));
			} catch (Exception e) {
				reply(ex, 500, e.toString());
			}
		});
	}

	private void dispatch(HttpExchange ex) throws IOException {
		HttpHandler h = paths.get(ex.getRequestURI().getPath());
		try {
			if (h == null) {
				reply(ex, 404, "not found");
			} else {
				h.handle(ex);
			}
		} catch (RuntimeException e) {
			reply(ex, 500, e.toString());
		}
	}

	/** The query and form fields of a request. */
	public static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		String query = ex.getRequestURI().getRawQuery();
		for (String s : new String[] { query, new String(body.toByteArray(), StandardCharsets.UTF_8) }) {
			if (s == null || s.isEmpty()) {
				continue;
			}
			for (String pair : s.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				m.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return m;
	}

	public static void reply(HttpExchange ex, int status, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	/** Reads a setting: Java system property, else env NAME (capitals, '_' for '.'), else def. */
	public static String setting(String name, String def) {
		String v = System.getProperty(name);
		if (v == null) {
			v = System.getenv(name.toUpperCase().replace('.', '_'));
		}
		return v == null ? def : v;
	}

	/** A request's data field: base64 of the base64 text of the DES cipher text. */
	public static String decrypt(String data, String salt) throws Exception {
		String inner = new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
		byte[] plain = cipher(Cipher.DECRYPT_MODE, salt).doFinal(Base64.getMimeDecoder().decode(inner));
		return new String(plain, StandardCharsets.UTF_8);
	}

	/** An answer's body: base64 of the DES cipher text. */
	public static String encrypt(String json, String salt) throws Exception {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, salt).doFinal(json.getBytes(StandardCharsets.UTF_8)));
	}

	private static Cipher cipher(int mode, String salt) throws Exception {
		byte[] key = (salt + setting("talk.key", "localkey")).getBytes(StandardCharsets.UTF_8);
		Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
		c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(IV));
		return c;
	}

	/** Starts the server at the port of talk.server and keeps it running. */
	public static void main(String[] args) throws Exception {
		int port = URI.create(setting("talk.server", "http://127.0.0.1:8088")).getPort();
		System.out.println("stand-in server at " + new StandinServer().start(port < 0 ? 80 : port));
	}
}
