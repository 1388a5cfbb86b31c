/*
 * Stand-in for the app's backend, which can't be had here: a small JDK-only server on loopback,
 * port 8765, as the app's Remote Config defaults name it. Start it with
 *     java stubs/backend/Backend.java <data folder>
 * Under /index.php/api/ it answers get_posts_laapata, get_dharam_gyan and add_post_laapata in the
 * JSON shapes that PostModel and NotificationModel read. The folder holds posts.jsonl and
 * notices.jsonl, one JSON object a line, and the photos under posts/, served under
 * /assets/uploads/posts/. An upload is kept there: its photo under a new name, its line first.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Backend {
    static final int PORT = 8765;
    static final int PAGE_SIZE = 10;
    static Path dir;

    public static void main(String[] args) throws IOException {
        dir = Path.of(args.length > 0 ? args[0] : "stubs/backend/data").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/index.php/api/get_posts_laapata", ex -> {
            List<String> posts = lines("posts.jsonl");
            posts.replaceAll(post -> "[" + post + "]");
            answer(ex, posts, "No reports yet");
        });
        server.createContext("/index.php/api/get_dharam_gyan", ex -> {
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            int page = Math.max(1, Integer.parseInt(query.getOrDefault("current_page", "1")));
            answer(ex, lines("notices.jsonl").stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE)
                    .collect(Collectors.toList()), "No notices yet");
        });
        server.createContext("/index.php/api/add_post_laapata", Backend::addPost);
        server.createContext("/assets/uploads/", ex -> {
            Path file = dir.resolve(ex.getRequestURI().getPath().substring("/assets/uploads/".length())).normalize();
            if (file.startsWith(dir) && Files.isRegularFile(file)) {
                send(ex, 200, Files.readAllBytes(file));
            } else {
                send(ex, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + PORT + "/ with " + dir);
    }

    static List<String> lines(String name) throws IOException {
        Path file = dir.resolve(name);
        List<String> lines = new ArrayList<>();
        if (Files.isRegularFile(file)) {
            for (String line : Files.readAllLines(file)) {
                if (!line.isBlank()) lines.add(line.trim());
            }
        }
        return lines;
    }

    static void answer(HttpExchange ex, List<String> items, String emptyMessage) throws IOException {
        String data = items.isEmpty()
                ? "{\"message\":" + quote(emptyMessage) + ",\"resultCode\":\"0\"}"
                : "{\"message\":\"Success\",\"resultCode\":\"1\",\"user_data\":[" + String.join(",", items) + "]}";
        send(ex, 200, ("{\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
    }

    static void addPost(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = multipart(ex);
        Map<String, String> post = new HashMap<>();
        String[] keys = {"p_name", "p_email", "p_mobile", "p_address", "p_description", "p_latitude", "p_longitude", "p_device_id"};
        for (String key : keys) {
            post.put(key, new String(parts.getOrDefault(key, new byte[0]), StandardCharsets.UTF_8));
        }
        List<String> posts = lines("posts.jsonl");
        String image = "";
        if (parts.containsKey("p_image")) {
            image = "post_" + System.currentTimeMillis() + ".jpg";
            Files.createDirectories(dir.resolve("posts"));
            Files.write(dir.resolve("posts").resolve(image), parts.get("p_image"));
        }
        post.put("p_image", image);
        post.put("post_id", String.valueOf(posts.size() + 1));
        post.put("created_on", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        posts.add(0, post.entrySet().stream().map(e -> quote(e.getKey()) + ":" + quote(e.getValue()))
                .collect(Collectors.joining(",", "{", "}")));
        Files.write(dir.resolve("posts.jsonl"), posts);
        send(ex, 200, "{\"data\":{\"message\":\"Report uploaded\",\"resultCode\":\"1\"}}".getBytes(StandardCharsets.UTF_8));
    }

    /** The parts of a multipart/form-data body by name; ISO-8859-1 keeps every byte as it is. */
    static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, Math.max(head, 0)));
            if (head >= 0 && name.find()) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\t", "\\t") + "\"";
    }

    static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
