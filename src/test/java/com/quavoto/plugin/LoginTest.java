/*
 * Tests login and posting against two HTTP servers: LoginServer for a full login through
 * PluginAPI, and a bare server built by serve, which records the request body and answers with a
 * chosen status and body. The checks cover the common fields overriding the caller's, a non-200
 * status or an unreachable server yielding an empty string and a false login callback, and a reply
 * without data keeping the stored user. They also check that a second login started while the
 * first waits adds no reply, and that a broken user file reads as empty fields.
 */
package com.quavoto.plugin;

import com.quavoto.plugin.func.UserManager;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.DataFileUtil;
import com.quavoto.plugin.net.NetConnect;
import com.quavoto.plugins.PluginAPI;
import com.quavoto.plugins.callbacks.StringResultCB;
import com.quavoto.server.LoginServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.quavoto.TestSupport.awaitLog;
import static com.quavoto.TestSupport.withAsset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private HttpServer mServer;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile; null
     * until the first request arrives.
     */
    private volatile String mBody;
    /**
     * Holds back a reply when hold is set, until the test counts it down; the handler waits at
     * most ten seconds.
     */
    private final CountDownLatch mRelease = new CountDownLatch(1);

    /** A server of the test's own that keeps the posted body and answers with status and reply. */
    private String serve(final int status, final String reply, final boolean hold) throws IOException {
        // Port 0 lets the system pick a free port, which the returned URL reads back.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // With the \A delimiter next() returns the whole stream; an empty body has no
                // token, so it is stored as the empty string.
                Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
                mBody = body.hasNext() ? body.next() : "";
                try {
                    if (hold) mRelease.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                // The length sent is the char count, which matches the bytes written only for
                // ASCII replies such as these.
                exchange.sendResponseHeaders(status, reply.length());
                OutputStream os = exchange.getResponseBody();
                os.write(reply.getBytes("UTF-8"));
                os.close();
            }
        });
        mServer.start();
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // Null when no server was made, or when a test stopped its own server and cleared the
        // field.
        if (mServer != null) mServer.stop(0);
    }

    @Test
    public void loginThroughPluginAPIStoresTheUserAndTellsTheScript() throws Exception {
        LoginServer server = new LoginServer();
        // Stopped in finally, so a failed assertion does not leave the port bound for later tests.
        server.start(LoginServer.PORT);
        try {
            PluginAPI.login();
            // awaitLog polls for up to ten seconds, since the script callback arrives after login
            // returns.
            assertTrue(awaitLog("ConchJNI", "AdsManager.loginCallback(true)"));
            String uid = UserManager.getUID();
            assertFalse(uid.isEmpty());
            assertFalse(UserManager.getRegTime().isEmpty());
            final String[] reply = new String[1];
            UserManager.userLogin(new StringResultCB() {
                @Override
                public void OnResult(String result) {
                    reply[0] = result;
                }
            });
            // The same 100 times 100 ms polling, for the direct callback.
            for (int i = 0; i < 100 && reply[0] == null; i++) Thread.sleep(100);
            // The second login gets back the uid stored by the first.
            assertEquals(uid, new JSONObject(reply[0]).getJSONObject("data").getString("uid"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void postCarriesTheCommonFieldsOverTheCallersOnes() throws Exception {
        // The stored uid 42 wins over the caller's uid "mine" below.
        UserManager.saveUserInfo(new JSONObject("{\"uid\": \"42\", \"regTime\": \"1700000000\"}"));
        String url = serve(200, "ok", false);
        JSONObject fields = new JSONObject("{\"uid\": \"mine\", \"level\": \"3\"}");
        assertEquals("ok", NetConnect.doExecute(url, fields));
        // The leading & lets every field, the first one too, be matched as &name=value&, which
        // needs each field in the body to end with &.
        String body = "&" + mBody;
        for (String field : new String[]{"&uid=42&", "&regTime=1700000000&", "&level=3&", "&app_id=105&",
                "&sign=fqbbahh&", "&channel_id=vivo&", "&app_ver=105&", "&pkg=com.quavoto.fqbbahh.vivo&", "&sdk_ver=1&"}) {
            assertTrue(body + " lacks " + field, body.contains(field));
        }
        // doExecute writes a uuid into the caller's own object; 36 is the length of the dashed
        // UUID text form.
        String uuid = fields.getString("uuid");
        assertEquals(36, uuid.length());
        // A null field object still sends the same uuid, so the uuid stays the same between calls.
        NetConnect.doExecute(url, null);
        assertTrue(mBody.contains("uuid=" + uuid + "&"));
        // The form without fields gets the same reply.
        assertEquals("ok", NetConnect.doExecute(url));
    }

    @Test
    public void anythingButTwoHundredOrNoServerGivesEmpty() throws Exception {
        String url = serve(500, "broken", false);
        assertEquals("", NetConnect.doExecute(url, new JSONObject()));
        assertEquals("", NetConnect.doExecute(url));
        // Stopped and cleared so stopServer skips it; the URL now has no listener, and both forms
        // still give empty.
        mServer.stop(0);
        mServer = null;
        assertEquals("", NetConnect.doExecute(url, new JSONObject()));
        assertEquals("", NetConnect.doExecute(url));
        // login_url points at the dead port, so login reports false to the script.
        AppConfig.setContext(withAsset("config.properties", "login_url=" + url));
        PluginAPI.login();
        assertTrue(awaitLog("ConchJNI", "AdsManager.loginCallback(false)"));
    }

    @Test
    public void aReplyWithoutDataKeepsTheUserAndASecondLoginWhileOneRunsReturnsAtOnce() throws Exception {
        UserManager.saveUserInfo(new JSONObject("{\"uid\": \"7\"}"));
        // hold keeps the first request open until mRelease counts down.
        AppConfig.setContext(withAsset("config.properties", "login_url=" + serve(200, "{\"code\": 1}", true)));
        final List<String> replies = Collections.synchronizedList(new ArrayList<String>());
        StringResultCB callback = new StringResultCB() {
            @Override
            public void OnResult(String result) {
                replies.add(result);
            }
        };
        UserManager.userLogin(callback);
        // Waits until the server has the first body, so the second login starts while the first is
        // still waiting.
        for (int i = 0; i < 100 && mBody == null; i++) Thread.sleep(100);
        UserManager.userLogin(callback);
        mRelease.countDown();
        for (int i = 0; i < 100 && replies.isEmpty(); i++) Thread.sleep(100);
        // A single reply, the raw body of the first login; the second call added none.
        assertEquals(Collections.singletonList("{\"code\": 1}"), replies);
        // The reply has no data object, so the stored uid 7 stays.
        assertEquals("7", UserManager.getUID());
    }

    @Test
    public void theUserFileFallsBackToEmpty() {
        // Before any save, the uid reads as empty.
        assertEquals("", UserManager.getUID());
        // Text that is not JSON gives empty for both fields.
        DataFileUtil.saveToFile("user_info", "not json");
        assertEquals("", UserManager.getUID());
        assertEquals("", UserManager.getRegTime());
        // Each field falls back on its own: regTime is present here and uid is absent.
        DataFileUtil.saveToFile("user_info", "{\"regTime\": \"5\"}");
        assertEquals("", UserManager.getUID());
        assertEquals("5", UserManager.getRegTime());
    }
}
