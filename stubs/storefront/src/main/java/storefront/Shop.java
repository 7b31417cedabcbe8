// A local stand-in for a shop's Storefront API server: the shop seeded from shop.json and its in-memory state.
package storefront;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unchecked")
class Shop {
    /** A response object: graphql-java reads its fields as map keys; keys starting with _ are internal. */
    static class O extends LinkedHashMap<String, Object> {
        O(Object... kv) { for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]); }
        String s(String k) { return (String) get(k); }
        O o(String k) { return (O) get(k); }
        List<O> l(String k) { return (List<O>) get(k); }
        int i(String k) { return (Integer) get(k); }
    }

    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", PHONE = "\\+[1-9]\\d{6,14}";
    static final List<String> ADDRESS = List.of("address1", "address2", "city", "company", "country", "firstName", "lastName", "phone", "province", "zip");
    final String base, currency;
    final BigDecimal taxRate, shipping;
    final Map<String, BigDecimal> rates = new LinkedHashMap<>();
    final List<O> collections = new ArrayList<>(), products = new ArrayList<>(), customers = new ArrayList<>(), orders = new ArrayList<>();
    final Map<String, O> nodes = new HashMap<>(), tokens = new HashMap<>(), checkouts = new HashMap<>(), orderPages = new HashMap<>();
    final O shop;
    private int seq = 1;

    Shop(Properties cfg) {
        base = cfg.getProperty("baseUrl");
        taxRate = new BigDecimal(cfg.getProperty("taxRate"));
        shipping = new BigDecimal(cfg.getProperty("shipping"));
        Map<String, Object> d = new Gson().fromJson(new InputStreamReader(Shop.class.getResourceAsStream("/shop.json"), StandardCharsets.UTF_8), Map.class);
        ((Map<String, Double>) d.get("currencies")).forEach((c, r) -> rates.put(c, BigDecimal.valueOf(r)));
        currency = rates.keySet().iterator().next();
        Map<String, Object> refund = (Map<String, Object>) d.get("refundPolicy");
        shop = new O("name", d.get("name"), "paymentSettings", new O("enabledPresentmentCurrencies", new ArrayList<>(rates.keySet())),
                "refundPolicy", node("ShopPolicy", new O("title", refund.get("title"), "body", refund.get("body"), "url", base + "/policies/refund-policy")));
        for (Map<String, Object> c : (List<Map<String, Object>>) d.get("collections"))
            collections.add(node("Collection", new O("title", c.get("title"), "_kind", c.get("type"), "image", c.containsKey("color") ? image(c.get("color")) : null)));
        for (Map<String, Object> p : (List<Map<String, Object>>) d.get("products")) addProduct(p);
        for (Map<String, Object> c : (List<Map<String, Object>>) d.get("customers")) seedCustomer(c);
    }

    /** Storefront API 2021-10 ids are base64-encoded global ids. */
    static String gid(String typeAndId) {
        return Base64.getEncoder().encodeToString(("gid://shopify/" + typeAndId).getBytes(StandardCharsets.UTF_8));
    }

    O node(String type, O o) {
        o.putIfAbsent("id", gid(type + "/" + seq++));
        o.put("_type", type);
        nodes.put(o.s("id"), o);
        return o;
    }

    O image(Object hex) { return new O("transformedSrc", base + "/images/" + hex + ".png"); }

    void addProduct(Map<String, Object> p) {
        O pr = node("Product", new O("title", p.get("title"), "description", p.get("description"), "productType", p.get("type"), "tags", p.get("tags")));
        List<O> images = new ArrayList<>(), options = new ArrayList<>(), variants = new ArrayList<>();
        for (Object hex : (List<Object>) p.get("images")) images.add(image(hex));
        Map<String, List<String>> opts = (Map<String, List<String>>) p.get("options");
        opts.forEach((n, v) -> options.add(node("ProductOption", new O("name", n, "values", v))));
        Map<String, Double> up = (Map<String, Double>) p.getOrDefault("up", Map.of());
        List<String> out = (List<String>) p.getOrDefault("out", List.of()), missing = (List<String>) p.getOrDefault("missing", List.of()), colors = opts.get("Color");
        List<List<String>> combos = List.of(List.of());
        for (List<String> values : opts.values()) {
            List<List<String>> next = new ArrayList<>();
            for (List<String> c : combos) for (String v : values) { List<String> n = new ArrayList<>(c); n.add(v); next.add(n); }
            combos = next;
        }
        for (List<String> combo : combos) {
            String title = String.join(" / ", combo);
            if (missing.contains(title)) continue;
            BigDecimal price = BigDecimal.valueOf((Double) p.get("price"));
            List<O> selected = new ArrayList<>();
            O img = images.isEmpty() ? null : images.get(0);
            int i = 0;
            for (String name : opts.keySet()) {
                String v = combo.get(i++);
                selected.add(new O("name", name, "value", v));
                if (up.containsKey(v)) price = price.add(BigDecimal.valueOf(up.get(v)));
                if (name.equals("Color") && colors.size() == images.size()) img = images.get(colors.indexOf(v));
            }
            int stock = out.contains(title) ? 0 : ((Double) p.getOrDefault("stock", 10.0)).intValue();
            variants.add(node("ProductVariant", new O("title", title, "_price", price, "_compare", p.containsKey("compare") ? BigDecimal.valueOf((Double) p.get("compare")) : null,
                    "quantityAvailable", stock, "selectedOptions", selected, "image", img, "_product", pr)));
        }
        pr.putAll(Map.of("_images", images, "options", options, "_variants", variants));
        products.add(pr);
    }

    /** A data file customer: registered, logged in, given its address and its orders through the same paths as the API and the checkout page. */
    void seedCustomer(Map<String, Object> c) {
        if (!customerCreate(c).l("customerUserErrors").isEmpty()) throw new IllegalStateException("bad seed customer " + c.get("email"));
        String token = customerAccessTokenCreate(c).o("customerAccessToken").s("accessToken");
        Map<String, Object> address = (Map<String, Object>) c.get("address");
        addressCreate(token, address);
        for (List<List<Object>> lines : (List<List<List<Object>>>) c.get("orders")) {
            List<O> items = new ArrayList<>();
            for (List<Object> l : lines)
                for (O p : products)
                    for (O v : p.l("_variants"))
                        if (p.get("title").equals(l.get(0)) && v.get("title").equals(l.get(1))) items.add(new O("variantId", v.get("id"), "quantity", ((Double) l.get(2)).intValue()));
            O co = checkoutCreate(new O("lineItems", items, "shippingAddress", address)).o("checkout");
            checkoutCustomerAssociate(co.s("id"), token);
            pay(co.s("_token"));
        }
    }

    BigDecimal convert(BigDecimal amount, String cur) { return amount.multiply(rates.get(cur)).setScale(2, RoundingMode.HALF_UP); }

    static O money(BigDecimal amount, String cur) {
        BigDecimal s = amount.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return new O("amount", (s.scale() < 1 ? s.setScale(1) : s).toPlainString(), "currencyCode", cur);
    }

    static String randomToken() {
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---- reads

    /** A connection page: cursors are opaque (the item's id, a string itself, or its index). */
    static O page(List<?> all, Integer first, String after) {
        // With no first every item comes back in one page; the real API rejects a connection field
        // that is given neither first nor last.
        int from = 0, n = first == null ? all.size() : first;
        for (int i = 0; after != null && i < all.size(); i++) if (cursor(all.get(i), i).equals(after)) from = i + 1;
        List<O> edges = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + n); i++) edges.add(new O("cursor", cursor(all.get(i), i), "node", all.get(i)));
        return new O("edges", edges, "pageInfo", new O("hasNextPage", from + n < all.size()));
    }

    static String cursor(Object x, int i) {
        String key = x instanceof O o && o.get("id") != null ? o.s("id") : x instanceof String s ? s : "#" + i;
        return Base64.getEncoder().encodeToString(key.getBytes(StandardCharsets.UTF_8));
    }

    List<O> ofType(Object type) { return products.stream().filter(p -> p.get("productType").equals(type)).toList(); }

    List<String> tags() { return products.stream().flatMap(p -> ((List<String>) p.get("tags")).stream()).distinct().sorted().toList(); }

    int sold(O product) {
        int n = 0;
        for (O o : orders) for (O l : o.l("_lines")) if (l.o("variant").get("_product") == product) n += l.i("quantity");
        return n;
    }

    static BigDecimal minPrice(O p) { return p.l("_variants").stream().map(v -> (BigDecimal) v.get("_price")).min(BigDecimal::compareTo).orElseThrow(); }

    List<O> search(String query, String sortKey, boolean reverse) {
        List<O> l = new ArrayList<>(query == null ? products : products.stream().filter(new Search(query).or()).toList());
        // Only TITLE, PRICE and BEST_SELLING reorder the list; any other sort key the real API
        // accepts, such as RELEVANCE, leaves the data-file order.
        if ("TITLE".equals(sortKey)) l.sort(Comparator.comparing(p -> p.s("title").toLowerCase()));
        if ("PRICE".equals(sortKey)) l.sort(Comparator.comparing(Shop::minPrice));
        if ("BEST_SELLING".equals(sortKey)) l.sort(Comparator.comparing(p -> -sold(p)));
        if (reverse) Collections.reverse(l);
        return l;
    }

    /** The product search syntax: terms (AND), OR, parentheses, product_type:, tag:, quoted values; plain words match a title or a tag. */
    static class Search {
        final List<String> toks = new ArrayList<>();
        int pos;

        Search(String q) {
            Matcher m = Pattern.compile("\\(|\\)|(?:\\w+:)?(?:\"[^\"]*\"|'[^']*')|[^\\s()]+").matcher(q);
            while (m.find()) toks.add(m.group());
        }

        boolean at(String t) { return pos < toks.size() && toks.get(pos).equals(t); }

        Predicate<O> or() {
            Predicate<O> p = and();
            while (at("OR")) { pos++; p = p.or(and()); }
            return p;
        }

        Predicate<O> and() {
            Predicate<O> p = x -> true;
            while (pos < toks.size() && !at(")") && !at("OR"))
                if (at("AND")) pos++;
                else p = p.and(term());
            return p;
        }

        Predicate<O> term() {
            String t = toks.get(pos++);
            if (t.equals("(")) { Predicate<O> p = or(); if (at(")")) pos++; return p; }
            int c = t.indexOf(':');
            // A prefix other than product_type or tag, such as vendor:, falls to the default case
            // and its value is matched against titles and tags as a plain word, whereas the real
            // search filters on that field.
            String field = c > 0 ? t.substring(0, c) : "", v = t.substring(c + 1).replaceAll("^[\"']+|[\"']+$", "").toLowerCase();
            Predicate<O> tag = p -> ((List<String>) p.get("tags")).stream().anyMatch(v::equalsIgnoreCase);
            return switch (field) {
                case "product_type" -> p -> p.s("productType").equalsIgnoreCase(v);
                case "tag" -> tag;
                default -> tag.or(p -> p.s("title").toLowerCase().contains(v.replace("*", "")));
            };
        }
    }

    // ---- customers

    static O error(String message, String... field) { return new O("field", field.length == 0 ? null : List.of(field), "message", message); }

    static boolean blank(Object s) { return s == null || s.toString().isBlank(); }

    O byEmail(String email) { return customers.stream().filter(c -> c.s("email").equalsIgnoreCase(email)).findFirst().orElse(null); }

    void checkEmail(List<O> errs, String email, O self, String... field) {
        if (blank(email)) errs.add(error("Email can't be blank", field));
        else if (!email.matches(EMAIL)) errs.add(error("Email is invalid", field));
        else if (byEmail(email) != null && byEmail(email) != self) errs.add(error("Email has already been taken", field));
    }

    void checkPhone(List<O> errs, String phone, O self, String... field) {
        if (blank(phone)) return;
        if (!phone.matches(PHONE)) errs.add(error("Phone is invalid", field));
        else if (customers.stream().anyMatch(c -> phone.equals(c.get("phone")) && c != self)) errs.add(error("Phone has already been taken", field));
    }

    O customerCreate(Map<String, Object> in) {
        List<O> errs = new ArrayList<>();
        String email = (String) in.get("email"), password = (String) in.get("password"), phone = (String) in.get("phone");
        checkEmail(errs, email, null, "input", "email");
        if (password == null || password.length() < 5) errs.add(error("Password is too short (minimum is 5 characters)", "input", "password"));
        checkPhone(errs, phone, null, "input", "phone");
        if (!errs.isEmpty()) return new O("customer", null, "customerUserErrors", errs);
        O c = new O("id", gid("Customer/" + seq++), "firstName", in.get("firstName"), "lastName", in.get("lastName"), "email", email, "phone", blank(phone) ? null : phone,
                "defaultAddress", null, "_password", password, "_addresses", new ArrayList<O>(), "_orders", new ArrayList<O>());
        customers.add(c);
        return new O("customer", c, "customerUserErrors", errs);
    }

    O customerAccessTokenCreate(Map<String, Object> in) {
        O c = byEmail(String.valueOf(in.get("email")));
        if (c == null || !c.get("_password").equals(in.get("password"))) return new O("customerAccessToken", null, "customerUserErrors", List.of(error("Unidentified customer")));
        // Tokens made here never expire and carry no expiresAt, while the real API gives each
        // customer access token an expiry.
        String token = randomToken();
        tokens.put(token, c);
        return new O("customerAccessToken", new O("accessToken", token), "customerUserErrors", List.of());
    }

    /**
     * Instead of sending a reset email as the real API does, this stub only prints a line on
     * standard output.
     */
    O customerRecover(String email) {
        List<O> errs = new ArrayList<>();
        if (blank(email) || !email.matches(EMAIL)) errs.add(error("Email is invalid", "email"));
        else if (byEmail(email) == null) errs.add(error("Could not find customer", "email"));
        else System.out.println("Password reset mail sent to " + email);
        return new O("customerUserErrors", errs);
    }

    static O failed(String key, String message, String field) { return new O(key, null, "customerUserErrors", List.of(error(message, field))); }

    O customerUpdate(String token, Map<String, Object> in) {
        O c = tokens.get(token);
        if (c == null) return failed("customer", "Unidentified customer", "customerAccessToken");
        List<O> errs = new ArrayList<>();
        if (in.containsKey("email")) checkEmail(errs, (String) in.get("email"), c, "customer", "email");
        checkPhone(errs, (String) in.get("phone"), c, "customer", "phone");
        if (!errs.isEmpty()) return new O("customer", null, "customerUserErrors", errs);
        in.forEach((k, v) -> c.put(k, blank(v) ? null : v));
        return new O("customer", c, "customerUserErrors", errs);
    }

    /** Applies an address input to a, or gives its user errors (field under root) when it is not valid. */
    static List<O> address(Map<String, Object> in, O a, String root) {
        if (!blank(in.get("phone")) && !((String) in.get("phone")).matches(PHONE)) return List.of(error("Phone is invalid", root, "phone"));
        for (String k : ADDRESS) if (in.containsKey(k)) a.put(k, in.get(k));
        a.put("name", (Objects.toString(a.get("firstName"), "") + " " + Objects.toString(a.get("lastName"), "")).trim());
        return List.of();
    }

    O addressCreate(String token, Map<String, Object> in) {
        O c = tokens.get(token), a = new O();
        if (c == null) return failed("customerAddress", "Unidentified customer", "customerAccessToken");
        List<O> errs = address(in, a, "address");
        if (!errs.isEmpty()) return new O("customerAddress", null, "customerUserErrors", errs);
        c.l("_addresses").add(node("MailingAddress", a));
        c.putIfAbsent("defaultAddress", a);
        return new O("customerAddress", a, "customerUserErrors", errs);
    }

    O findAddress(O c, Object id) { return c.l("_addresses").stream().filter(a -> a.get("id").equals(id)).findFirst().orElse(null); }

    O addressUpdate(String token, String id, Map<String, Object> in) {
        O c = tokens.get(token), a = c == null ? null : findAddress(c, id);
        if (a == null) return failed("customerAddress", c == null ? "Unidentified customer" : "Address does not exist", c == null ? "customerAccessToken" : "id");
        List<O> errs = address(in, a, "address");
        return new O("customerAddress", errs.isEmpty() ? a : null, "customerUserErrors", errs);
    }

    O addressDelete(String token, String id) {
        O c = tokens.get(token), a = c == null ? null : findAddress(c, id);
        if (a == null) return failed("deletedCustomerAddressId", c == null ? "Unidentified customer" : "Address does not exist", c == null ? "customerAccessToken" : "id");
        c.l("_addresses").remove(a);
        nodes.remove(id);
        if (c.get("defaultAddress") == a) c.put("defaultAddress", c.l("_addresses").isEmpty() ? null : c.l("_addresses").get(0));
        return new O("deletedCustomerAddressId", id, "customerUserErrors", List.of());
    }

    O defaultAddressUpdate(String token, String id) {
        O c = tokens.get(token), a = c == null ? null : findAddress(c, id);
        if (a == null) return failed("customer", c == null ? "Unidentified customer" : "Address does not exist", c == null ? "customerAccessToken" : "addressId");
        c.put("defaultAddress", a);
        return new O("customer", c, "customerUserErrors", List.of());
    }

    // ---- checkouts and orders

    O checkoutCreate(Map<String, Object> in) {
        List<O> errs = new ArrayList<>(), lines = new ArrayList<>();
        String email = (String) in.get("email"), cur = Objects.toString(in.get("presentmentCurrencyCode"), currency);
        if (!blank(email) && !email.matches(EMAIL)) errs.add(error("Email is invalid", "input", "email"));
        List<Map<String, Object>> items = (List<Map<String, Object>>) Objects.requireNonNullElse(in.get("lineItems"), List.of());
        for (int i = 0; i < items.size(); i++) {
            O v = nodes.get(items.get(i).get("variantId"));
            int q = (Integer) items.get(i).get("quantity");
            String n = String.valueOf(i);
            if (v == null || !"ProductVariant".equals(v.get("_type"))) errs.add(error("Variant is invalid", "input", "lineItems", n, "variantId"));
            else if (q < 1) errs.add(error("Quantity must be greater than or equal to 1", "input", "lineItems", n, "quantity"));
            else if (q > v.i("quantityAvailable")) errs.add(error("Not enough items available. Only " + v.get("quantityAvailable") + " left.", "input", "lineItems", n, "quantity"));
            else lines.add(new O("title", v.o("_product").get("title"), "quantity", q, "variant", v));
        }
        Map<String, Object> addr = (Map<String, Object>) in.get("shippingAddress");
        O shipTo = null;
        if (addr != null) {
            errs.addAll(address(addr, shipTo = new O(), "shippingAddress"));
            if (!Boolean.TRUE.equals(in.get("allowPartialAddresses")))
                for (String f : List.of("lastName", "address1", "city", "country", "zip"))
                    if (blank(addr.get(f))) errs.add(error((Character.toUpperCase(f.charAt(0)) + f.substring(1)).replace("Name", " name") + " can't be blank", "input", "shippingAddress", f));
        }
        if (!errs.isEmpty()) return new O("checkout", null, "checkoutUserErrors", errs);
        BigDecimal sub = BigDecimal.ZERO;
        for (O l : lines) {
            l.put("_total", convert((BigDecimal) l.o("variant").get("_price"), cur).multiply(BigDecimal.valueOf(l.i("quantity"))));
            sub = sub.add((BigDecimal) l.get("_total"));
        }
        // Tax is one configured rate on the subtotal and shipping one configured amount whatever
        // the address, while the real API works both out from the shipping address and the chosen
        // shipping rate.
        BigDecimal tax = sub.multiply(taxRate).setScale(2, RoundingMode.HALF_UP), ship = convert(shipping, cur);
        String token = randomToken();
        O co = node("Checkout", new O("id", gid("Checkout/" + token), "_token", token, "webUrl", base + "/checkouts/" + token, "email", email,
                "currencyCode", cur, "shippingAddress", shipTo == null ? null : node("MailingAddress", shipTo), "_lines", lines, "subtotal", money(sub, cur),
                "tax", money(tax, cur), "shipping", money(ship, cur), "total", money(sub.add(tax).add(ship), cur)));
        checkouts.put(token, co);
        return new O("checkout", co, "checkoutUserErrors", errs);
    }

    O checkoutCustomerAssociate(String checkoutId, String token) {
        O co = nodes.get(checkoutId), c = tokens.get(token);
        O err = co == null || !"Checkout".equals(co.get("_type")) ? error("Checkout does not exist", "checkoutId")
                : c == null ? error("Customer access token is invalid", "customerAccessToken")
                : co.get("order") != null ? error("Checkout is already completed.", "checkoutId") : null;
        if (err != null) return new O("checkout", null, "checkoutUserErrors", List.of(err));
        co.put("_customer", c);
        if (blank(co.get("email"))) co.put("email", c.get("email"));
        return new O("checkout", co, "checkoutUserErrors", List.of());
    }

    /** Pays a checkout, turning it into an order: gives null when done, else why it cannot be paid. */
    String pay(String token) {
        O co = checkouts.get(token);
        if (co.get("order") != null) return null;
        for (O l : co.l("_lines"))
            if (l.i("quantity") > l.o("variant").i("quantityAvailable")) return "Not enough items available: " + l.get("title");
        for (O l : co.l("_lines")) l.o("variant").put("quantityAvailable", l.o("variant").i("quantityAvailable") - l.i("quantity"));
        int n = 1001 + orders.size();
        String orderToken = randomToken(), now = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
        O o = node("Order", new O("name", "#" + n, "orderNumber", n, "processedAt", now, "financialStatus", "PAID", "_checkout", co,
                "statusUrl", base + "/orders/" + orderToken, "shippingAddress", co.get("shippingAddress"), "currentSubtotalPrice", co.get("subtotal"),
                "totalTaxV2", co.get("tax"), "totalShippingPriceV2", co.get("shipping"), "_lines", co.get("_lines")));
        orders.add(o);
        orderPages.put(orderToken, o);
        if (co.get("_customer") != null) co.o("_customer").l("_orders").add(o);
        co.put("order", o);
        return null;
    }
}
