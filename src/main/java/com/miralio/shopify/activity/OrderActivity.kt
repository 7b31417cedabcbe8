/*
 * Shows a paged list of the signed-in customer's orders from the Storefront API, with
 * pull-to-refresh and loading of further pages as the list scrolls. onCreate builds the layout and
 * the TinyDB store, then initData wires the adapter and listeners and starts the first load.
 * getOrderListApi builds an order query from the stored token, the currency code and orderCursor.
 * Its callback appends the returned edges to arrayList, the same list the adapter shows.
 * orderCursor and hasNextOrderPage carry paging state from one call to the next, and a refresh
 * resets both. refreshEmptyView shows or hides the empty view according to the list size.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.adapter.OrderSectionAdapter
import com.miralio.shopify.databinding.ActivityOrderBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.ViewUtils
import com.shopify.buy3.Storefront

class OrderActivity : BaseActivity() {
    /**
     * This one list instance is handed to the adapter, so it is changed in place and never
     * reassigned; a new list would leave the adapter drawing the old one.
     */
    internal var arrayList: ArrayList<Storefront.OrderEdge>? = null
    private var binding: ActivityOrderBinding? = null
    private var context: FragmentActivity? = null
    internal var orderAdapter: OrderSectionAdapter? = null
    /**
     * Cursor of the last edge received; null asks for the first page.
     */
    internal var orderCursor: String? = null
    private var tinyDB: TinyDB? = null
    /**
     * Starts true so scrolling may load before any response arrives; after that it mirrors the
     * server's pageInfo.
     */
    internal var hasNextOrderPage: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        context = this@OrderActivity
        tinyDB = TinyDB(context)
        initData()
    }

    private fun initData() {
        val binding = binding ?: return
        val context = context ?: return

        arrayList = ArrayList()
        orderAdapter = OrderSectionAdapter(context, arrayList!!)
        binding.recyclerView.adapter = orderAdapter
        orderAdapter?.setOnItemClickListener(object : OrderSectionAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val model = arrayList?.get(position) ?: return
                // The edge is passed as a Serializable extra under "model", the key
                // OrderDetailActivity.initMetaData reads.
                startActivity(Intent(context, OrderDetailActivity::class.java).putExtra("model", model))
            }
        })

        ViewUtils.setOnNextPageListener(binding.recyclerView, 10) {
            if (hasNextOrderPage) {
                // A page load continues from the current orderCursor and keeps the rows already
                // shown.
                getOrderListApi(isRefresh = false)
            }
        }

        binding.swipeToRefresh.setOnRefreshListener { getOrderListApi(isRefresh = true) }
        // The first load runs as a refresh, so paging state starts clean.
        getOrderListApi(true)

        binding.backImage.setOnClickListener {
            onBackPressed()
        }
    }

    private fun getOrderListApi(isRefresh: Boolean) {
        val binding = binding ?: return
        val context = context ?: return

        // A refresh empties the list and redraws before the request, so old rows don't stay on
        // screen while it runs.
        if (isRefresh) {
            hasNextOrderPage = true
            orderCursor = null
            arrayList?.clear()
            orderAdapter?.notifyDataSetChanged()
        }

        binding.swipeToRefresh.isRefreshing = true
        binding.noDataFound.visibility = View.GONE

        // An absent or empty token or currency code sends nothing; the spinner stops and the
        // empty view shows.
        val token = tinyDB?.getString("token")?.takeIf { it.isNotEmpty() } ?: return refreshEmptyView()
        val currencyCode = tinyDB?.currencyCode?.takeIf { it.isNotEmpty() } ?: return refreshEmptyView()

        val query = Query.orderList(token , orderCursor , currencyCode)
        MasterApi(context, query, object : MasterApiInterface {
            // The callback comes off the main thread; the list is changed on the UI thread, where
            // the RecyclerView reads it.
            override fun onSuccess(response: Storefront.QueryRoot, message: String?) = runOnUiThread {

                // Clearing again here means a refresh response replaces whatever the list holds
                // when it arrives.
                if (isRefresh) arrayList?.clear()

                // Without a customer no orders are added; the spinner still stops and the list is
                // redrawn.
                val customer : Storefront.Customer? = response.customer
                val orders = customer?.orders
                if (orders != null) {
                    // A missing pageInfo counts as no further page and stops scroll loads.
                    hasNextOrderPage = orders.pageInfo?.hasNextPage ?: false

                    orders.edges?.forEach {
                        // The cursor ends as the last edge's cursor; for edges with cursors a, b,
                        // c the next page request uses c.
                        orderCursor = it?.cursor
                        arrayList?.add(it)
                    }
                }

                binding.swipeToRefresh.isRefreshing = false
                refreshEmptyView()
                orderAdapter?.notifyDataSetChanged()
            }

            override fun onFail(t: String?) {
                runOnUiThread {
                    binding.swipeToRefresh.isRefreshing = false
                    refreshEmptyView()
                }
            }
        })
    }

    internal fun refreshEmptyView() {
        val binding = binding ?: return
        if (context == null) return

        binding.swipeToRefresh.isRefreshing = false
        // For a list of size 0, takeIf yields null, so the elvis branch shows the empty view; a
        // null list shows it too.
        arrayList?.takeIf { it.size > 0 }?.also {
            MethodMaster.hide(binding.noDataFound)
        } ?: MethodMaster.show(binding.noDataFound)
    }
}
