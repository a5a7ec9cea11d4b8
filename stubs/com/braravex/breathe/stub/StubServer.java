/*
 * Stand-in for the app's server (AppConfig.getReleaseServer(): sync/GetMusic, ad/GetAd and the
 * music files and images they link to), for runs and tests on this machine. It answers on
 * 127.0.0.1 only, from the data files in stubs/server/ (catalogue.json, advert.json, files/).
 */
package com.braravex.breathe.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    /** Placeholder in the data files' URLs, replaced by the base URL when answering. */
    public static final String BASE_PLACEHOLDER = "{base}";
    private static final String BASE_PATH = "/stress/v2/";
    /** Every name under files/music/ that a catalogue row links to is served from this file. */
    private static final String MUSIC_TEMPLATE = "silence.wav";

    /** The catalogue rows, in file order; tests may add or remove rows while the server runs. */
    public final List<JSONObject> catalogue = new CopyOnWriteArrayList<>();
    /** The advert that ad/GetAd answers with; tests may replace it. */
    public volatile JSONObject advert;

    private final File dataDir;
    private HttpServer server;

    public StubServer() throws IOException {
        this(new File("stubs/server"));
    }

    public StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        JSONArray rows = JSON.parseArray(readText(new File(dataDir, "catalogue.json")));
        for (int i = 0; i < rows.size(); i++) {
            catalogue.add(rows.getJSONObject(i));
        }
        advert = JSON.parseObject(readText(new File(dataDir, "advert.json")));
    }

    /** Binds 127.0.0.1 on the port (0: any free port) and starts answering. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** http://127.0.0.1:port/stress/v2/, the same shape as AppConfig.getReleaseServer(). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    /** Adds a catalogue row (BreatheMusic's fields); URLs may use the {base} placeholder. */
    public void addRow(Map<String, Object> row) {
        catalogue.add(new JSONObject(row));
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(BASE_PATH)) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = path.substring(BASE_PATH.length());
        if (name.equals("sync/GetMusic")) {
            sendJson(exchange, getMusic(parseQuery(exchange.getRequestURI().getRawQuery())));
        } else if (name.equals("ad/GetAd")) {
            JSONObject result = new JSONObject();
            result.put("status", 1);
            result.put("msg", "成功");
            result.put("data", advert);
            sendJson(exchange, result);
        } else if (name.startsWith("files/")) {
            File file = findFile(name.substring("files/".length()));
            if (file == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, contentType(name), Files.readAllBytes(file.toPath()));
            }
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Rows of mtype (0: all rows, else musictype == mtype), page p (0-based) of size c. */
    private JSONObject getMusic(Map<String, String> query) {
        JSONObject result = new JSONObject();
        int mtype;
        int page;
        int count;
        try {
            mtype = Integer.parseInt(query.get("mtype"));
            page = Integer.parseInt(query.get("p"));
            count = Integer.parseInt(query.get("c"));
        } catch (NumberFormatException e) {
            result.put("status", 0);
            result.put("msg", "参数错误");
            return result;
        }
        if (mtype < 0 || page < 0 || count <= 0) {
            result.put("status", 0);
            result.put("msg", "参数错误");
            return result;
        }
        List<JSONObject> matched = new ArrayList<>();
        for (JSONObject row : catalogue) {
            if (mtype == 0 || String.valueOf(mtype).equals(row.getString("musictype"))) {
                matched.add(row);
            }
        }
        long from = (long) page * count;
        List<JSONObject> data = new ArrayList<>();
        for (long i = from; i < matched.size() && i < from + count; i++) {
            data.add(matched.get((int) i));
        }
        result.put("status", 1);
        result.put("msg", "成功");
        result.put("data", data);
        return result;
    }

    /** A file under files/; a name under music/ is served from the template when a row links to it. */
    private File findFile(String name) {
        if (name.isEmpty() || name.contains("..") || name.contains("\\")) {
            return null;
        }
        if (name.startsWith("music/")) {
            String link = getBaseUrl() + "files/" + name;
            for (JSONObject row : catalogue) {
                if (link.equals(withBase(row.getString("musicurl")))
                        || link.equals(withBase(row.getString("musicurla")))) {
                    return new File(dataDir, "files/" + MUSIC_TEMPLATE);
                }
            }
            return null;
        }
        File file = new File(dataDir, "files/" + name);
        return file.isFile() ? file : null;
    }

    private String withBase(String text) {
        return text == null ? null : text.replace(BASE_PLACEHOLDER, getBaseUrl());
    }

    private void sendJson(HttpExchange exchange, JSONObject result) throws IOException {
        String json = withBase(JSON.toJSONString(result));
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (name.endsWith(".wav")) {
            return "audio/wav";
        }
        return "application/octet-stream";
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Runs on its own: StubServer [port [dataDir]], port 8080 by default. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = args.length > 1 ? new StubServer(new File(args[1])) : new StubServer();
        stub.start(port);
        System.out.println(stub.getBaseUrl());
    }
}
