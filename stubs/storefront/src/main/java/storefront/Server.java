// A local stand-in for a shop's Storefront API server: the HTTP endpoint, the web pages and the placeholder images.
package storefront;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import graphql.GraphQL;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.imageio.ImageIO;
import storefront.Shop.O;

public class Server {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static Shop shop;
    static GraphQL graphql;
    static String token;

    public static void main(String[] args) throws Exception {
        Properties cfg = new Properties();
        cfg.load(Server.class.getResourceAsStream("/storefront.properties"));
        String host = cfg.getProperty("host"), port = System.getProperty("storefront.port", System.getenv().getOrDefault("STOREFRONT_PORT", cfg.getProperty("port")));
        cfg.setProperty("baseUrl", cfg.getProperty("baseUrl").replace("{host}", host).replace("{port}", port));
        token = cfg.getProperty("token");
        shop = new Shop(cfg);
        graphql = Api.build(shop);
        HttpServer server = HttpServer.create(new InetSocketAddress(host, Integer.parseInt(port)), 0);
        server.createContext("/", ex -> { // handled one at a time: the server's default executor is its own thread
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", "Internal error".getBytes());
            } finally {
                ex.close();
            }
        });
        server.start();
        System.out.println("Storefront stand-in ready at " + shop.base);
    }

    static void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        String[] p = path.split("/");
        if (path.equals("/api/2021-10/graphql") && method.equals("POST")) {
            if (!token.equals(ex.getRequestHeaders().getFirst("X-Shopify-Storefront-Access-Token"))) {
                send(ex, 401, "application/json", "{\"errors\":\"[API] Invalid API key or access token (unrecognized login or wrong password)\"}".getBytes());
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // Only the query string is taken from a JSON body; variables and operationName are
            // dropped, unlike the real endpoint, which applies them to the query.
            if (type != null && type.startsWith("application/json")) body = (String) GSON.fromJson(body, Map.class).get("query");
            send(ex, 200, "application/json", GSON.toJson(graphql.execute(body).toSpecification()).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/images/[0-9a-f]{6}\\.png")) {
            BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(Integer.parseInt(p[2].substring(0, 6), 16)));
            g.fillRect(0, 0, 400, 400);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else if (p.length >= 3 && p[1].equals("checkouts") && shop.checkouts.containsKey(p[2])) {
            checkout(ex, shop.checkouts.get(p[2]), p.length > 3 ? p[3] : "", method);
        } else if (p.length == 3 && p[1].equals("orders") && shop.orderPages.containsKey(p[2])) {
            O o = shop.orderPages.get(p[2]);
            html(ex, 200, "Order " + o.get("name"), "<p>Status: " + o.get("financialStatus") + ", placed " + o.get("processedAt") + "</p>" + summary(o.o("_checkout")));
        } else if (path.equals("/policies/refund-policy")) {
            html(ex, 200, shop.shop.o("refundPolicy").s("title"), shop.shop.o("refundPolicy").s("body"));
        } else html(ex, 404, "Not found", "<p>No page at " + esc(path) + "</p>");
    }

    static void checkout(HttpExchange ex, O co, String step, String method) throws Exception {
        // Posting to pay turns the checkout into a paid order without any payment details, whereas
        // a real checkout collects payment before an order exists.
        if (method.equals("POST") && step.equals("pay")) {
            String why = shop.pay(co.s("_token"));
            if (why != null) html(ex, 409, "Checkout", "<p>" + esc(why) + "</p>");
            else {
                ex.getResponseHeaders().add("Location", co.s("webUrl") + "/thank_you");
                send(ex, 303, "text/plain", new byte[0]);
            }
        } else if (step.equals("thank_you") && co.get("order") != null) {
            O o = co.o("order");
            html(ex, 200, "Thank you", "<p>Your order " + o.get("name") + " is confirmed.</p><p><a href=\"" + o.get("statusUrl") + "\">View order status</a></p>");
        } else if (co.get("order") != null) {
            html(ex, 200, "Checkout", "<p>This checkout is already paid: order " + co.o("order").get("name") + ".</p>");
        } else {
            O c = co.o("_customer");
            html(ex, 200, "Checkout", (c == null ? "" : "<p>Customer: " + esc(c.s("email")) + "</p>") + summary(co)
                    + "<form method=\"post\" action=\"" + co.get("webUrl") + "/pay\"><button type=\"submit\">Pay now</button></form>");
        }
    }

    /** A checkout's lines, totals and shipping address. */
    static String summary(O co) {
        StringBuilder b = new StringBuilder("<table>");
        for (O l : co.l("_lines"))
            b.append("<tr><td>").append(esc(l.s("title"))).append(" (").append(esc(l.o("variant").s("title"))).append(")</td><td>x ").append(l.get("quantity"))
                    .append("</td><td>").append(Shop.money((BigDecimal) l.get("_total"), "").get("amount")).append("</td></tr>");
        b.append("</table><p>");
        for (String k : List.of("subtotal", "tax", "shipping", "total")) b.append(k).append(": ").append(co.get("currencyCode")).append(" ").append(co.o(k).get("amount")).append("<br>");
        List<String> parts = new ArrayList<>();
        O a = co.o("shippingAddress");
        for (String k : List.of("name", "address1", "address2", "city", "province", "zip", "country")) if (a != null && !Shop.blank(a.get(k))) parts.add(esc(a.s(k)));
        return b.append("</p><p>Ship to: ").append(String.join(", ", parts)).append("</p>").toString();
    }

    static void html(HttpExchange ex, int status, String title, String body) throws Exception {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + " - " + esc(shop.shop.s("name")) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        send(ex, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
