// Stands in for the Mobile Buy SDK's com.shopify.buy3.GraphClient and GraphCallResult (not served): posts the
// query text to the shop's Storefront API 2021-10 and parses the answer on a background thread.
package com.shopify.buy3

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.shopify.graphql.support.TopLevelResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class GraphClient private constructor(private val url: URL, private val accessToken: String) {

    fun queryGraph(query: Storefront.QueryRootQuery): GraphCall<Storefront.QueryRoot> =
        GraphCall(this, query.toString()) { Storefront.QueryRoot(it) }

    fun mutateGraph(mutation: Storefront.MutationQuery): GraphCall<Storefront.Mutation> =
        GraphCall(this, mutation.toString()) { Storefront.Mutation(it) }

    internal fun post(body: String): JsonObject {
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/graphql")
            connection.setRequestProperty("X-Shopify-Storefront-Access-Token", accessToken)
            connection.outputStream.use { it.write(body.toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${connection.responseCode}")
            return connection.inputStream.reader().use { JsonParser.parseReader(it) }.asJsonObject
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** A loopback shop domain (localhost or 127.0.0.1, with a port) is reached over plain http. */
        @Suppress("UNUSED_PARAMETER")
        fun build(context: Context, shopDomain: String, accessToken: String): GraphClient {
            // Plain http for a loopback domain is stub-only; the SDK always builds an https URL.
            val scheme = if (shopDomain.substringBefore(':') in setOf("localhost", "127.0.0.1")) "http" else "https"
            return GraphClient(URL("$scheme://$shopDomain/api/2021-10/graphql"), accessToken)
        }
    }
}

class GraphCall<T> internal constructor(
    private val client: GraphClient,
    private val body: String,
    private val parse: (JsonObject) -> T,
) {
    /** Runs the request on its own thread and calls back on that thread. */
    fun enqueue(callback: (GraphCallResult<T>) -> Unit) {
        thread(isDaemon = true) {
            val result = try {
                val data = TopLevelResponse(client.post(body)).data
                // GraphQL errors in the answer are dropped here, whereas the SDK's GraphResponse
                // also keeps them in a list.
                GraphCallResult.Success(GraphResponse(data?.let(parse)))
            } catch (e: Exception) {
                GraphCallResult.Failure(e)
            }
            callback(result)
        }
    }
}

/** data is null when the server answered only errors. */
class GraphResponse<out T>(val data: T?)

sealed class GraphCallResult<out T> {
    class Success<out T>(val response: GraphResponse<T>) : GraphCallResult<T>()

    /** A network, HTTP or parse error. */
    class Failure(val error: Exception) : GraphCallResult<Nothing>()
}
