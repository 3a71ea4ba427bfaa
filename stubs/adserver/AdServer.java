// Stand-in for the promotion ad server that xrp.xmr.mmg.Adservice asks, which can't be had here.
// Run: java stubs/adserver/AdServer.java [port] [folder]  (defaults 8642 and stubs/adserver).
// It answers 0_enter.php, 0_exit.php and 0_toptrendingapps.php with the apps listed in apps.txt
// beside it (one "package|name" a line), leaving out the asking app's own package, and serves
// the rows' icon.png and rating.png.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdServer {

    static final Pattern PACKAGE = Pattern.compile("\"package_name\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        Path folder = Path.of(args.length > 1 ? args[1] : "stubs/adserver");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String endpoint : new String[] {"/0_enter.php", "/0_exit.php", "/0_toptrendingapps.php"}) {
            server.createContext(endpoint, exchange -> apps(exchange, folder));
        }
        for (String image : new String[] {"/icon.png", "/rating.png"}) {
            server.createContext(image, exchange -> send(exchange, "image/png", Files.readAllBytes(folder.resolve(image.substring(1)))));
        }
        server.start();
        System.out.println("Ad server stand-in on http://127.0.0.1:" + port + "/");
    }

    static void apps(HttpExchange exchange, Path folder) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String str = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("str=")) {
                str = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
            }
        }
        Matcher asking = PACKAGE.matcher(str);
        String own = asking.find() ? asking.group(1) : "";
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        StringBuilder apps = new StringBuilder();
        for (String line : Files.readAllLines(folder.resolve("apps.txt"))) {
            String[] app = line.split("\\|", 2);
            if (app.length < 2 || app[0].equals(own)) {
                continue;
            }
            apps.append(apps.length() == 0 ? "" : ",")
                .append("{\"app_name\":\"").append(app[1].replace("\"", "\\\""))
                .append("\",\"app_icon\":\"").append(base).append("icon.png")
                .append("\",\"app_rating\":\"").append(base).append("rating.png")
                .append("\",\"package_name\":\"").append(app[0]).append("\"}");
        }
        String body = apps.length() == 0
            ? "{\"status\":\"0\",\"msg\":\"No apps to show right now.\"}"
            : "{\"status\":\"1\",\"msg\":\"\",\"apps\":[" + apps + "]}";
        send(exchange, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
