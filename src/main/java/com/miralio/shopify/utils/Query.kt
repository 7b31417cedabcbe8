/*
 * Builds Storefront GraphQL query and mutation objects with the Buy SDK's builders. Nothing here
 * sends a request: callers run the returned object and read back only the fields selected. Public
 * functions stay thin. Each one picks a root field and delegates shared selections to private
 * extensions, so changing the card or price selection reaches every product list at once. Paged
 * lists select each edge's cursor and pageInfo.hasNextPage, and the caller passes the last cursor
 * back for the following page.
 */
package com.miralio.shopify.utils

import android.content.Context
import com.miralio.shopify.R
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * The Storefront queries and mutations of the screens, one per call, each selecting only the fields
 * its caller (and the adapters it feeds) reads. Prices come from each variant's presentment prices in
 * the given currency; pages are cursor based.
 */
object Query {
    /**
     * Rows per page for every paged list. It also caps how many products mainCollectionList
     * previews for each collection.
     */
    private const val PAGE_SIZE = 10

    /** The API's largest page, used where the caller reads the whole list. */
    private const val ALL = 250

    /**
     * An empty cursor becomes null, so the first page is requested without an after value. For
     * example, page("") and page(null) both give first 10 with no after, while page("abc") asks
     * for the 10 rows after that cursor.
     */
    private fun Storefront.Args.page(cursor: String?): Storefront.Args =
        first(PAGE_SIZE).after(cursor?.takeIf { it.isNotEmpty() })

    /**
     * Asks for one presentment price filtered to currencyCode, with its amount and code.
     * withCompareAtPrice false leaves out compareAtPrice, which orderList does for line items.
     */
    private fun Storefront.ProductVariantQuery.price(currencyCode: String, withCompareAtPrice: Boolean = true) =
        presentmentPrices({
            it.first(1).presentmentCurrencies(listOf(Storefront.CurrencyCode.fromGraphQl(currencyCode)))
        }) { prices ->
            prices.edges { edge ->
                edge.node { pair ->
                    pair.price { it.amount().currencyCode() }
                    // This runs inside the builder lambda, so the flag decides at build time
                    // whether the field is in the query text at all.
                    if (withCompareAtPrice) pair.compareAtPrice { it.amount() }
                }
            }
        }

    /** Title, first variant's price and first image: what the product cards show. */
    private fun Storefront.ProductQuery.card(currencyCode: String) =
        title()
            .variants({ it.first(1) }) { variants -> variants.edges { edge -> edge.node { it.price(currencyCode) } } }
            .images({ it.first(1) }) { images -> images.edges { edge -> edge.node { it.transformedSrc() } } }

    /**
     * The product lambda adds fields to each node after card; productListQuery uses it for the
     * minimum variant price. By default nothing is added. Cursors and hasNextPage are selected for
     * paging.
     */
    private fun Storefront.ConnectionQuery<Storefront.ProductQuery>.productPage(
        currencyCode: String,
        product: (Storefront.ProductQuery) -> Unit = {},
    ) = edges { edge ->
        edge.cursor().node {
            it.card(currencyCode)
            product(it)
        }
    }.pageInfo { it.hasNextPage() }

    /**
     * Asks once for at most ALL (250) tags with no pageInfo, so only that first batch is ever
     * returned.
     */
    fun productTagListQuery(): Storefront.QueryRootQuery = Storefront.query { root ->
        root.productTags({ it.first(ALL) }) { tags -> tags.edges { it.cursor().node() } }
    }

    /**
     * Reads the currencies the shop enables for presentment; TinyDB caches this list and falls
     * back to its first entry.
     */
    fun currentCurrencyQuery(): Storefront.QueryRootQuery = Storefront.query { root ->
        root.shop { shop -> shop.paymentSettings { it.enabledPresentmentCurrencies() } }
    }

    /**
     * token is a customer access token, of the kind loginQuery's customerAccessTokenCreate payload
     * returns.
     */
    fun profileQuery(token: String): Storefront.QueryRootQuery = Storefront.query { root ->
        root.customer(token) { it.id().firstName().lastName().email().phone() }
    }

    /**
     * Pages through collections. For each collection it previews the first PAGE_SIZE products as
     * cards with productType. These inner product lists select no cursor or pageInfo, so they are
     * never paged further.
     */
    fun mainCollectionList(cursor: String?, currencyCode: String): Storefront.QueryRootQuery =
        Storefront.query { root ->
            root.collections({ it.page(cursor) }) { collections ->
                collections.edges { edge ->
                    edge.cursor().node { collection ->
                        collection.title().products({ it.first(PAGE_SIZE) }) { products ->
                            products.edges { productEdge -> productEdge.node { it.card(currencyCode).productType() } }
                        }
                    }
                }.pageInfo { it.hasNextPage() }
            }
        }

