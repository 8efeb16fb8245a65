// Stand-in server for the outside services the app calls (they can't be reached here). One small
// HTTP server, plain Java, three parts, each reading its table from the data folder (stubs/data):
// - flight search: stands in for Rome2Rio's JSON search (/api/1.2/json/Search?oName=..&dName=..),
//   answering the flights of flights.csv between the two asked airports;
// - places: stands in for TripAdvisor's API (/api/partner/2.0/map/LAT,LNG and
//   /api/partner/2.0/location/ID/attractions|hotels|restaurants), from locations.csv and places.csv;
// - feedback: stands in for the app's feedback service (POST /feedback), keeping what it receives.
// Start: java stubs/standin/StandInServer.java [port] [data folder]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    /** How far a location may lie from the asked coordinates, in km. */
    private static final double LOCATION_RADIUS_KM = 50;

    private final HttpServer server;
    private final Path data;
    public final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());

    private StandInServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/1.2/json/Search", this::search);
        server.createContext("/api/partner/2.0/", this::places);
        server.createContext("/feedback", this::feedback);
        server.start();
    }

    public static StandInServer start(int port, Path data) throws IOException {
        return new StandInServer(port, data);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Stand-in server on http://localhost:" + s.port());
    }

    // Flight search part: stands in for Rome2Rio's JSON search.
    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        // Matches oName and dName as codes against flights.csv, ignoring case, and asks for no
        // key; Rome2Rio's search takes place names and needs an API key.
        String from = query.get("oName");
        String to = query.get("dName");
        if (from == null || to == null) {
            answer(exchange, 400, "{\"error\":\"oName and dName are required\"}");
            return;
        }
        StringBuilder hops = new StringBuilder();
        String distance = null;
        for (String[] f : table("flights.csv")) {
            if (f[0].equalsIgnoreCase(from) && f[1].equalsIgnoreCase(to)) {
                distance = f[2];
                hops.append(hops.length() > 0 ? "," : "").append("{\"sCode\":").append(quote(f[0])).append(",\"tCode\":").append(quote(f[1]))
                        .append(",\"airline\":").append(quote(f[3])).append(",\"flight\":").append(quote(f[4]))
                        .append(",\"sTime\":").append(quote(f[5])).append(",\"tTime\":").append(quote(f[6]))
                        .append(",\"aircraft\":").append(quote(f[7])).append(",\"duration\":").append(f[8]).append("}");
            }
        }
        String routes = distance == null ? "" : "{\"name\":\"Fly\",\"distance\":" + distance + ",\"segments\":[{\"kind\":\"flight\",\"sCode\":"
                + quote(from) + ",\"tCode\":" + quote(to) + ",\"distance\":" + distance + ",\"itineraries\":[{\"legs\":[{\"hops\":[" + hops + "]}]}]}]}";
        answer(exchange, 200, "{\"routes\":[" + routes + "]}");
    }

    // Places part: stands in for TripAdvisor's API.
    private void places(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/api/partner/2.0/".length()).split("/");
        StringBuilder items = new StringBuilder();
        // No key parameter is checked here, though TripAdvisor's partner API requires one.
        if (path.length == 2 && path[0].equals("map")) {
            String[] position = path[1].split(",");
            double lat = Double.parseDouble(position[0]);
            double lng = Double.parseDouble(position[1]);
            String[] nearest = null;
            // At most the one nearest location within 50 km comes back; TripAdvisor's map search
            // returns a list of nearby locations.
            double best = LOCATION_RADIUS_KM;
            for (String[] l : table("locations.csv")) {
                double km = distanceKm(lat, lng, Double.parseDouble(l[2]), Double.parseDouble(l[3]));
                if (km <= best) {
                    best = km;
                    nearest = l;
                }
            }
            if (nearest != null) {
                items.append("{\"location_id\":").append(quote(nearest[0])).append(",\"name\":").append(quote(nearest[1])).append("}");
            }
        } else if (path.length == 3 && path[0].equals("location")) {
            for (String[] p : table("places.csv")) {
                if (p[0].equals(path[1]) && p[1].equals(path[2])) {
                    items.append(items.length() > 0 ? "," : "").append("{\"name\":").append(quote(p[2])).append(",\"description\":")
                            .append(quote(p[3])).append(",\"web_url\":").append(quote(p[4])).append("}");
                }
            }
        } else {
            answer(exchange, 404, "{\"error\":\"unknown request\"}");
            return;
        }
        answer(exchange, 200, "{\"data\":[" + items + "]}");
    }

    // Feedback part: stands in for the app's feedback service; keeps each message and prints it.
    private void feedback(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            answer(exchange, 405, "");
            return;
        }
        String message = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        feedback.add(message);
        System.out.println("Feedback: " + message);
        answer(exchange, 200, "");
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371;
    }

    private List<String[]> table(String file) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        List<String> lines = Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            rows.add(line.split(",", -1));
        }
        return rows;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
