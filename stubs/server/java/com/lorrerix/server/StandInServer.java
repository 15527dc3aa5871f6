/*
 * Stand-in for the app's backend, which can't be had: one small HTTP server (JDK com.sun.net.httpserver)
 * that serves, for real, the endpoints the app's jobs call, from in-memory state seeded by
 * stubs/server/data/seed.json. Each area of the app registers its endpoints in its own *Endpoints class.
 */
package com.lorrerix.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StandInServer {
    /** Endpoint: takes the parsed request, returns the object written back as JSON (or a byte[] as is). */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    public final Store store;

    private StandInServer(int port) throws IOException {
        store = Store.seeded();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool());
        // each area registers its endpoints here
        AccountEndpoints.register(this);
        StartEndpoints.register(this);
        CommunityEndpoints.register(this);
        OldAccountEndpoints.register(this);
        OldOrderEndpoints.register(this);
        OldFindEndpoints.register(this);
        OldLiveEndpoints.register(this);
        OldAuctionEndpoints.register(this);
        OldHomeEndpoints.register(this);
        OldMineEndpoints.register(this);
        AuctionEndpoints.register(this);
        MineEndpoints.register(this);
    }

    /** Starts a server on the port (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer server = start(port);
        System.out.println("stand-in server on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint under its path, without the leading slash, e.g. "api/user/login"; one area a path. */
    public void on(String path, Endpoint endpoint) {
        if (endpoints.put(path.startsWith("/") ? path.substring(1) : path, endpoint) != null) {
            throw new IllegalStateException("path served twice: " + path);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Endpoint endpoint = endpoints.get(path);
        int status = 200;
        Object result;
        try {
            if (endpoint == null) {
                status = 404;
                result = Reply.error(404, "no endpoint " + path);
            } else {
                synchronized (store) {
                    result = endpoint.handle(Request.parse(exchange, path, store));
                }
            }
        } catch (Exception e) {
            status = 500;
            result = Reply.error(500, String.valueOf(e));
        }
        byte[] body = result instanceof byte[] ? (byte[]) result
                : Store.GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                result instanceof byte[] ? (path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream")
                        : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
