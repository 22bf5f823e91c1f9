/*
 * A small working stand-in for the app's server (the real one is not available here).
 * Plain Java with the JDK's HTTP server and Gson, in memory for the run:
 *   POST /api                         {"action","service","data"}, AES as utils/AESCipher writes it or plain JSON;
 *                                     answers {"code":200|other,"message":...,"data":{...}|null}
 *   POST /upload/image, /upload/video multipart with "attribution" and one or more "file" parts;
 *                                     answers data {fileList:[{url,fileType}]}
 *   GET  /files/<name>                the stored files (and the update file named by -Dmimi.downloadFile)
 * Started from the README with main() (port 8080 or args[0]) and in-process by the tests with start(0).
 * Hosts behind the real server that don't exist here: the SMS gateway (codes are printed on this
 * log and readable through lastCode), payment notifications (orders stay unpaid; only code among the
 * tests marks one paid), the text-review service (a small banned-word rule of its own).
 */
package com.renvorix.mimi.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class MimiServer {

    /** The key string the app passes to AESCipher.encrypt. */
    static final String AES_KEY = "YOUR_AES_KEY";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Path fileDir;
    final Store store = new Store();
    private final Map<String, Call.Action> actions = new HashMap<>();
    private final Set<String> openActions = new HashSet<>();
    private final Map<String, Integer> callCounts = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private long nextFileNo = 1;

    private MimiServer(int port) throws IOException {
        fileDir = Files.createTempDirectory("mimi-server-files");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mimi-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/api", this::handleApi);
        http.createContext("/upload/image", ex -> handleUpload(ex, 1));
        http.createContext("/upload/video", ex -> handleUpload(ex, 2));
        http.createContext("/files/", this::handleFile);
        AccountActions.register(this);
        SocialActions.register(this);
        MoneyActions.register(this);
        OrderActions.register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static MimiServer start(int port) {
        try {
            MimiServer server = new MimiServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>", the value for the app's mimi.server setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try (Stream<Path> files = Files.walk(fileDir)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException ignored) {
            // the temp directory stays behind
        }
    }

    /** The SMS code last sent to this mobile and not yet used, as the SMS gateway would deliver it; null if none. */
    public String lastCode(String mobile) {
        synchronized (store) {
            Store.SmsCode c = store.smsCodes.get(mobile);
            return c == null ? null : c.code;
        }
    }

    /** How many requests of this action came with this Access-Token, for tests (background calls store nothing to query). */
    public int calls(String token, String action) {
        synchronized (store) {
            return callCounts.getOrDefault(token + " " + action, 0);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        MimiServer server = start(port);
        System.out.println("mimi stand-in server listening on " + server.url()
                + " (run the app with -Dmimi.server=" + server.url() + ")");
    }

    void on(String service, String action, Call.Action handler) {
        actions.put(service + "/" + action, handler);
    }

    /** An action that needs no signed-in user. */
    void onOpen(String service, String action, Call.Action handler) {
        on(service, action, handler);
        openActions.add(service + "/" + action);
    }

    /** A stored file's address. */
    String fileUrl(String name) {
        return url() + "/files/" + name;
    }

    static void log(String line) {
        System.out.println("[mimi-server] " + line);
    }

    // ---------------------------------------------------------------- /api

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                sendJson(ex, 405, Call.Reply.fail(405, "POST only").envelope());
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonObject request;
            try {
                String plain = body.startsWith("{") ? body : decrypt(body);
                request = JsonParser.parseString(plain).getAsJsonObject();
            } catch (Exception e) {
                sendJson(ex, 200, Call.Reply.fail(400, "无法解析请求").envelope());
                return;
            }
            String service = str(request.get("service"));
            String action = str(request.get("action"));
            JsonElement d = request.get("data");
            JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
            String token = ex.getRequestHeaders().getFirst("Access-Token");
            Call.Reply reply;
            synchronized (store) {
                reply = dispatch(service, action, token, data);
                callCounts.merge(token + " " + action, 1, Integer::sum);
            }
            log(service + "/" + action + " -> " + reply.code + " " + reply.message);
            sendJson(ex, 200, reply.envelope());
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 200, Call.Reply.fail(500, "服务器错误").envelope());
        }
    }

    private Call.Reply dispatch(String service, String action, String token, JsonObject data) {
        String key = service + "/" + action;
        Call.Action handler = actions.get(key);
        if (handler == null) {
            return Call.Reply.fail(404, "未知接口: " + key);
        }
        Store.User user = store.userByToken(token);
        if (user == null && !openActions.contains(key)) {
            return Call.Reply.fail(401, "请先登录");
        }
        return handler.run(new Call(this, store, user, token, data));
    }

    static String decrypt(String base64) throws Exception {
        byte[] key = Arrays.copyOf(AES_KEY.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(base64));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---------------------------------------------------------------- uploads

    /** fileType: 1 image, 2 video (by the file's extension, else by the endpoint). */
    private void handleUpload(HttpExchange ex, int fileType) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                sendJson(ex, 405, Call.Reply.fail(405, "POST only").envelope());
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            List<Part> parts = parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
            String attribution = null;
            String formToken = null;
            List<Part> files = new ArrayList<>();
            for (Part p : parts) {
                if (p.fileName != null || "file".equals(p.name)) {
                    files.add(p);
                } else if ("attribution".equals(p.name)) {
                    attribution = new String(p.content, StandardCharsets.UTF_8).trim();
                } else if ("token".equals(p.name)) {
                    formToken = new String(p.content, StandardCharsets.UTF_8).trim();
                }
            }
            if (files.isEmpty()) {
                sendJson(ex, 200, Call.Reply.fail(400, "没有上传文件").envelope());
                return;
            }
            JsonArray list = new JsonArray();
            synchronized (store) {
                for (Part p : files) {
                    String name = "f" + (nextFileNo++) + "-" + Store.randomHex(4) + extension(p.fileName, fileType);
                    Files.write(fileDir.resolve(name), p.content);
                    String type = contentType(name);
                    JsonObject o = new JsonObject();
                    o.addProperty("url", fileUrl(name));
                    o.addProperty("fileType", type.startsWith("video/") ? 2 : type.startsWith("image/") ? 1 : fileType);
                    list.add(o);
                }
                String token = ex.getRequestHeaders().getFirst("Access-Token");
                Store.User user = store.userByToken(token != null && !token.isEmpty() ? token : formToken);
                // attribution 3: the real-person verification photos; receiving them is this stand-in's check
                if ("3".equals(attribution) && user != null) {
                    user.isAuth = true;
                }
            }
            log("upload attribution=" + attribution + " files=" + files.size());
            JsonObject data = new JsonObject();
            data.add("fileList", list);
            sendJson(ex, 200, Call.Reply.ok(data).envelope());
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 200, Call.Reply.fail(500, "服务器错误").envelope());
        }
    }

    private static String extension(String fileName, int fileType) {
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0) {
                String ext = fileName.substring(dot).toLowerCase(Locale.ROOT);
                if (ext.matches("\\.[a-z0-9]{1,5}")) return ext;
            }
        }
        return fileType == 2 ? ".mp4" : ".jpg";
    }

    static final class Part {
        String name;
        String fileName;
        byte[] content;
    }

    /** Splits a multipart/form-data body; the boundary comes from the header or the body's first line. */
    static List<Part> parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        if (contentType != null) {
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.startsWith("boundary=")) {
                    boundary = piece.substring("boundary=".length()).replace("\"", "");
                }
            }
        }
        if (boundary == null) {
            int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (eol > 2 && body[0] == '-' && body[1] == '-') {
                boundary = new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1);
            } else {
                return new ArrayList<>();
            }
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int hEnd = indexOf(body, headerEnd, start);
            if (hEnd < 0 || hEnd > next) break;
            String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
            int contentStart = hEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            Part p = new Part();
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    p.name = headerParam(line, "name");
                    p.fileName = headerParam(line, "filename");
                }
            }
            p.content = Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String line, String param) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(param + "=")) {
                return piece.substring(param.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- /files

    private void handleFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        Path file = null;
        if (!name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.startsWith(".")) {
            file = fileDir.resolve(name);
            if (!Files.isRegularFile(file)) {
                file = updateFile(name);
            }
        }
        if (file == null || !Files.isRegularFile(file)) {
            byte[] msg = "not found".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, msg.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(msg);
            }
            return;
        }
        ex.getResponseHeaders().set("Content-Type", contentType(name));
        long size = Files.size(file);
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(size));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, size);
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    /** The update file named by -Dmimi.downloadFile, served under its own name. */
    private static Path updateFile(String name) {
        String setting = System.getProperty("mimi.downloadFile");
        if (setting == null || setting.isEmpty() || setting.contains("://")) return null;
        Path p = Path.of(setting);
        return p.getFileName() != null && p.getFileName().toString().equals(name) ? p : null;
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".bmp")) return "image/bmp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".3gp")) return "video/3gpp";
        if (n.endsWith(".mov")) return "video/quicktime";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- plumbing

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
