// Stand-in for the donor API, the content API and the push-token service that
// lib/manager/APIManagerImpl calls: a plain HTTP server on 127.0.0.1 (JDK HttpServer + Gson).
package com.garmerex.arc.stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "api-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final Routes routes;

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        routes = new Routes(new Store(Data.load()), this::baseUrl);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to give API_BLOOD_URL, API_THUNDER_URL and API_PUSH_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer apiServer = start(port);
        System.out.println("API stand-in listening on " + apiServer.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            reply = routes.route(request);
        } catch (ApiError error) {
            reply = Reply.json(error.status, error.body());
        } catch (Exception exception) {
            exception.printStackTrace();
            reply = Reply.json(500, new ApiError(500, "server", "500", String.valueOf(exception)).body());
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        if (reply.bytes == null || reply.status == 204) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().add("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        exchange.close();
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod().toUpperCase();
        // Collapse doubled slashes ("v1.5//push/token") and drop a trailing one.
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        request.path = path;
        request.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        request.range = exchange.getRequestHeaders().getFirst("Range");
        request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        parseForm(exchange.getRequestURI().getRawQuery(), request.query);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            request.raw = buffer.toByteArray();
        }
        String type = request.contentType == null ? "" : request.contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(request.raw, StandardCharsets.UTF_8), request.query);
        } else if (!type.startsWith("multipart/") && request.raw.length > 0) {
            String text = new String(request.raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    request.json = JsonParser.parseString(text);
                } catch (Exception e) {
                    throw new ApiError(400, "request", "400", "The body is not valid JSON");
                }
            }
        }
        return request;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** One incoming call. */
    static class Request {
        String method;
        String path;
        String authorization;
        String range;
        String contentType;
        final Map<String, String> query = new LinkedHashMap<>();
        byte[] raw = new byte[0];
        JsonElement json;

        JsonObject body() {
            if (json == null || !json.isJsonObject()) {
                throw new ApiError(400, "request", "400", "A JSON object body is required");
            }
            return json.getAsJsonObject();
        }
    }

    /** One answer. */
    static class Reply {
        int status;
        byte[] bytes;
        String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(int status, JsonElement body) {
            Reply reply = new Reply();
            reply.status = status;
            reply.bytes = body == null ? null : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            return reply;
        }

        static Reply empty() {
            return json(204, null);
        }

        static Reply bytes(String contentType, byte[] bytes) {
            Reply reply = new Reply();
            reply.status = 200;
            reply.bytes = bytes;
            reply.contentType = contentType;
            return reply;
        }
    }

    /**
     * An error answer in the shape the tree's handlers read: the status, and a "client error"
     * object with code, message and data {type, code, fallback}.
     */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String type;
        final String code;

        ApiError(int status, String type, String code, String message) {
            super(message);
            this.status = status;
            this.type = type;
            this.code = code;
        }

        JsonObject body() {
            JsonObject data = new JsonObject();
            data.addProperty("type", type);
            data.addProperty("code", code);
            data.addProperty("fallback", getMessage());
            JsonObject clientError = new JsonObject();
            clientError.addProperty("code", status);
            clientError.addProperty("message", getMessage());
            clientError.add("data", data);
            JsonObject body = new JsonObject();
            body.add("client error", clientError);
            return body;
        }
    }
}
