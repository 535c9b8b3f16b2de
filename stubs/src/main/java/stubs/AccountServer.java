// Stand-in for the app's account server (password reset), kept small.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import static java.nio.charset.StandardCharsets.UTF_8;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class AccountServer {
	public final Map<String, String> codes = new ConcurrentHashMap<>();
	private final Map<String, String> passwords = new LinkedHashMap<>();
	private final File accounts;
	private final HttpServer server;

	public AccountServer(int port, File accounts) throws IOException {
		this.accounts = accounts;
		for (String line : Files.readAllLines(accounts.toPath())) {
			String[] f = line.trim().split("\\s+", 2);
			if (f.length == 2 && !f[0].startsWith("#"))
				passwords.put(f[0], f[1]);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public int port() { return server.getAddress().getPort(); }
	public void start() { server.start(); }
	public void stop() { server.stop(0); }
	public synchronized String password(String account) { return passwords.get(account); }

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		boolean reset = path.equals("/resetpassword");
		if (!ex.getRequestMethod().equals("POST") || !(reset || path.equals("/verifycode"))) {
			reply(ex, 404, "not found");
			return;
		}
		Map<String, String> form = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
		for (String pair : body.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				form.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
		}
		String account = form.get("account"), code = form.get("code"), pw = form.get("password");
		if (account == null || !passwords.containsKey(account)) {
			reply(ex, 424, "not registered");
		} else if (!reset) {
			code = String.format("%06d", new SecureRandom().nextInt(1000000));
			codes.put(account, code);
			System.out.println("code for " + account + ": " + code);
			reply(ex, 200, "sent");
		} else if (code != null && code.equals(codes.get(account)) && pw != null) {
			passwords.put(account, pw);
			codes.remove(account);
			save();
			reply(ex, 200, "ok");
		} else {
			reply(ex, 400, "wrong code");
		}
	}

	private static String decode(String s) { return URLDecoder.decode(s, UTF_8); }

	// write the accounts back, one "<account> <password>" a line
	private void save() throws IOException {
		List<String> lines = new ArrayList<>(List.of("# <account> <password>, one a line"));
		passwords.forEach((a, p) -> lines.add(a + " " + p));
		Files.write(accounts.toPath(), lines);
	}

	private static void reply(HttpExchange ex, int status, String body) throws IOException {
		byte[] b = body.getBytes(UTF_8);
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream out = ex.getResponseBody()) { out.write(b); }
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File file = new File(args.length > 1 ? args[1] : "stubs/accounts.txt");
		AccountServer s = new AccountServer(port, file);
		s.start();
		System.out.println("account server on http://127.0.0.1:" + s.port());
	}
}
