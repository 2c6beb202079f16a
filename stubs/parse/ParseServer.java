/**
 * Stands in for a Parse server (the REST API that com.parse:parse-android 1.13.1 calls to save the
 * installation) and for the web server behind the splash's info text and a push's image.
 * POST/PUT requests are kept in `posted` and answered as Parse answers a save; GET serves the file
 * under `root` at the request's path. The app reaches it through the JVM proxy setting:
 * java stubs/parse/ParseServer.java PORT FOLDER, then the start command with -Dserver=PORT.
 */
package parse;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ParseServer implements HttpHandler {
    public final List<String> posted = new CopyOnWriteArrayList<>();
    public final HttpServer server;
    final File root;

    public ParseServer(int port, File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new ParseServer(Integer.parseInt(args[0]), new File(args[1]));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        if (method.equals("GET")) {
            File file = new File(root, path);
            status = file.isFile() ? 200 : 404;
            body = status == 200 ? Files.readAllBytes(file.toPath()) : new byte[0];
        } else {
            String text = method + " " + path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            posted.add(text);
            System.out.println("ParseServer: " + text);
            // A new object gets an id (201); an update of a saved one only a time.
            String now = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now());
            if (method.equals("POST")) {
                status = 201;
                body = ("{\"objectId\":\"obj" + posted.size() + "\",\"createdAt\":\"" + now + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                body = ("{\"updatedAt\":\"" + now + "\"}").getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
