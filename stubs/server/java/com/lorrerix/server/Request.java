/*
 * Part of the backend stand-in (see StandInServer): one parsed request. Parameters come from the
 * query, a form body or the text parts of a multipart body; file parts are kept by name.
 */
package com.lorrerix.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Request {
    public final String path;
    public final String method;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    private final Store store;

    private Request(String path, String method, Store store) {
        this.path = path;
        this.method = method;
        this.store = store;
    }

    static Request parse(HttpExchange exchange, String path, Store store) throws IOException {
        Request request = new Request(path, exchange.getRequestMethod(), store);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        request.form(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            request.multipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0 && !type.startsWith("application/json")) {
            request.form(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            request.params.put("body", new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void form(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    private void multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String head = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = attribute(head, "name");
            if (name == null) {
                continue;
            }
            if (attribute(head, "filename") != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
    }

    /** The session token: the "token" parameter, or the "token" header. */
    public String token() {
        String token = params.get("token");
        return token != null ? token : headers.get("token");
    }

    /** The logged-in user's id for the request's token, or null. */
    public String userId() {
        String token = token();
        return token == null ? null : store.sessions.get(token);
    }

    /** The logged-in user of the current version (a "shopUsers" item) for the request's token, or null. */
    public JsonObject shopUser() {
        String userId = userId();
        return userId == null ? null : store.find("shopUsers", "id", userId);
    }
}
