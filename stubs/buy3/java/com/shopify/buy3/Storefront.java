// Stands in for com.shopify.buy3.Storefront, the Mobile Buy SDK's generated schema class (Storefront API
// 2021-10; the SDK is not served): only the query builders, response types, inputs and enums this app calls.
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Arguments;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Query;
import com.shopify.graphql.support.SchemaViolationError;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class Storefront {
    public static QueryRootQuery query(Definition<QueryRootQuery> def) {
        return root("query {", QueryRootQuery::new, def);
    }

    public static MutationQuery mutation(Definition<MutationQuery> def) {
        return root("mutation {", MutationQuery::new, def);
    }

    private static <T> T root(String start, Make<T> make, Definition<T> def) {
        StringBuilder b = new StringBuilder(start);
        T query = make.of(b);
        def.define(query);
        b.append('}');
        return query;
    }

    /**
     * One generic callback type serves every builder here, whereas the SDK declares a separate
     * definition interface for each type, such as QueryRootQueryDefinition.
     */
    public interface Definition<T> {
        void define(T query);
    }

    interface Make<T> {
        T of(StringBuilder b);
    }

    interface Parse<T> {
        T of(JsonElement json) throws SchemaViolationError;
    }

    public interface Node {
        ID getId();
    }

    /** Writes an argument or input value: strings and IDs quoted, lists in brackets, enums bare. */
    static void write(StringBuilder b, Object value) {
        if (value instanceof String || value instanceof ID) {
            Query.appendQuotedString(b, value.toString());
        } else if (value instanceof InputObject) {
            ((InputObject<?>) value).appendTo(b);
        } else if (value instanceof List) {
            b.append('[');
            String separator = "";
            for (Object item : (List<?>) value) {
                b.append(separator);
                write(b, item);
                separator = ",";
            }
            b.append(']');
        } else {
            b.append(value);
        }
    }

    /** Inline arguments given as name, value pairs: "(name:value,...)". */
    static String args(Object... namesAndValues) {
        StringBuilder b = new StringBuilder("(");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (i > 0) b.append(',');
            b.append(namesAndValues[i]).append(':');
            write(b, namesAndValues[i + 1]);
        }
        return b.append(')').toString();
    }

    // ---- query builders ----

    public abstract static class Q<T extends Q<T>> extends Query<T> {
        Q(StringBuilder b) {
            super(b);
        }

        T field(String name) {
            startField(name);
            return (T) this;
        }

        <S> T field(String name, String args, Make<S> make, Definition<S> def) {
            startField(name);
            _queryBuilder.append(args).append('{');
            def.define(make.of(_queryBuilder));
            _queryBuilder.append('}');
            return (T) this;
        }

        <S> T field(String name, Definition<Args> argsDef, Make<S> make, Definition<S> def) {
            StringBuilder b = new StringBuilder();
            Args args = new Args(b);
            argsDef.define(args);
            Arguments.end(args);
            return field(name, b.toString(), make, def);
        }

        @Override
        public String toString() {
            return _queryBuilder.toString();
        }
    }

    /** Arguments of the paged and filtered fields; a null value leaves the argument out. */
    public static class Args extends Arguments {
        /**
         * One argument set serves every paged or filtered field, so any of these setters can be
         * written into any such field. The SDK gives each field its own arguments class, which
         * offers only the arguments that field takes.
         */
        private final StringBuilder b;

        Args(StringBuilder b) {
            super(b, true);
            this.b = b;
        }

        private Args arg(String name, Object value) {
            if (value != null) {
                startArgument(name);
                write(b, value);
            }
            return this;
        }

        public Args first(Integer value) { return arg("first", value); }
        public Args after(String value) { return arg("after", value); }
        public Args query(String value) { return arg("query", value); }
        public Args sortKey(ProductSortKeys value) { return arg("sortKey", value); }
        public Args reverse(Boolean value) { return arg("reverse", value); }
        public Args presentmentCurrencies(List<CurrencyCode> value) { return arg("presentmentCurrencies", value); }
    }

    static <N> Make<ConnectionQuery<N>> connection(Make<N> node) {
        return b -> new ConnectionQuery<>(b, node);
    }

    public static class ConnectionQuery<N> extends Q<ConnectionQuery<N>> {
        private final Make<N> node;

        ConnectionQuery(StringBuilder b, Make<N> node) {
            super(b);
            this.node = node;
        }

        public ConnectionQuery<N> edges(Definition<EdgeQuery<N>> def) {
            return field("edges", "", b -> new EdgeQuery<>(b, node), def);
        }

        public ConnectionQuery<N> pageInfo(Definition<PageInfoQuery> def) {
            return field("pageInfo", "", PageInfoQuery::new, def);
        }
    }

    public static class EdgeQuery<N> extends Q<EdgeQuery<N>> {
        private final Make<N> node;

        EdgeQuery(StringBuilder b, Make<N> node) {
            super(b);
            this.node = node;
        }

        public EdgeQuery<N> cursor() { return field("cursor"); }

        /** The node of a connection of scalars (productTags). */
        public EdgeQuery<N> node() { return field("node"); }

        public EdgeQuery<N> node(Definition<N> def) { return field("node", "", node, def); }
    }

    public static class PageInfoQuery extends Q<PageInfoQuery> {
        PageInfoQuery(StringBuilder b) { super(b); }

        public PageInfoQuery hasNextPage() { return field("hasNextPage"); }
    }

    public static class QueryRootQuery extends Q<QueryRootQuery> {
        QueryRootQuery(StringBuilder b) { super(b); }

        public QueryRootQuery products(Definition<Args> args, Definition<ConnectionQuery<ProductQuery>> def) {
            return field("products", args, connection(ProductQuery::new), def);
        }

        public QueryRootQuery collections(Definition<Args> args, Definition<ConnectionQuery<CollectionQuery>> def) {
            return field("collections", args, connection(CollectionQuery::new), def);
        }

        public QueryRootQuery productTags(Definition<Args> args, Definition<ConnectionQuery<Void>> def) {
            return field("productTags", args, connection(null), def);
        }

        public QueryRootQuery node(ID id, Definition<NodeQuery> def) {
            return field("node", args("id", id), NodeQuery::new, def);
        }

        public QueryRootQuery customer(String customerAccessToken, Definition<CustomerQuery> def) {
            return field("customer", args("customerAccessToken", customerAccessToken), CustomerQuery::new, def);
        }

        public QueryRootQuery shop(Definition<ShopQuery> def) {
            return field("shop", "", ShopQuery::new, def);
        }
    }

    public static class NodeQuery extends Q<NodeQuery> {
        NodeQuery(StringBuilder b) {
            super(b);
            startField("__typename");
        }

        public NodeQuery onProduct(Definition<ProductQuery> def) {
            startInlineFragment("Product");
            def.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class ProductQuery extends Q<ProductQuery> {
        ProductQuery(StringBuilder b) {
            super(b);
            startField("id");
        }

        public ProductQuery title() { return field("title"); }
        public ProductQuery description() { return field("description"); }
        public ProductQuery productType() { return field("productType"); }
        public ProductQuery tags() { return field("tags"); }

        public ProductQuery options(Definition<ProductOptionQuery> def) {
            return field("options", "", ProductOptionQuery::new, def);
        }

        public ProductQuery priceRange(Definition<ProductPriceRangeQuery> def) {
            return field("priceRange", "", ProductPriceRangeQuery::new, def);
        }

        public ProductQuery images(Definition<Args> args, Definition<ConnectionQuery<ImageQuery>> def) {
            return field("images", args, connection(ImageQuery::new), def);
        }

        public ProductQuery variants(Definition<Args> args, Definition<ConnectionQuery<ProductVariantQuery>> def) {
            return field("variants", args, connection(ProductVariantQuery::new), def);
        }
    }

    public static class ProductOptionQuery extends Q<ProductOptionQuery> {
        ProductOptionQuery(StringBuilder b) {
            super(b);
            startField("id");
        }

        public ProductOptionQuery name() { return field("name"); }
        public ProductOptionQuery values() { return field("values"); }
    }

    public static class ProductPriceRangeQuery extends Q<ProductPriceRangeQuery> {
        ProductPriceRangeQuery(StringBuilder b) { super(b); }

        public ProductPriceRangeQuery minVariantPrice(Definition<MoneyV2Query> def) {
            return field("minVariantPrice", "", MoneyV2Query::new, def);
        }
    }

    public static class ProductVariantQuery extends Q<ProductVariantQuery> {
        ProductVariantQuery(StringBuilder b) {
            super(b);
            startField("id");
        }

        public ProductVariantQuery quantityAvailable() { return field("quantityAvailable"); }

        public ProductVariantQuery image(Definition<ImageQuery> def) {
            return field("image", "", ImageQuery::new, def);
        }

        public ProductVariantQuery selectedOptions(Definition<SelectedOptionQuery> def) {
            return field("selectedOptions", "", SelectedOptionQuery::new, def);
        }

        public ProductVariantQuery presentmentPrices(Definition<Args> args,
                Definition<ConnectionQuery<ProductVariantPricePairQuery>> def) {
            return field("presentmentPrices", args, connection(ProductVariantPricePairQuery::new), def);
        }
    }

    public static class SelectedOptionQuery extends Q<SelectedOptionQuery> {
        SelectedOptionQuery(StringBuilder b) { super(b); }

        public SelectedOptionQuery name() { return field("name"); }
        public SelectedOptionQuery value() { return field("value"); }
    }

    public static class ProductVariantPricePairQuery extends Q<ProductVariantPricePairQuery> {
        ProductVariantPricePairQuery(StringBuilder b) { super(b); }

        public ProductVariantPricePairQuery price(Definition<MoneyV2Query> def) {
            return field("price", "", MoneyV2Query::new, def);
        }

        public ProductVariantPricePairQuery compareAtPrice(Definition<MoneyV2Query> def) {
            return field("compareAtPrice", "", MoneyV2Query::new, def);
        }
    }

    public static class MoneyV2Query extends Q<MoneyV2Query> {
        MoneyV2Query(StringBuilder b) { super(b); }

        public MoneyV2Query amount() { return field("amount"); }
        public MoneyV2Query currencyCode() { return field("currencyCode"); }
    }

    public static class ImageQuery extends Q<ImageQuery> {
        ImageQuery(StringBuilder b) { super(b); }

        public ImageQuery transformedSrc() { return field("transformedSrc"); }
    }

    public static class CollectionQuery extends Q<CollectionQuery> {
        CollectionQuery(StringBuilder b) {
            super(b);
            startField("id");
        }

        public CollectionQuery title() { return field("title"); }

        public CollectionQuery image(Definition<ImageQuery> def) {
            return field("image", "", ImageQuery::new, def);
        }

        public CollectionQuery products(Definition<Args> args, Definition<ConnectionQuery<ProductQuery>> def) {
            return field("products", args, connection(ProductQuery::new), def);
        }
    }

    public static class ShopQuery extends Q<ShopQuery> {
        ShopQuery(StringBuilder b) { super(b); }

        public ShopQuery paymentSettings(Definition<PaymentSettingsQuery> def) {
            return field("paymentSettings", "", PaymentSettingsQuery::new, def);
        }

        public ShopQuery refundPolicy(Definition<ShopPolicyQuery> def) {
            return field("refundPolicy", "", ShopPolicyQuery::new, def);
        }
    }

    public static class PaymentSettingsQuery extends Q<PaymentSettingsQuery> {
        PaymentSettingsQuery(StringBuilder b) { super(b); }

        public PaymentSettingsQuery enabledPresentmentCurrencies() { return field("enabledPresentmentCurrencies"); }
    }

    public static class ShopPolicyQuery extends Q<ShopPolicyQuery> {
        ShopPolicyQuery(StringBuilder b) {
            super(b);
            startField("id");
        }

        public ShopPolicyQuery url() { return field("url"); }
    }

    public static class CustomerQuery extends Q<CustomerQuery> {
        CustomerQuery(StringBuilder b) { super(b); }

        public CustomerQuery id() { return field("id"); }
        public CustomerQuery firstName() { return field("firstName"); }
        public CustomerQuery lastName() { return field("lastName"); }
        public CustomerQuery email() { return field("email"); }
        public CustomerQuery phone() { return field("phone"); }

        public CustomerQuery defaultAddress(Definition<MailingAddressQuery> def) {
            return field("defaultAddress", "", MailingAddressQuery::new, def);
        }

        public CustomerQuery addresses(Definition<Args> args, Definition<ConnectionQuery<MailingAddressQuery>> def) {
            return field("addresses", args, connection(MailingAddressQuery::new), def);
        }

        public CustomerQuery orders(Definition<Args> args, Definition<ConnectionQuery<OrderQuery>> def) {
            return field("orders", args, connection(OrderQuery::new), def);
        }
    }

    public static class MailingAddressQuery extends Q<MailingAddressQuery> {
        MailingAddressQuery(StringBuilder b) {
            super(b);
            startField("id");
        }

        public MailingAddressQuery name() { return field("name"); }
        public MailingAddressQuery firstName() { return field("firstName"); }
        public MailingAddressQuery lastName() { return field("lastName"); }
        public MailingAddressQuery company() { return field("company"); }
        public MailingAddressQuery address1() { return field("address1"); }
        public MailingAddressQuery address2() { return field("address2"); }
        public MailingAddressQuery city() { return field("city"); }
        public MailingAddressQuery province() { return field("province"); }
        public MailingAddressQuery country() { return field("country"); }
        public MailingAddressQuery zip() { return field("zip"); }
        public MailingAddressQuery phone() { return field("phone"); }
    }

    public static class OrderQuery extends Q<OrderQuery> {
        OrderQuery(StringBuilder b) {
            super(b);
            startField("id");
        }

        public OrderQuery orderNumber() { return field("orderNumber"); }
        public OrderQuery financialStatus() { return field("financialStatus"); }
        public OrderQuery processedAt() { return field("processedAt"); }
        public OrderQuery statusUrl() { return field("statusUrl"); }

        public OrderQuery currentSubtotalPrice(Definition<MoneyV2Query> def) {
            return field("currentSubtotalPrice", "", MoneyV2Query::new, def);
        }

        public OrderQuery totalTaxV2(Definition<MoneyV2Query> def) {
            return field("totalTaxV2", "", MoneyV2Query::new, def);
        }

        public OrderQuery totalShippingPriceV2(Definition<MoneyV2Query> def) {
            return field("totalShippingPriceV2", "", MoneyV2Query::new, def);
        }

        public OrderQuery shippingAddress(Definition<MailingAddressQuery> def) {
            return field("shippingAddress", "", MailingAddressQuery::new, def);
        }

        public OrderQuery lineItems(Definition<Args> args, Definition<ConnectionQuery<OrderLineItemQuery>> def) {
            return field("lineItems", args, connection(OrderLineItemQuery::new), def);
        }
    }

    public static class OrderLineItemQuery extends Q<OrderLineItemQuery> {
        OrderLineItemQuery(StringBuilder b) { super(b); }

        public OrderLineItemQuery title() { return field("title"); }
        public OrderLineItemQuery quantity() { return field("quantity"); }

        public OrderLineItemQuery variant(Definition<ProductVariantQuery> def) {
            return field("variant", "", ProductVariantQuery::new, def);
        }
    }

    public static class MutationQuery extends Q<MutationQuery> {
        MutationQuery(StringBuilder b) { super(b); }

        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input,
                Definition<CustomerAccessTokenCreatePayloadQuery> def) {
            return field("customerAccessTokenCreate", args("input", input), CustomerAccessTokenCreatePayloadQuery::new, def);
        }

        public MutationQuery customerCreate(CustomerCreateInput input, Definition<CustomerCreatePayloadQuery> def) {
            return field("customerCreate", args("input", input), CustomerCreatePayloadQuery::new, def);
        }

        public MutationQuery customerRecover(String email, Definition<CustomerRecoverPayloadQuery> def) {
            return field("customerRecover", args("email", email), CustomerRecoverPayloadQuery::new, def);
        }

        public MutationQuery customerUpdate(String customerAccessToken, CustomerUpdateInput customer,
                Definition<CustomerUpdatePayloadQuery> def) {
            return field("customerUpdate", args("customerAccessToken", customerAccessToken, "customer", customer),
                    CustomerUpdatePayloadQuery::new, def);
        }

        public MutationQuery customerAddressCreate(String customerAccessToken, MailingAddressInput address,
                Definition<CustomerAddressCreatePayloadQuery> def) {
            return field("customerAddressCreate", args("customerAccessToken", customerAccessToken, "address", address),
                    CustomerAddressCreatePayloadQuery::new, def);
        }

        public MutationQuery customerAddressUpdate(String customerAccessToken, ID id, MailingAddressInput address,
                Definition<CustomerAddressUpdatePayloadQuery> def) {
            return field("customerAddressUpdate",
                    args("customerAccessToken", customerAccessToken, "id", id, "address", address),
                    CustomerAddressUpdatePayloadQuery::new, def);
        }

        public MutationQuery customerAddressDelete(ID id, String customerAccessToken,
                Definition<CustomerAddressDeletePayloadQuery> def) {
            return field("customerAddressDelete", args("id", id, "customerAccessToken", customerAccessToken),
                    CustomerAddressDeletePayloadQuery::new, def);
        }

        public MutationQuery customerDefaultAddressUpdate(String customerAccessToken, ID addressId,
                Definition<CustomerDefaultAddressUpdatePayloadQuery> def) {
            return field("customerDefaultAddressUpdate",
                    args("customerAccessToken", customerAccessToken, "addressId", addressId),
                    CustomerDefaultAddressUpdatePayloadQuery::new, def);
        }

        public MutationQuery checkoutCreate(CheckoutCreateInput input, Definition<CheckoutPayloadQuery> def) {
            return field("checkoutCreate", args("input", input), CheckoutPayloadQuery::new, def);
        }

        public MutationQuery checkoutCustomerAssociateV2(ID checkoutId, String customerAccessToken,
                Definition<CheckoutPayloadQuery> def) {
            return field("checkoutCustomerAssociateV2",
                    args("checkoutId", checkoutId, "customerAccessToken", customerAccessToken),
                    CheckoutPayloadQuery::new, def);
        }
    }

    /** The payloads of the customer mutations, which all carry customerUserErrors. */
    public abstract static class CustomerPayloadQuery<T extends CustomerPayloadQuery<T>> extends Q<T> {
        CustomerPayloadQuery(StringBuilder b) { super(b); }

        public T customerUserErrors(Definition<CustomerUserErrorQuery> def) {
            return field("customerUserErrors", "", CustomerUserErrorQuery::new, def);
        }
    }

    public static class CustomerAccessTokenCreatePayloadQuery extends CustomerPayloadQuery<CustomerAccessTokenCreatePayloadQuery> {
        CustomerAccessTokenCreatePayloadQuery(StringBuilder b) { super(b); }

        public CustomerAccessTokenCreatePayloadQuery customerAccessToken(Definition<CustomerAccessTokenQuery> def) {
            return field("customerAccessToken", "", CustomerAccessTokenQuery::new, def);
        }
    }

    public static class CustomerCreatePayloadQuery extends CustomerPayloadQuery<CustomerCreatePayloadQuery> {
        CustomerCreatePayloadQuery(StringBuilder b) { super(b); }

        public CustomerCreatePayloadQuery customer(Definition<CustomerQuery> def) {
            return field("customer", "", CustomerQuery::new, def);
        }
    }

    public static class CustomerRecoverPayloadQuery extends CustomerPayloadQuery<CustomerRecoverPayloadQuery> {
        CustomerRecoverPayloadQuery(StringBuilder b) { super(b); }
    }

    public static class CustomerUpdatePayloadQuery extends CustomerPayloadQuery<CustomerUpdatePayloadQuery> {
        CustomerUpdatePayloadQuery(StringBuilder b) { super(b); }

        public CustomerUpdatePayloadQuery customer(Definition<CustomerQuery> def) {
            return field("customer", "", CustomerQuery::new, def);
        }
    }

    public static class CustomerAddressCreatePayloadQuery extends CustomerPayloadQuery<CustomerAddressCreatePayloadQuery> {
        CustomerAddressCreatePayloadQuery(StringBuilder b) { super(b); }

        public CustomerAddressCreatePayloadQuery customerAddress(Definition<MailingAddressQuery> def) {
            return field("customerAddress", "", MailingAddressQuery::new, def);
        }
    }

    public static class CustomerAddressUpdatePayloadQuery extends CustomerPayloadQuery<CustomerAddressUpdatePayloadQuery> {
        CustomerAddressUpdatePayloadQuery(StringBuilder b) { super(b); }

        public CustomerAddressUpdatePayloadQuery customerAddress(Definition<MailingAddressQuery> def) {
            return field("customerAddress", "", MailingAddressQuery::new, def);
        }
    }

    public static class CustomerAddressDeletePayloadQuery extends CustomerPayloadQuery<CustomerAddressDeletePayloadQuery> {
        CustomerAddressDeletePayloadQuery(StringBuilder b) { super(b); }

        public CustomerAddressDeletePayloadQuery deletedCustomerAddressId() { return field("deletedCustomerAddressId"); }
    }

    public static class CustomerDefaultAddressUpdatePayloadQuery
            extends CustomerPayloadQuery<CustomerDefaultAddressUpdatePayloadQuery> {
        CustomerDefaultAddressUpdatePayloadQuery(StringBuilder b) { super(b); }

        public CustomerDefaultAddressUpdatePayloadQuery customer(Definition<CustomerQuery> def) {
            return field("customer", "", CustomerQuery::new, def);
        }
    }

    public static class CustomerAccessTokenQuery extends Q<CustomerAccessTokenQuery> {
        CustomerAccessTokenQuery(StringBuilder b) { super(b); }

        public CustomerAccessTokenQuery accessToken() { return field("accessToken"); }
    }

    public static class CustomerUserErrorQuery extends Q<CustomerUserErrorQuery> {
        CustomerUserErrorQuery(StringBuilder b) { super(b); }

        public CustomerUserErrorQuery field() { return field("field"); }
        public CustomerUserErrorQuery message() { return field("message"); }
    }

    /** The payload of checkoutCreate and of checkoutCustomerAssociateV2. */
    public static class CheckoutPayloadQuery extends Q<CheckoutPayloadQuery> {
        CheckoutPayloadQuery(StringBuilder b) { super(b); }

        public CheckoutPayloadQuery checkout(Definition<CheckoutQuery> def) {
            return field("checkout", "", CheckoutQuery::new, def);
        }

        public CheckoutPayloadQuery checkoutUserErrors(Definition<CheckoutUserErrorQuery> def) {
            return field("checkoutUserErrors", "", CheckoutUserErrorQuery::new, def);
        }
    }

    public static class CheckoutQuery extends Q<CheckoutQuery> {
        CheckoutQuery(StringBuilder b) {
            super(b);
            startField("id");
        }

        public CheckoutQuery webUrl() { return field("webUrl"); }
    }

    public static class CheckoutUserErrorQuery extends Q<CheckoutUserErrorQuery> {
        CheckoutUserErrorQuery(StringBuilder b) { super(b); }

        public CheckoutUserErrorQuery message() { return field("message"); }
    }

    // ---- responses: every field read from the answer lands in responseData; a field not selected reads null ----

    public abstract static class Obj<T extends Obj<T>> extends AbstractResponse<T> {
        void read(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String name = getFieldName(key);
                JsonElement json = field.getValue();
                Object value;
                if (json.isJsonNull()) value = null;
                else if (name.equals("id")) value = new ID(jsonAsString(json, name));
                else if (name.equals("__typename")) value = jsonAsString(json, name);
                else value = value(name, json);
                responseData.put(key, value);
            }
        }

        abstract Object value(String name, JsonElement json) throws SchemaViolationError;

        <V> V g(String name) {
            return (V) get(name);
        }

        String str(JsonElement json, String name) throws SchemaViolationError {
            return jsonAsString(json, name);
        }

        <E> ArrayList<E> list(JsonElement json, String name, Parse<E> parse) throws SchemaViolationError {
            ArrayList<E> list = new ArrayList<>();
            for (JsonElement item : jsonAsArray(json, name)) list.add(item.isJsonNull() ? null : parse.of(item));
            return list;
        }

        <N> Connection<Edge<N>> connection(JsonElement json, Parse<N> node) throws SchemaViolationError {
            return new Connection<>(json.getAsJsonObject(), e -> new Edge<>(e.getAsJsonObject(), node));
        }

        SchemaViolationError bad(String name, JsonElement json) {
            return new SchemaViolationError(this, name, json);
        }

        /**
         * Every key answers false here, whereas the SDK's generated response classes answer true
         * for keys that hold an object or a list of objects.
         */
        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class QueryRoot extends Obj<QueryRoot> {
        public QueryRoot(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            JsonObject o = v.getAsJsonObject();
            return switch (n) {
                case "products" -> new Connection<>(o, e -> new ProductEdge(e.getAsJsonObject()));
                case "collections" -> connection(v, e -> new Collection(e.getAsJsonObject()));
                case "productTags" -> connection(v, e -> str(e, n));
                // Only a Product node is parsed; any other __typename gives null. The SDK's
                // QueryRoot instead builds the response type named by __typename, or an
                // UnknownNode for a name it does not know.
                case "node" -> "Product".equals(o.get("__typename").getAsString()) ? new Product(o) : null;
                case "customer" -> new Customer(o);
                case "shop" -> new Shop(o);
                default -> throw bad(n, v);
            };
        }

        public Connection<ProductEdge> getProducts() { return g("products"); }
        public Connection<Edge<Collection>> getCollections() { return g("collections"); }
        public Connection<Edge<String>> getProductTags() { return g("productTags"); }
        public Node getNode() { return g("node"); }
        public Customer getCustomer() { return g("customer"); }
        public Shop getShop() { return g("shop"); }
    }

    /**
     * This one generic connection, with the generic Edge, stands in for the SDK's separate class
     * for each connection type, such as ProductConnection. Its getEdges gives whatever the edge
     * parser builds rather than a fixed edge class.
     */
    public static class Connection<E> extends Obj<Connection<E>> {
        private final transient Parse<E> edge;

        Connection(JsonObject fields, Parse<E> edge) throws SchemaViolationError {
            this.edge = edge;
            read(fields);
        }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "edges" -> list(v, n, edge);
                case "pageInfo" -> new PageInfo(v.getAsJsonObject());
                default -> throw bad(n, v);
            };
        }

        public List<E> getEdges() { return g("edges"); }
        public PageInfo getPageInfo() { return g("pageInfo"); }
    }

    public static class Edge<N> extends Obj<Edge<N>> {
        private final transient Parse<N> node;

        Edge(JsonObject fields, Parse<N> node) throws SchemaViolationError {
            this.node = node;
            read(fields);
        }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "cursor" -> str(v, n);
                case "node" -> node.of(v);
                default -> throw bad(n, v);
            };
        }

        public String getCursor() { return g("cursor"); }
        public N getNode() { return g("node"); }
    }

    public static class ProductEdge extends Edge<Product> {
        ProductEdge(JsonObject fields) throws SchemaViolationError {
            super(fields, e -> new Product(e.getAsJsonObject()));
        }
    }

    public static class OrderEdge extends Edge<Order> {
        OrderEdge(JsonObject fields) throws SchemaViolationError {
            super(fields, e -> new Order(e.getAsJsonObject()));
        }
    }

    public static class OrderLineItemEdge extends Edge<OrderLineItem> {
        OrderLineItemEdge(JsonObject fields) throws SchemaViolationError {
            super(fields, e -> new OrderLineItem(e.getAsJsonObject()));
        }
    }

    public static class PageInfo extends Obj<PageInfo> {
        PageInfo(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            if (n.equals("hasNextPage")) return jsonAsBoolean(v, n);
            throw bad(n, v);
        }

        public Boolean getHasNextPage() { return g("hasNextPage"); }
    }

    public static class Product extends Obj<Product> implements Node {
        Product(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "title", "description", "productType" -> str(v, n);
                case "tags" -> list(v, n, e -> str(e, n));
                case "options" -> list(v, n, e -> new ProductOption(e.getAsJsonObject()));
                case "priceRange" -> new ProductPriceRange(v.getAsJsonObject());
                case "images" -> connection(v, e -> new Image(e.getAsJsonObject()));
                case "variants" -> connection(v, e -> new ProductVariant(e.getAsJsonObject()));
                default -> throw bad(n, v);
            };
        }

        public ID getId() { return g("id"); }
        public String getTitle() { return g("title"); }
        public String getDescription() { return g("description"); }
        public String getProductType() { return g("productType"); }
        public List<String> getTags() { return g("tags"); }
        public List<ProductOption> getOptions() { return g("options"); }
        public ProductPriceRange getPriceRange() { return g("priceRange"); }
        public Connection<Edge<Image>> getImages() { return g("images"); }
        public Connection<Edge<ProductVariant>> getVariants() { return g("variants"); }
    }

    public static class ProductOption extends Obj<ProductOption> implements Node {
        ProductOption(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "name" -> str(v, n);
                case "values" -> list(v, n, e -> str(e, n));
                default -> throw bad(n, v);
            };
        }

        public ID getId() { return g("id"); }
        public String getName() { return g("name"); }
        public List<String> getValues() { return g("values"); }
    }

    public static class ProductPriceRange extends Obj<ProductPriceRange> {
        ProductPriceRange(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            if (n.equals("minVariantPrice")) return new MoneyV2(v.getAsJsonObject());
            throw bad(n, v);
        }

        public MoneyV2 getMinVariantPrice() { return g("minVariantPrice"); }
    }

    public static class ProductVariant extends Obj<ProductVariant> implements Node {
        ProductVariant(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "quantityAvailable" -> jsonAsInteger(v, n);
                case "image" -> new Image(v.getAsJsonObject());
                case "selectedOptions" -> list(v, n, e -> new SelectedOption(e.getAsJsonObject()));
                case "presentmentPrices" -> connection(v, e -> new ProductVariantPricePair(e.getAsJsonObject()));
                default -> throw bad(n, v);
            };
        }

        public ID getId() { return g("id"); }
        public Integer getQuantityAvailable() { return g("quantityAvailable"); }
        public Image getImage() { return g("image"); }
        public List<SelectedOption> getSelectedOptions() { return g("selectedOptions"); }
        public Connection<Edge<ProductVariantPricePair>> getPresentmentPrices() { return g("presentmentPrices"); }
    }

    public static class SelectedOption extends Obj<SelectedOption> {
        SelectedOption(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "name", "value" -> str(v, n);
                default -> throw bad(n, v);
            };
        }

        public String getName() { return g("name"); }
        public String getValue() { return g("value"); }
    }

    public static class ProductVariantPricePair extends Obj<ProductVariantPricePair> {
        ProductVariantPricePair(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "price", "compareAtPrice" -> new MoneyV2(v.getAsJsonObject());
                default -> throw bad(n, v);
            };
        }

        public MoneyV2 getPrice() { return g("price"); }
        public MoneyV2 getCompareAtPrice() { return g("compareAtPrice"); }
    }

    public static class MoneyV2 extends Obj<MoneyV2> {
        MoneyV2(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "amount" -> str(v, n);
                case "currencyCode" -> CurrencyCode.fromGraphQl(str(v, n));
                default -> throw bad(n, v);
            };
        }

        public String getAmount() { return g("amount"); }
        public CurrencyCode getCurrencyCode() { return g("currencyCode"); }
    }

    public static class Image extends Obj<Image> {
        Image(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            if (n.equals("transformedSrc")) return str(v, n);
            throw bad(n, v);
        }

        public String getTransformedSrc() { return g("transformedSrc"); }
    }

    public static class Collection extends Obj<Collection> implements Node {
        Collection(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "title" -> str(v, n);
                case "image" -> new Image(v.getAsJsonObject());
                case "products" -> new Connection<>(v.getAsJsonObject(), e -> new ProductEdge(e.getAsJsonObject()));
                default -> throw bad(n, v);
            };
        }

        public ID getId() { return g("id"); }
        public String getTitle() { return g("title"); }
        public Image getImage() { return g("image"); }
        public Connection<ProductEdge> getProducts() { return g("products"); }
    }

    public static class Shop extends Obj<Shop> {
        Shop(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "paymentSettings" -> new PaymentSettings(v.getAsJsonObject());
                case "refundPolicy" -> new ShopPolicy(v.getAsJsonObject());
                default -> throw bad(n, v);
            };
        }

        public PaymentSettings getPaymentSettings() { return g("paymentSettings"); }
        public ShopPolicy getRefundPolicy() { return g("refundPolicy"); }
    }

    public static class PaymentSettings extends Obj<PaymentSettings> {
        PaymentSettings(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            if (n.equals("enabledPresentmentCurrencies")) return list(v, n, e -> CurrencyCode.fromGraphQl(str(e, n)));
            throw bad(n, v);
        }

        public List<CurrencyCode> getEnabledPresentmentCurrencies() { return g("enabledPresentmentCurrencies"); }
    }

    public static class ShopPolicy extends Obj<ShopPolicy> implements Node {
        ShopPolicy(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            if (n.equals("url")) return str(v, n);
            throw bad(n, v);
        }

        public ID getId() { return g("id"); }
        public String getUrl() { return g("url"); }
    }

    public static class Customer extends Obj<Customer> {
        Customer(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "firstName", "lastName", "email", "phone" -> str(v, n);
                case "defaultAddress" -> new MailingAddress(v.getAsJsonObject());
                case "addresses" -> connection(v, e -> new MailingAddress(e.getAsJsonObject()));
                case "orders" -> new Connection<>(v.getAsJsonObject(), e -> new OrderEdge(e.getAsJsonObject()));
                default -> throw bad(n, v);
            };
        }

        public ID getId() { return g("id"); }
        public String getFirstName() { return g("firstName"); }
        public String getLastName() { return g("lastName"); }
        public String getEmail() { return g("email"); }
        public String getPhone() { return g("phone"); }
        public MailingAddress getDefaultAddress() { return g("defaultAddress"); }
        public Connection<Edge<MailingAddress>> getAddresses() { return g("addresses"); }
        public Connection<OrderEdge> getOrders() { return g("orders"); }
    }

    public static class MailingAddress extends Obj<MailingAddress> implements Node {
        MailingAddress(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "name", "firstName", "lastName", "company", "address1", "address2", "city", "province",
                        "country", "zip", "phone" -> str(v, n);
                default -> throw bad(n, v);
            };
        }

        public ID getId() { return g("id"); }
        public String getName() { return g("name"); }
        public String getFirstName() { return g("firstName"); }
        public String getLastName() { return g("lastName"); }
        public String getCompany() { return g("company"); }
        public String getAddress1() { return g("address1"); }
        public String getAddress2() { return g("address2"); }
        public String getCity() { return g("city"); }
        public String getProvince() { return g("province"); }
        public String getCountry() { return g("country"); }
        public String getZip() { return g("zip"); }
        public String getPhone() { return g("phone"); }
    }

    public static class Order extends Obj<Order> implements Node {
        Order(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "orderNumber" -> jsonAsInteger(v, n);
                case "financialStatus" -> OrderFinancialStatus.fromGraphQl(str(v, n));
                case "processedAt" -> DateTime.parse(str(v, n));
                case "statusUrl" -> str(v, n);
                case "currentSubtotalPrice", "totalTaxV2", "totalShippingPriceV2" -> new MoneyV2(v.getAsJsonObject());
                case "shippingAddress" -> new MailingAddress(v.getAsJsonObject());
                case "lineItems" -> new Connection<>(v.getAsJsonObject(), e -> new OrderLineItemEdge(e.getAsJsonObject()));
                default -> throw bad(n, v);
            };
        }

        public ID getId() { return g("id"); }
        public Integer getOrderNumber() { return g("orderNumber"); }
        public OrderFinancialStatus getFinancialStatus() { return g("financialStatus"); }
        public DateTime getProcessedAt() { return g("processedAt"); }
        public String getStatusUrl() { return g("statusUrl"); }
        public MoneyV2 getCurrentSubtotalPrice() { return g("currentSubtotalPrice"); }
        public MoneyV2 getTotalTaxV2() { return g("totalTaxV2"); }
        public MoneyV2 getTotalShippingPriceV2() { return g("totalShippingPriceV2"); }
        public MailingAddress getShippingAddress() { return g("shippingAddress"); }
        public Connection<OrderLineItemEdge> getLineItems() { return g("lineItems"); }
    }

    public static class OrderLineItem extends Obj<OrderLineItem> {
        OrderLineItem(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "title" -> str(v, n);
                case "quantity" -> jsonAsInteger(v, n);
                case "variant" -> new ProductVariant(v.getAsJsonObject());
                default -> throw bad(n, v);
            };
        }

        public String getTitle() { return g("title"); }
        public Integer getQuantity() { return g("quantity"); }
        public ProductVariant getVariant() { return g("variant"); }
    }

    public static class Mutation extends Obj<Mutation> {
        public Mutation(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            JsonObject o = v.getAsJsonObject();
            return switch (n) {
                case "customerAccessTokenCreate" -> new CustomerAccessTokenCreatePayload(o);
                case "customerCreate" -> new CustomerCreatePayload(o);
                case "customerRecover" -> new CustomerRecoverPayload(o);
                case "customerUpdate" -> new CustomerUpdatePayload(o);
                case "customerAddressCreate" -> new CustomerAddressCreatePayload(o);
                case "customerAddressUpdate" -> new CustomerAddressUpdatePayload(o);
                case "customerAddressDelete" -> new CustomerAddressDeletePayload(o);
                case "customerDefaultAddressUpdate" -> new CustomerDefaultAddressUpdatePayload(o);
                case "checkoutCreate" -> new CheckoutCreatePayload(o);
                case "checkoutCustomerAssociateV2" -> new CheckoutCustomerAssociateV2Payload(o);
                default -> throw bad(n, v);
            };
        }

        public CustomerAccessTokenCreatePayload getCustomerAccessTokenCreate() { return g("customerAccessTokenCreate"); }
        public CustomerCreatePayload getCustomerCreate() { return g("customerCreate"); }
        public CustomerRecoverPayload getCustomerRecover() { return g("customerRecover"); }
        public CustomerUpdatePayload getCustomerUpdate() { return g("customerUpdate"); }
        public CustomerAddressCreatePayload getCustomerAddressCreate() { return g("customerAddressCreate"); }
        public CustomerAddressUpdatePayload getCustomerAddressUpdate() { return g("customerAddressUpdate"); }
        public CustomerAddressDeletePayload getCustomerAddressDelete() { return g("customerAddressDelete"); }
        public CustomerDefaultAddressUpdatePayload getCustomerDefaultAddressUpdate() { return g("customerDefaultAddressUpdate"); }
        public CheckoutCreatePayload getCheckoutCreate() { return g("checkoutCreate"); }
        public CheckoutCustomerAssociateV2Payload getCheckoutCustomerAssociateV2() { return g("checkoutCustomerAssociateV2"); }
    }

    /** The payloads of the customer mutations: customerUserErrors plus the one field each adds. */
    public abstract static class CustomerPayload<T extends CustomerPayload<T>> extends Obj<T> {
        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "customerUserErrors" -> list(v, n, e -> new CustomerUserError(e.getAsJsonObject()));
                case "customer" -> new Customer(v.getAsJsonObject());
                case "customerAddress" -> new MailingAddress(v.getAsJsonObject());
                case "customerAccessToken" -> new CustomerAccessToken(v.getAsJsonObject());
                case "deletedCustomerAddressId" -> str(v, n);
                default -> throw bad(n, v);
            };
        }

        public List<CustomerUserError> getCustomerUserErrors() { return g("customerUserErrors"); }
    }

    public static class CustomerAccessTokenCreatePayload extends CustomerPayload<CustomerAccessTokenCreatePayload> {
        CustomerAccessTokenCreatePayload(JsonObject fields) throws SchemaViolationError { read(fields); }

        public CustomerAccessToken getCustomerAccessToken() { return g("customerAccessToken"); }
    }

    public static class CustomerCreatePayload extends CustomerPayload<CustomerCreatePayload> {
        CustomerCreatePayload(JsonObject fields) throws SchemaViolationError { read(fields); }

        public Customer getCustomer() { return g("customer"); }
    }

    public static class CustomerRecoverPayload extends CustomerPayload<CustomerRecoverPayload> {
        CustomerRecoverPayload(JsonObject fields) throws SchemaViolationError { read(fields); }
    }

    public static class CustomerUpdatePayload extends CustomerPayload<CustomerUpdatePayload> {
        CustomerUpdatePayload(JsonObject fields) throws SchemaViolationError { read(fields); }

        public Customer getCustomer() { return g("customer"); }
    }

    public static class CustomerAddressCreatePayload extends CustomerPayload<CustomerAddressCreatePayload> {
        CustomerAddressCreatePayload(JsonObject fields) throws SchemaViolationError { read(fields); }

        public MailingAddress getCustomerAddress() { return g("customerAddress"); }
    }

    public static class CustomerAddressUpdatePayload extends CustomerPayload<CustomerAddressUpdatePayload> {
        CustomerAddressUpdatePayload(JsonObject fields) throws SchemaViolationError { read(fields); }

        public MailingAddress getCustomerAddress() { return g("customerAddress"); }
    }

    public static class CustomerAddressDeletePayload extends CustomerPayload<CustomerAddressDeletePayload> {
        CustomerAddressDeletePayload(JsonObject fields) throws SchemaViolationError { read(fields); }

        public String getDeletedCustomerAddressId() { return g("deletedCustomerAddressId"); }
    }

    public static class CustomerDefaultAddressUpdatePayload extends CustomerPayload<CustomerDefaultAddressUpdatePayload> {
        CustomerDefaultAddressUpdatePayload(JsonObject fields) throws SchemaViolationError { read(fields); }

        public Customer getCustomer() { return g("customer"); }
    }

    public static class CustomerAccessToken extends Obj<CustomerAccessToken> {
        CustomerAccessToken(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            if (n.equals("accessToken")) return str(v, n);
            throw bad(n, v);
        }

        public String getAccessToken() { return g("accessToken"); }
    }

    public static class CustomerUserError extends Obj<CustomerUserError> {
        CustomerUserError(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "field" -> list(v, n, e -> str(e, n));
                case "message" -> str(v, n);
                default -> throw bad(n, v);
            };
        }

        public List<String> getField() { return g("field"); }
        public String getMessage() { return g("message"); }
    }

    /** The payloads of checkoutCreate and checkoutCustomerAssociateV2. */
    public abstract static class CheckoutPayload<T extends CheckoutPayload<T>> extends Obj<T> {
        Object value(String n, JsonElement v) throws SchemaViolationError {
            return switch (n) {
                case "checkout" -> new Checkout(v.getAsJsonObject());
                case "checkoutUserErrors" -> list(v, n, e -> new CheckoutUserError(e.getAsJsonObject()));
                default -> throw bad(n, v);
            };
        }

        public Checkout getCheckout() { return g("checkout"); }
        public List<CheckoutUserError> getCheckoutUserErrors() { return g("checkoutUserErrors"); }
    }

    public static class CheckoutCreatePayload extends CheckoutPayload<CheckoutCreatePayload> {
        CheckoutCreatePayload(JsonObject fields) throws SchemaViolationError { read(fields); }
    }

    public static class CheckoutCustomerAssociateV2Payload extends CheckoutPayload<CheckoutCustomerAssociateV2Payload> {
        CheckoutCustomerAssociateV2Payload(JsonObject fields) throws SchemaViolationError { read(fields); }
    }

    public static class Checkout extends Obj<Checkout> implements Node {
        Checkout(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            if (n.equals("webUrl")) return str(v, n);
            throw bad(n, v);
        }

        public ID getId() { return g("id"); }
        public String getWebUrl() { return g("webUrl"); }
    }

    public static class CheckoutUserError extends Obj<CheckoutUserError> {
        CheckoutUserError(JsonObject fields) throws SchemaViolationError { read(fields); }

        Object value(String n, JsonElement v) throws SchemaViolationError {
            if (n.equals("message")) return str(v, n);
            throw bad(n, v);
        }

        public String getMessage() { return g("message"); }
    }

    // ---- inputs: each set field is written, a null one as null ----

    public abstract static class InputObject<T extends InputObject<T>> implements Serializable {
        private final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

        T set(String name, Object value) {
            fields.put(name, value);
            return (T) this;
        }

        void appendTo(StringBuilder b) {
            b.append('{');
            String separator = "";
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                b.append(separator).append(field.getKey()).append(':');
                write(b, field.getValue());
                separator = ",";
            }
            b.append('}');
        }
    }

    public static class CheckoutCreateInput extends InputObject<CheckoutCreateInput> {
        public CheckoutCreateInput setEmail(String email) { return set("email", email); }
        public CheckoutCreateInput setNote(String note) { return set("note", note); }
        public CheckoutCreateInput setLineItems(List<CheckoutLineItemInput> lineItems) { return set("lineItems", lineItems); }
        public CheckoutCreateInput setShippingAddress(MailingAddressInput address) { return set("shippingAddress", address); }
        public CheckoutCreateInput setCustomAttributes(List<AttributeInput> attributes) { return set("customAttributes", attributes); }
        public CheckoutCreateInput setAllowPartialAddresses(Boolean allow) { return set("allowPartialAddresses", allow); }
        public CheckoutCreateInput setPresentmentCurrencyCode(CurrencyCode code) { return set("presentmentCurrencyCode", code); }
    }

    public static class CheckoutLineItemInput extends InputObject<CheckoutLineItemInput> {
        public CheckoutLineItemInput(int quantity, ID variantId) {
            set("quantity", quantity);
            set("variantId", variantId);
        }
    }

    public static class AttributeInput extends InputObject<AttributeInput> {
        public AttributeInput(String key, String value) {
            set("key", key);
            set("value", value);
        }
    }

    public static class MailingAddressInput extends InputObject<MailingAddressInput> {
        public MailingAddressInput setFirstName(String value) { return set("firstName", value); }
        public MailingAddressInput setLastName(String value) { return set("lastName", value); }
        public MailingAddressInput setCompany(String value) { return set("company", value); }
        public MailingAddressInput setAddress1(String value) { return set("address1", value); }
        public MailingAddressInput setAddress2(String value) { return set("address2", value); }
        public MailingAddressInput setCity(String value) { return set("city", value); }
        public MailingAddressInput setProvince(String value) { return set("province", value); }
        public MailingAddressInput setCountry(String value) { return set("country", value); }
        public MailingAddressInput setZip(String value) { return set("zip", value); }
        public MailingAddressInput setPhone(String value) { return set("phone", value); }
    }

    public static class CustomerAccessTokenCreateInput extends InputObject<CustomerAccessTokenCreateInput> {
        public CustomerAccessTokenCreateInput(String email, String password) {
            set("email", email);
            set("password", password);
        }
    }

    public static class CustomerCreateInput extends InputObject<CustomerCreateInput> {
        public CustomerCreateInput(String email, String password) {
            set("email", email);
            set("password", password);
        }

        public CustomerCreateInput setFirstName(String value) { return set("firstName", value); }
        public CustomerCreateInput setLastName(String value) { return set("lastName", value); }
        public CustomerCreateInput setPhone(String value) { return set("phone", value); }
    }

    public static class CustomerUpdateInput extends InputObject<CustomerUpdateInput> {
        public CustomerUpdateInput setFirstName(String value) { return set("firstName", value); }
        public CustomerUpdateInput setLastName(String value) { return set("lastName", value); }
        public CustomerUpdateInput setEmail(String value) { return set("email", value); }
        public CustomerUpdateInput setPhone(String value) { return set("phone", value); }
    }

    // ---- enums ----

    public enum ProductSortKeys { TITLE, BEST_SELLING, PRICE }

    public enum OrderFinancialStatus {
        AUTHORIZED, PAID, PARTIALLY_PAID, PARTIALLY_REFUNDED, PENDING, REFUNDED, VOIDED, UNKNOWN_VALUE;

        public static OrderFinancialStatus fromGraphQl(String value) {
            if (value == null) return null;
            try {
                return valueOf(value);
            } catch (IllegalArgumentException e) {
                return UNKNOWN_VALUE;
            }
        }
    }

    public enum CurrencyCode {
        AED, AFN, ALL, AMD, ANG, AOA, ARS, AUD, AWG, AZN, BAM, BBD, BDT, BGN, BHD, BIF, BMD, BND, BOB, BRL, BSD,
        BTN, BWP, BYN, BYR, BZD, CAD, CDF, CHF, CLP, CNY, COP, CRC, CVE, CZK, DJF, DKK, DOP, DZD, EGP, ERN, ETB,
        EUR, FJD, FKP, GBP, GEL, GHS, GIP, GMD, GNF, GTQ, GYD, HKD, HNL, HRK, HTG, HUF, IDR, ILS, INR, IQD, IRR,
        ISK, JEP, JMD, JOD, JPY, KES, KGS, KHR, KID, KMF, KRW, KWD, KYD, KZT, LAK, LBP, LKR, LRD, LSL, LTL, LVL,
        LYD, MAD, MDL, MGA, MKD, MMK, MNT, MOP, MRU, MUR, MVR, MWK, MXN, MYR, MZN, NAD, NGN, NIO, NOK, NPR, NZD,
        OMR, PAB, PEN, PGK, PHP, PKR, PLN, PYG, QAR, RON, RSD, RUB, RWF, SAR, SBD, SCR, SDG, SEK, SGD, SHP, SLL,
        SOS, SRD, SSP, STD, SYP, SZL, THB, TJS, TMT, TND, TOP, TRY, TTD, TWD, TZS, UAH, UGX, USD, UYU, UZS, VEF,
        VES, VND, VUV, WST, XAF, XCD, XOF, XPF, YER, ZAR, ZMW, UNKNOWN_VALUE;

        public static CurrencyCode fromGraphQl(String value) {
            if (value == null) return null;
            try {
                return valueOf(value);
            } catch (IllegalArgumentException e) {
                return UNKNOWN_VALUE;
            }
        }
    }
}