    /**
     * For each collection, only the first product's productType is read, next to the title and
     * image.
     */
    fun collectionList(cursor: String?): Storefront.QueryRootQuery = Storefront.query { root ->
        root.collections({ it.page(cursor) }) { collections ->
            collections.edges { edge ->
                edge.cursor().node { collection ->
                    collection.title().image { it.transformedSrc() }
                        .products({ it.first(1) }) { products -> products.edges { productEdge -> productEdge.node { it.productType() } } }
                }
            }.pageInfo { it.hasNextPage() }
        }
    }

    /**
     * Products of one type, narrowed by the filter dialog's tag string ("tag:\"a\" OR tag:\"b\"") when there is
     * one, in the order picked on the sort sheet.
     */
    fun productListQuery(
        context: Context,
        productType: String?,
        cursor: String?,
        sortBy: String?,
        filter: String?,
        currencyCode: String,
    ): Storefront.QueryRootQuery {
        // Joins the present parts with AND, and the parentheses keep the filter's ORs inside it.
        // For example, type Shirts with filter tag:"a" OR tag:"b" gives product_type:"Shirts" AND
        // (tag:"a" OR tag:"b"). A null or empty filter leaves only the type part, and with no type
        // either the search is "".
        val search = listOfNotNull(
            productType?.let { "product_type:\"$it\"" },
            filter?.takeIf { it.isNotEmpty() }?.let { "($it)" },
        ).joinToString(" AND ")
        // Matches sortBy against localized strings, so it must be the exact label text. Null or
        // any other value gives a null key, which leaves the order to the API.
        val sortKey = when (sortBy) {
            context.getString(R.string.by_name) -> Storefront.ProductSortKeys.TITLE
            context.getString(R.string.by_most_selling) -> Storefront.ProductSortKeys.BEST_SELLING
            // Both price labels share the PRICE key. Only the higher-price label then reverses it
            // below, so lower price stays ascending.
            context.getString(R.string.by_higher_price), context.getString(R.string.by_lower_price) ->
                Storefront.ProductSortKeys.PRICE
            else -> null
        }
        return Storefront.query { root ->
            root.products({ args ->
                args.page(cursor).query(search).sortKey(sortKey)
                // reverse is set on the same args, after sortKey, inside the lambda.
                if (sortBy == context.getString(R.string.by_higher_price)) args.reverse(true)
            }) { products ->
                products.productPage(currencyCode) { product ->
                    product.priceRange { range -> range.minVariantPrice { it.amount() } }
                }
            }
        }
    }

    /**
     * text goes to the query argument unchanged. Nodes get cards only, with no price range added.
     */
    fun productSearchQuery(text: String, cursor: String?, currencyCode: String): Storefront.QueryRootQuery =
        Storefront.query { root ->
            root.products({ it.page(cursor).query(text) }) { it.productPage(currencyCode) }
        }

    /**
     * Looks the product up through node with onProduct, so an id of another type returns no
     * product fields. Up to ALL variants come with stock, image, selected options and price,
     * enough to match a picked combination of options.
     */
    fun productDetailQuery(productId: String?, currencyCode: String): Storefront.QueryRootQuery =
        Storefront.query { root ->
            root.node(ID(productId)) { node ->
                node.onProduct { product ->
                    product.title().description().tags()
                        .options { it.name().values() }
                        .variants({ it.first(ALL) }) { variants ->
                            variants.edges { edge ->
                                edge.node { variant ->
                                    variant.quantityAvailable()
                                        .image { it.transformedSrc() }
                                        .selectedOptions { it.name().value() }
                                        .price(currencyCode)
                                }
                            }
                        }
                }
            }
        }

    /**
     * Selects both the token and the user error messages. The caller tells success from failure by
     * which of these comes back filled.
     */
    fun loginQuery(email: String, password: String): Storefront.MutationQuery = Storefront.mutation { root ->
        root.customerAccessTokenCreate(Storefront.CustomerAccessTokenCreateInput(email, password)) { payload ->
            payload.customerAccessToken { it.accessToken() }.customerUserErrors { it.message() }
        }
    }

    /**
     * phone may be null and is passed to setPhone as it is. Only the new customer's id and error
     * messages come back.
     */
    fun registerQuery(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        phone: String?,
    ): Storefront.MutationQuery = Storefront.mutation { root ->
        val input = Storefront.CustomerCreateInput(email, password)
            .setFirstName(firstName)
            .setLastName(lastName)
            .setPhone(phone)
        root.customerCreate(input) { payload -> payload.customer { it.id() }.customerUserErrors { it.message() } }
    }

    /**
     * Selects only user errors, so a successful request shows up as an empty error list.
     */
    fun resetPasswordQuery(email: String): Storefront.MutationQuery = Storefront.mutation { root ->
        root.customerRecover(email) { payload -> payload.customerUserErrors { it.message() } }
    }

