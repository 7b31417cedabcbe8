/*
 * Searches store products by keyword and shows them in a paged list; tapping a product opens its
 * detail screen. Typing schedules inputFinishChecker, which starts a fresh search once the edits
 * stop; scrolling near the end fetches the next page from productCursor, and pull-to-refresh
 * repeats the current search. Every path goes through getProductListApi. It numbers each request
 * and applies the results on the UI thread to arrayList, which the adapter shares.
 * refreshEmptyView then picks the message shown when nothing is listed.
 */
package com.miralio.shopify.activity

import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.adapter.ProductListAdapter
import com.miralio.shopify.databinding.ActivitySearchProductBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.ViewUtils
import com.shopify.buy3.Storefront

class SearchProductActivity : BaseActivity() {

    private var binding: ActivitySearchProductBinding? = null
    private var context: FragmentActivity? = null

    private var tinyDB: TinyDB? = null
    /**
     * Holds the same list instance as arrayList, so changing arrayList and calling
     * notifyDataSetChanged updates the rows.
     */
    var productAdapter: ProductListAdapter? = null
    var arrayList: ArrayList<Storefront.Product>? = null
    /**
     * Cursor of the last product received, passed to the query so the next page resumes after it;
     * reset to null when a new search starts.
     */
    var productCursor: String? = null
    /**
     * Gates the scroll listener; it is false from the start of a new search until that search's
     * first page reports its own value.
     */
    var hasNextProductPage = true
    /** Counts the search requests; only the answer to the latest one is shown. */
    private var searchRequest = 0

    /**
     * Uptime in milliseconds of the last non-empty edit, compared against uptimeMillis in
     * inputFinishChecker.
     */
    private var last_text_edit: Long = 0
    private var delay: Long = 1000 // 1 seconds after user stops typing
    /**
     * Created while the activity is constructed, so its posts run on that thread's looper, the
     * main thread.
     */
    private var handler: Handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchProductBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // context must be set before initData, whose let blocks skip all setup while it is null.
        context = this
        tinyDB = TinyDB(this)
        initData()
    }

    private fun initData() {
        binding?.let { binding ->
            context?.let { context ->
                arrayList = ArrayList()
                productAdapter = ProductListAdapter(context, arrayList!!)
                binding.recyclerView.adapter = productAdapter
                // Pages requested here use should_clear false, so they are appended after the
                // stored cursor rather than replacing the list.
                ViewUtils.setOnNextPageListener(binding.recyclerView, 10) {
                    if (hasNextProductPage) {
                        getProductListApi(false, binding.searchEditText.text.toString().trim())
                    }
                }

                productAdapter?.setOnItemClickListener(object : ProductListAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        // The position indexes arrayList, the list the adapter draws from; the
                        // product id is sent as a string extra.
                        startActivity(Intent(context, ProductDetailActivity::class.java).putExtra("productId", arrayList?.get(position)?.id.toString()))
                    }
                })

                binding.searchEditText.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // Each keystroke cancels the pending check, so only the last edit of a
                        // burst can start a search.
                        handler.removeCallbacks(inputFinishChecker)
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun afterTextChanged(p0: Editable?) {
                        // Clearing the box sends no request: the list is emptied at once, and
                        // refreshEmptyView then shows the search_here prompt.
                        if (p0.toString().isNotEmpty()) {
                            last_text_edit = SystemClock.uptimeMillis()
                            handler.postDelayed(inputFinishChecker, delay)
                        } else {
                            arrayList?.clear()
                            productAdapter?.notifyDataSetChanged()
                            refreshEmptyView()
                        }
                    }

                })

                binding.backImage.setOnClickListener {
                    onBackPressed()
                }

                binding.swipeToRefresh.setOnRefreshListener {
                    val searchedText = binding.searchEditText.text.toString().trim()
                    // An empty box sends no request.
                    if (searchedText.isNotEmpty()) {
                        getProductListApi(true, searchedText)
                    }
                }
            }
        }
    }

    /**
     * With should_clear true, this restarts the search from the first page and replaces the list
     * when the answer arrives. With false, it requests the page after productCursor and appends
     * it. No request is sent without a stored non-empty currency code.
     */
    private fun getProductListApi(should_clear: Boolean, searchKeyword: String = "") {
        binding?.let { binding ->
            context?.let { context ->
                // A new search asks for no next page until its first page arrives.
                if (should_clear) {
                    hasNextProductPage = false
                    productCursor = null
                }
                // The spinner shows for every request and is stopped in both callbacks.
                binding.swipeToRefresh.isRefreshing = true
                binding.noDataFoundLayout.visibility = View.GONE
                tinyDB?.currencyCode?.takeIf { it.isNotEmpty() }?.let { currencyCode ->
                    val query = Query.productSearchQuery(searchKeyword, productCursor, currencyCode)
                    // The number is taken before sending, so any later call makes this answer
                    // stale.
                    val request = ++searchRequest
                    MasterApi(context, query, object : MasterApiInterface {
                        // Results arrive off the main thread; the list is changed on the UI thread,
                        // where the RecyclerView reads it. An answer to an earlier request than the
                        // latest is dropped.
                        override fun onSuccess(response: Storefront.QueryRoot, message: String?) = runOnUiThread {
                            if (request != searchRequest) return@runOnUiThread
                            // Old results are cleared only when the new page arrives, so they stay
                            // visible while it loads.
                            if (should_clear) {
                                arrayList?.clear()
                            }

                            response.products?.let { products ->
                                hasNextProductPage = products.pageInfo?.hasNextPage ?: true
                                products.edges?.forEach { edge ->
                                    productCursor = edge?.cursor
                                    edge?.node?.let { product ->
                                        arrayList?.add(product)
                                    }
                                }
                            }
                            binding.swipeToRefresh.isRefreshing = false
                            refreshEmptyView()
                            productAdapter?.notifyDataSetChanged()
                        }

                        // A failure leaves the list as it was, stops the spinner and rechecks the
                        // empty view.
                        override fun onFail(t: String?) {
                            runOnUiThread {
                                binding.swipeToRefresh.isRefreshing = false
                                refreshEmptyView()
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Hides the message while any product is listed. Otherwise it shows search_here for an empty
     * box and no_product_available after a search.
     */
    fun refreshEmptyView() {
        binding?.let { binding ->
            context?.let { context ->
                if (arrayList != null && arrayList!!.size > 0) {
                    MethodMaster.hide(binding.noDataFoundLayout)
                } else {
                    if (binding.searchEditText.text.toString().trim().isEmpty()) {
                        binding.noDataFound.text = context.resources.getString(R.string.search_here)
                    } else {
                        binding.noDataFound.text = context.resources.getString(R.string.no_product_available)
                    }
                    MethodMaster.show(binding.noDataFoundLayout)
                }
            }
        }
    }

    private val inputFinishChecker = Runnable {
        // Each keystroke cancels the pending check, so this only passes for the last edit; the 500
        // ms slack keeps a timely post from failing on clock jitter. The edit time is read from
        // the Handler's own clock, so a wall clock change cannot drop the search.
        if (SystemClock.uptimeMillis() > last_text_edit + delay - 500) {
            // The box is read now rather than when the check was posted, so the search uses the
            // final text.
            binding?.let { binding ->
                binding.noDataFoundLayout.visibility = View.GONE
                getProductListApi(true, binding.searchEditText.text.toString().trim())
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Zero resources for both animations turn off the exit transition.
        overridePendingTransition(0, 0)
    }
}
