/*
 * These Robolectric tests start a JDK HttpServer on a free local port before each test and point
 * HttpUtils.ROOT at it. Each test then makes one BaseApi call and pumps the main looper until the
 * callback fills a slot of result. The login handler records what it received in seen and answers
 * 200 with a JSON body, while the resetPassword handler answers 500. After each test, stopServer
 * restores ROOT and stops the server.
 */
package com.brarania.app.util;

import android.os.Looper;

import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

// HttpUtils carries BaseApi calls to a server on this machine and answers on the main thread.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpUtilsTest {

    private HttpServer server;
    private String root;
    /**
     * The slots are [0] the request method, [1] the Token header, and [2] the body followed by a
     * space and the Content-Type. The server thread writes them, and the test reads them after
     * await.
     */
    private final String[] seen = new String[3];
    /**
     * Slot [0] holds the response string and slot [1] the exception, so await ends as soon as
     * either is non-null.
     */
    private final Object[] result = new Object[2];

    @Before
    public void startServer() throws Exception {
        // ROOT is static, so it is saved here and put back in stopServer to keep it from leaking
        // into other tests.
        root = HttpUtils.ROOT;
        // Port 0 lets the OS choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/account/login", exchange -> {
            seen[0] = exchange.getRequestMethod();
            seen[1] = exchange.getRequestHeaders().getFirst("Token");
            seen[2] = read(exchange.getRequestBody()) + " " + exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] answer = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
            // Passing the exact byte count gives a fixed Content-Length, and the headers must be
            // sent before the body is written.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.createContext("/account/resetPassword", exchange -> {
            // A length of -1 sends no body, so only the status code reaches the client.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        // The stand-in backend may hold the configured port, so the calls go to this server's port instead.
        HttpUtils.ROOT = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        HttpUtils.ROOT = root;
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // The loop runs until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private StringCallback callback() {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // This checks that delivery happens on the main looper's thread, where await's
                // idle() runs the posted callback.
                assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                result[1] = e;
            }

            @Override
            public void onResponse(String response) {
                assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                result[0] = response;
            }
        };
    }

    private void await() throws InterruptedException {
        // After 10 seconds with neither slot filled, await gives up and the assertions that follow
        // fail.
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && result[1] == null && System.currentTimeMillis() < end) {
            // idle() runs whatever HttpUtils posted to the main looper, and the sleep gives the
            // network thread time between passes.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loginIsPostedWithTokenAndAnsweredOnTheMainThread() throws Exception {
        // Constants.TOKEN is expected to come through as the Token request header, which seen[1]
        // checks.
        Constants.TOKEN = "token-1";
        BaseApi.userLogin("{\"account\":\"13800000003\"}", callback());
        await();
        assertNull(result[1]);
        assertEquals("{\"success\":true}", result[0]);
        assertEquals("POST", seen[0]);
        assertEquals("token-1", seen[1]);
        // The JSON body arrives unchanged, followed by the media type HttpUtils sends,
        // "application/json; charset=utf-8".
        assertEquals("{\"account\":\"13800000003\"} application/json; charset=utf-8", seen[2]);
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        BaseApi.resetPassword("{}", callback());
        await();
        assertNull(result[0]);
        assertNotNull(result[1]);
        // The error for a non-2xx reply is expected to name the status code in its message, here
        // 500.
        assertTrue(((Exception) result[1]).getMessage().contains("500"));
    }
}
