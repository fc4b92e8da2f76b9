/*
 * Stand-in for the game's login server, on this machine only: a JDK HttpServer that answers a
 * POST of key=value& fields with {"data": {"uid": ..., "regTime": ...}}. The same posted uuid keeps
 * its uid and first time. Run by itself: java stubs/server/com/quavoto/server/LoginServer.java [port]
 */
package com.quavoto.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class LoginServer {
    /** The port of login_url in config.properties. */
    public static final int PORT = 18605;
    private final Map<String, String> mUsers = new HashMap<String, String>();
    private HttpServer mServer;

    public void start(int port) throws Exception {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/login", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                String uuid = field(read(exchange.getRequestBody()), "uuid");
                byte[] reply = ("{\"data\": " + user(uuid) + "}").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream os = exchange.getResponseBody();
                os.write(reply);
                os.close();
            }
        });
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private synchronized String user(String uuid) {
        String user = mUsers.get(uuid);
        if (user == null) {
            user = "{\"uid\": \"" + (10000 + mUsers.size()) + "\", \"regTime\": \""
                    + System.currentTimeMillis() / 1000 + "\"}";
            mUsers.put(uuid, user);
        }
        return user;
    }

    private static String read(InputStream is) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = is.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static String field(String body, String key) {
        for (String pair : body.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return "";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new LoginServer().start(port);
        System.out.println("login server on 127.0.0.1:" + port + "/login");
    }
}