    /**
     * Unlike registerQuery, email is set through the setter because CustomerUpdateInput has no
     * required fields. token picks the customer to change.
     */
    fun updateProfileQuery(
        token: String,
        firstName: String,
        lastName: String,
        email: String,
        phone: String?,
    ): Storefront.MutationQuery = Storefront.mutation { root ->
        val input = Storefront.CustomerUpdateInput()
            .setFirstName(firstName)
            .setLastName(lastName)
            .setEmail(email)
            .setPhone(phone)
        root.customerUpdate(token, input) { payload -> payload.customer { it.id() }.customerUserErrors { it.message() } }
    }

    /** The address book with the default address's id; rows carry every field the edit screen fills. */
    fun addressList(token: String, cursor: String?): Storefront.QueryRootQuery = Storefront.query { root ->
        root.customer(token) { customer ->
            customer.defaultAddress { }
                .addresses({ it.page(cursor) }) { addresses ->
                    addresses.edges { edge ->
                        edge.cursor().node {
                            // Each row selects every field an edit form fills, next to the default
                            // address selected with an empty block.
                            it.firstName().lastName().company().address1().address2().city().province().country()
                                .zip().phone()
                        }
                    }.pageInfo { it.hasNextPage() }
                }
        }
    }

    /**
     * ID wraps the raw id text. On success the payload echoes the id of the deleted address.
     */
    fun deleteAddress(token: String, id: String?): Storefront.MutationQuery = Storefront.mutation { root ->
        root.customerAddressDelete(ID(id), token) { payload ->
            payload.deletedCustomerAddressId().customerUserErrors { it.message() }
        }
    }

    /**
     * Address errors select field as well as message, unlike the customer mutations, so a message
     * can be tied to the input it concerns.
     */
    fun addAddress(token: String, input: Storefront.MailingAddressInput): Storefront.MutationQuery =
        Storefront.mutation { root ->
            root.customerAddressCreate(token, input) { payload ->
                payload.customerAddress { }.customerUserErrors { it.field().message() }
            }
        }

    /**
     * id picks the address to replace, and input carries its new fields.
     */
    fun updateAddress(token: String, id: ID, input: Storefront.MailingAddressInput): Storefront.MutationQuery =
        Storefront.mutation { root ->
            root.customerAddressUpdate(token, id, input) { payload ->
                payload.customerAddress { }.customerUserErrors { it.field().message() }
            }
        }

    /**
     * Selects the customer's new default address, so the caller can read which address is default
     * now.
     */
    fun setDefaultAddress(token: String, id: ID): Storefront.MutationQuery = Storefront.mutation { root ->
        root.customerDefaultAddressUpdate(token, id) { payload ->
            payload.customer { customer -> customer.defaultAddress { } }.customerUserErrors { it.field().message() }
        }
    }

    /**
     * Pages orders. Each order brings totals, its shipping address and up to ALL line items. Line
     * prices are selected without compareAtPrice, in the requested currency.
     */
    fun orderList(token: String, cursor: String?, currencyCode: String): Storefront.QueryRootQuery =
        Storefront.query { root ->
            root.customer(token) { customer ->
                customer.orders({ it.page(cursor) }) { orders ->
                    orders.edges { edge ->
                        edge.cursor().node { order ->
                            order.orderNumber().financialStatus().processedAt().statusUrl()
                                .currentSubtotalPrice { it.amount().currencyCode() }
                                .totalTaxV2 { it.amount() }
                                .totalShippingPriceV2 { it.amount() }
                                .shippingAddress { it.name().company().address1().address2().city().zip().country() }
                                .lineItems({ it.first(ALL) }) { lineItems ->
                                    lineItems.edges { lineEdge ->
                                        lineEdge.node { line ->
                                            line.title().quantity().variant { variant ->
                                                variant.image { it.transformedSrc() }.price(currencyCode, false)
                                            }
                                        }
                                    }
                                }
                        }
                    }.pageInfo { it.hasNextPage() }
                }
            }
        }

    /**
     * Selects the checkout with an empty block plus its error messages; the created checkout is
     * then passed on to finalCheckoutQuery.
     */
    fun checkoutQuery(input: Storefront.CheckoutCreateInput): Storefront.MutationQuery = Storefront.mutation { root ->
        root.checkoutCreate(input) { payload -> payload.checkout { }.checkoutUserErrors { it.message() } }
    }

    /**
     * Attaches the customer of token to the checkout and selects webUrl, the page where the buyer
     * completes the checkout.
     */
    fun finalCheckoutQuery(token: String, checkoutId: ID): Storefront.MutationQuery = Storefront.mutation { root ->
        root.checkoutCustomerAssociateV2(checkoutId, token) { payload ->
            payload.checkout { it.webUrl() }.checkoutUserErrors { it.message() }
        }
    }

    /** The web screen shows the shop's refund policy page under this name. */
    fun privacyPolicyQuery(): Storefront.QueryRootQuery = Storefront.query { root ->
        root.shop { shop -> shop.refundPolicy { it.url() } }
    }
}
