// A local stand-in for a shop's Storefront API server: the GraphQL schema wired to the shop.
package storefront;

import graphql.GraphQL;
import graphql.Scalars;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import storefront.Shop.O;

class Api {
    static GraphQL build(Shop shop) throws Exception {
        // The CurrencyCode enum lists only the currencies in the shop data, so a query naming any
        // other currency fails validation in this stub; the real API's enum covers the full ISO
        // currency list.
        String sdl = new String(Api.class.getResourceAsStream("/schema.graphqls").readAllBytes(), StandardCharsets.UTF_8)
                + "enum CurrencyCode { " + String.join(" ", shop.rates.keySet()) + " }\n";
        RuntimeWiring.Builder w = RuntimeWiring.newRuntimeWiring();
        for (String s : List.of("DateTime", "Decimal", "URL"))
            w.scalar(GraphQLScalarType.newScalar().name(s).coercing(Scalars.GraphQLString.getCoercing()).build());
        w.type("Node", t -> t.typeResolver(e -> e.getSchema().getObjectType((String) ((Map<?, ?>) e.getObject()).get("_type"))));
        w.type("QueryRoot", t -> t
                .dataFetcher("collections", e -> page(e, shop.collections))
                .dataFetcher("customer", e -> shop.tokens.get(e.<String>getArgument("customerAccessToken")))
                .dataFetcher("node", e -> shop.nodes.get(e.<String>getArgument("id")))
                .dataFetcher("productTags", e -> page(e, shop.tags()))
                .dataFetcher("products", e -> page(e, shop.search(e.getArgument("query"), e.getArgument("sortKey"), Boolean.TRUE.equals(e.getArgument("reverse")))))
                .dataFetcher("shop", e -> shop.shop));
        w.type("Collection", t -> t.dataFetcher("products", e -> page(e, shop.ofType(src(e).get("_kind")))));
        w.type("Product", t -> t
                .dataFetcher("images", e -> page(e, src(e).l("_images")))
                .dataFetcher("variants", e -> page(e, src(e).l("_variants")))
                .dataFetcher("priceRange", e -> new O("minVariantPrice", Shop.money(Shop.minPrice(src(e)), shop.currency))));
        w.type("ProductVariant", t -> t.dataFetcher("presentmentPrices", e -> {
            List<String> currencies = e.getArgument("presentmentCurrencies");
            BigDecimal price = (BigDecimal) src(e).get("_price"), compare = (BigDecimal) src(e).get("_compare");
            List<O> pairs = new ArrayList<>();
            for (String c : currencies == null ? shop.rates.keySet() : currencies)
                pairs.add(new O("price", Shop.money(shop.convert(price, c), c), "compareAtPrice", compare == null ? null : Shop.money(shop.convert(compare, c), c)));
            return page(e, pairs);
        }));
        w.type("Customer", t -> t
                .dataFetcher("addresses", e -> page(e, src(e).l("_addresses")))
                .dataFetcher("orders", e -> page(e, src(e).l("_orders"))));
        w.type("Order", t -> t.dataFetcher("lineItems", e -> page(e, src(e).l("_lines"))));
        w.type("Mutation", t -> t
                .dataFetcher("checkoutCreate", e -> shop.checkoutCreate(e.getArgument("input")))
                .dataFetcher("checkoutCustomerAssociateV2", e -> shop.checkoutCustomerAssociate(e.getArgument("checkoutId"), e.getArgument("customerAccessToken")))
                .dataFetcher("customerAccessTokenCreate", e -> shop.customerAccessTokenCreate(e.getArgument("input")))
                .dataFetcher("customerAddressCreate", e -> shop.addressCreate(e.getArgument("customerAccessToken"), e.getArgument("address")))
                .dataFetcher("customerAddressDelete", e -> shop.addressDelete(e.getArgument("customerAccessToken"), e.getArgument("id")))
                .dataFetcher("customerAddressUpdate", e -> shop.addressUpdate(e.getArgument("customerAccessToken"), e.getArgument("id"), e.getArgument("address")))
                .dataFetcher("customerCreate", e -> shop.customerCreate(e.getArgument("input")))
                .dataFetcher("customerDefaultAddressUpdate", e -> shop.defaultAddressUpdate(e.getArgument("customerAccessToken"), e.getArgument("addressId")))
                .dataFetcher("customerRecover", e -> shop.customerRecover(e.getArgument("email")))
                .dataFetcher("customerUpdate", e -> shop.customerUpdate(e.getArgument("customerAccessToken"), e.getArgument("customer"))));
        return GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), w.build())).build();
    }

    static O src(DataFetchingEnvironment e) { return e.getSource(); }

    /**
     * Only first and after are read here; last and before, which the real API also supports for
     * backward paging, are ignored, so such a request gets pages counted from the front.
     */
    static O page(DataFetchingEnvironment e, List<?> all) { return Shop.page(all, e.getArgument("first"), e.getArgument("after")); }
}
