/*
 * Stand-in for the publisher's server (library feed, sign-in with credentials and entitlements), so
 * the app can be run and tested on this machine. Its answers are computed from the files in its data
 * folder (library.xml, accounts.txt), which are read on every request.
 * Run: java stubs/standin/PublisherServer.java [port (8765)] [data folder (stubs/standin/data)]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PublisherServer {
    private final int _port;
    private final File _dataDir;
    private HttpServer _server;

    public PublisherServer(int port, File dataDir) {
        _port = port;
        _dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/standin/data");
        new PublisherServer(port, dataDir).start();
        System.out.println("Stand-in publisher server on http://localhost:" + port + " with data from " + dataDir.getAbsolutePath());
    }

    public void start() throws IOException {
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), _port), 0);
        _server.createContext("/library", handler(this::library));
        _server.createContext("/SignInWithCredentials", handler(this::signIn));
        _server.createContext("/entitlements", handler(this::entitlements));
        _server.createContext("/previews/", handler(this::preview));
        _server.start();
    }

    public void stop() {
        _server.stop(0);
    }

    private interface Answer {
        void answer(HttpExchange exchange) throws Exception;
    }

    private static HttpHandler handler(Answer answer) {
        return exchange -> {
            try {
                answer.answer(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        };
    }

    /**
     * The feed file as it is, with its modification time as Last-Modified; 304 when it has not
     * changed since If-Modified-Since.
     */
    private void library(HttpExchange exchange) throws IOException {
        File feed = new File(_dataDir, "library.xml");
        if (!feed.isFile()) {
            send(exchange, 404, "text/plain", "no library");
            return;
        }
        long modifiedSeconds = feed.lastModified() / 1000;
        exchange.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(Instant.ofEpochSecond(modifiedSeconds), ZoneOffset.UTC)));
        String since = exchange.getRequestHeaders().getFirst("If-Modified-Since");
        if (since != null) {
            try {
                if (modifiedSeconds <= ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toEpochSecond()) {
                    exchange.sendResponseHeaders(304, -1);
                    return;
                }
            } catch (DateTimeParseException e) {
                // not a date: answer with the feed
            }
        }
        send(exchange, 200, "application/xml", Files.readAllBytes(feed.toPath()));
    }

    /**
     * Version 1 sends the credentials as query parameters, version 2 as an XML body. The result
     * tells its own status inside an HTTP 200.
     */
    private void signIn(HttpExchange exchange) throws Exception {
        Map<String, String> params = queryParams(exchange);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String email = params.get("emailAddress");
        String password = params.get("password");
        if (body.length > 0) {
            Document credentials = parseXml(body);
            email = text(credentials, "emailAddress");
            password = text(credentials, "password");
        }
        String result;
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            result = "<result httpResponseCode=\"400\" errorCode=\"MissingCredentials\"/>";
        } else if (findAccount(email, password) == null) {
            result = "<result httpResponseCode=\"401\" errorCode=\"InvalidCredentials\"/>";
        } else {
            result = "<result httpResponseCode=\"200\"><authToken>" + token(email, password) + "</authToken></result>";
        }
        send(exchange, 200, "application/xml", result);
    }

    private void entitlements(HttpExchange exchange) throws Exception {
        String token = queryParams(exchange).get("authToken");
        for (String[] account : readAccounts()) {
            if (token(account[0], account[1]).equals(token)) {
                StringBuilder xml = new StringBuilder("<entitlements>");
                for (int i = 2; i < account.length; i++) {
                    xml.append("<entitlement productId=\"").append(escape(account[i])).append("\" type=\"folio\" subscriberId=\"")
                            .append(escape(account[0])).append("\" subscriberType=\"user\"/>");
                }
                send(exchange, 200, "application/xml", xml.append("</entitlements>").toString());
                return;
            }
        }
        send(exchange, 401, "text/plain", "unknown authToken");
    }

    /**
     * /previews/<folio id>.png: a small cover in a colour of its own for each folio of the feed.
     */
    private void preview(HttpExchange exchange) throws Exception {
        String name = exchange.getRequestURI().getPath().substring("/previews/".length());
        String id = name.endsWith(".png") ? name.substring(0, name.length() - 4) : null;
        NodeList folios = parseXml(Files.readAllBytes(new File(_dataDir, "library.xml").toPath())).getElementsByTagName("folio");
        for (int i = 0; i < folios.getLength(); i++) {
            if (((Element) folios.item(i)).getAttribute("id").equals(id)) {
                BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
                Color color = new Color(id.hashCode() & 0xffffff);
                for (int y = 0; y < image.getHeight(); y++) {
                    for (int x = 0; x < image.getWidth(); x++) {
                        image.setRGB(x, y, y < 12 ? Color.WHITE.getRGB() : color.getRGB());
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
                return;
            }
        }
        send(exchange, 404, "text/plain", "no such preview");
    }

    /**
     * One account a line: email password [productId,productId]; # starts a comment. Each entry is
     * email, password, then its product ids.
     */
    private List<String[]> readAccounts() throws IOException {
        List<String[]> accounts = new ArrayList<>();
        for (String line : Files.readAllLines(new File(_dataDir, "accounts.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 2 || parts[0].startsWith("#")) {
                continue;
            }
            List<String> account = new ArrayList<>(List.of(parts[0], parts[1]));
            if (parts.length > 2) {
                account.addAll(List.of(parts[2].split(",")));
            }
            accounts.add(account.toArray(new String[0]));
        }
        return accounts;
    }

    private String[] findAccount(String email, String password) throws IOException {
        for (String[] account : readAccounts()) {
            if (account[0].equals(email) && account[1].equals(password)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The token maps back to its account: hex SHA-256 of email:password.
     */
    private static String token(String email, String password) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((email + ":" + password).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Map<String, String> queryParams(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static Document parseXml(byte[] xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    private static String text(Document document, String tag) {
        NodeList nodes = document.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
