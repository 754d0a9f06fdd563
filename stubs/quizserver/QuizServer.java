/*
 * Stand-in for the quiz server behind Name_Instance.Uri, which cannot be reached from here: it
 * answers a POST on /api/questions.php with the question bank of a JSON data file (questions.json
 * beside this file). Runs and tests start it on this machine and point Name_Instance.Uri at uri().
 */
package quizserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class QuizServer {
    private final HttpServer server;

    /** Starts serving the given file on a free loopback port. */
    public QuizServer(File questions) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/questions.php", exchange -> {
            exchange.getRequestBody().readAllBytes();
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else {
                byte[] body = Files.readAllBytes(questions.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public String uri() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/questions.php";
    }

    public void stop() {
        server.stop(0);
    }
}
