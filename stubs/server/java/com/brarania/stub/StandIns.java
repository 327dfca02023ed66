/*
 * start does its work once and returns at once on later calls. It passes seed.json to the
 * handlers, giving the panorama one only its panorama object. One FixedHosts instance serves 8092,
 * 80 and 443, so a file uploaded on one port can be read on the others. A failure to set up 443 is
 * only printed and leaves the rest running. The static helpers read bodies, parse queries and
 * write responses for every handler.
 */
package com.brarania.stub;

// Starts the stand-ins for the servers the app talks to: its own backend (8090), the new panorama platform (8091),
// and the hosts the code names outright (80, 443 with the certificate in standin.p12; Qiniu downloads on 8092).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandIns {

    private static boolean sStarted;

    public static synchronized void start() throws IOException {
        if (sStarted) {
            return;
        }
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                StandIns.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        serve(8090, new Backend(seed));
        serve(8091, new Panorama(seed.getAsJsonObject("panorama")));
        FixedHosts fixed = new FixedHosts(seed);
        serve(8092, fixed);
        serve(80, fixed);
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(StandIns.class.getResourceAsStream("/standin.p12"), "standin".toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, "standin".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", fixed);
            server.start();
        } catch (GeneralSecurityException | IOException e) {
            System.out.println("https stand-in not started: " + e);
        }
        sStarted = true;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-ins: backend http://localhost:8090, panorama http://localhost:8091");
    }

    // A port already taken means the stand-ins run in another process (the README command); the tests use those.
    private static void serve(int port, HttpHandler handler) throws IOException {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", handler);
            server.start();
        } catch (IOException e) {
            System.out.println("port " + port + ": " + e.getMessage() + ", keeping the running stand-in");
        }
    }

    static byte[] read(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    static long l(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
