/*
 * Shows the shop's collections in a vertical, paged list and opens a product list for the tapped
 * collection. onCreateView inflates the binding and keeps the host activity, then initData sets up
 * the adapter, paging, item clicks and pull-to-refresh before asking for the first page. Every
 * load goes through getCollectionListApi, which builds a query from collectionCursor and appends
 * the returned collections to arrayList, the same list the adapter holds, so notifyDataSetChanged
 * is enough to redraw. hasNextCollectionPage and collectionCursor hold the paging state that the
 * scroll listener, the refresh path and the response callback share.
 */
package com.miralio.shopify.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.miralio.shopify.activity.ProductListActivity
import com.miralio.shopify.adapter.CategoryListAdapter
import com.miralio.shopify.databinding.FragmentCategoryBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.ViewUtils
import com.shopify.buy3.Storefront
import java.util.ArrayList

class CategoryFragment : Fragment() {

    /**
     * Set in onCreateView from the host activity; initData, getCollectionListApi and
     * refreshEmptyView do nothing while it is null.
     */
    private var context: FragmentActivity? = null
    private var binding: FragmentCategoryBinding? = null
    private var tinyDB: TinyDB? = null
    /**
     * Starts true so the first scroll can page. It is reset to true on every refresh and replaced
     * by the server's hasNextPage after each successful page, falling back to true when pageInfo
     * is missing.
     */
    var hasNextCollectionPage = true
    /**
     * Cursor of the last edge received; null asks Query.collectionList for the first page.
     */
    var collectionCursor: String? = null
    /**
     * The adapter is handed this same list object, so adds and clears made here are what it draws.
     */
    var arrayList: ArrayList<Storefront.Collection>? = null
    var categoryAdapter: CategoryListAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): CategoryFragment {
            val fragment = CategoryFragment()
            val args = Bundle()
            args.putBundle("bundle", bundle)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val contentData = if (arguments == null) null else arguments!!.getBundle("bundle")
            if (contentData != null) {
                if (contentData.containsKey("model")) {
                    contentData.getString("model")

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCategoryBinding.inflate(layoutInflater, container, false);
        context = this.activity
        tinyDB = TinyDB(context)
        // initData needs both binding and context, so it must run after the two assignments above;
        // it also starts the first load.
        initData()
        return binding?.root
    }

    private fun initData() {
        binding?.let { binding ->
            context?.let { context ->
                arrayList = arrayListOf()
                // The !! holds because arrayList was assigned on the line before.
                categoryAdapter = CategoryListAdapter(context, arrayList!!)
                binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.recyclerView.adapter = categoryAdapter
                // Paging fires near the end of the list; the hasNextCollectionPage check stops
                // requests once the server reports no further page.
                ViewUtils.setOnNextPageListener(binding.recyclerView, 10) {
                    if (hasNextCollectionPage) {
                        MethodMaster.log("hasNextCollectionPage responseData==>")
                        // false keeps the current items and cursor, so the next page is appended
                        // after them.
                        getCollectionListApi(false)
                    }
                }

                categoryAdapter?.let { adapter ->
                    adapter.setOnItemClickListener(object : CategoryListAdapter.SetOnItemClick {
                        override fun onItemClick(position: Int) {
                            arrayList?.get(position)?.let {
                                it.let {
                                    // The first product's type selects what the product list
                                    // shows, and a collection with no products opens nothing.
                                    // Example: tapping position 2, whose first product has type
                                    // "Shoes", starts ProductListActivity with productType "Shoes"
                                    // and that collection's title.
                                    arrayList?.get(position)?.products?.edges?.takeIf { edges -> edges.isNotEmpty() }?.let {
                                        startActivity(Intent(context, ProductListActivity::class.java)
                                            .putExtra("productType", it[0]?.node?.productType.toString())
                                            .putExtra("title", arrayList?.get(position)?.title))
                                    }
                                }
                            }
                        }
                    })
                }

                binding.swipeToRefresh.setOnRefreshListener {
                    MethodMaster.log("swipeToRefresh responseData==>")
                    // true clears the cursor and the list, reloading from the first page.
                    getCollectionListApi(true)
                }
                getCollectionListApi(true)
            }
        }
    }

    private fun getCollectionListApi(isClear: Boolean) {
        binding?.let { binding ->
            context?.let { context ->
                MethodMaster.log("getCollectionListApi responseData")
                // Resetting here lets a refresh restart paging even after the last page was
                // reached.
                if (isClear) {
                    hasNextCollectionPage = true
                    collectionCursor = null
                }
                // The spinner shows for both refreshes and next-page loads and is turned off in
                // either callback.
                binding.swipeToRefresh.isRefreshing = true
                binding.noDataFound.visibility = View.GONE
                val query = Query.collectionList(collectionCursor)

                MasterApi(context, query, object : MasterApiInterface {
                    // The callback comes off the main thread; the list is changed on the UI
                    // thread, where the RecyclerView reads it.
                    override fun onSuccess(response: Storefront.QueryRoot, message: String?) = context.runOnUiThread {
                        // The list is cleared only once a response arrives, so a failed refresh
                        // keeps the old items on screen.
                        if (isClear) arrayList?.clear()
                        response.collections?.let { data ->
                            hasNextCollectionPage = data.pageInfo?.hasNextPage ?: true

                            // map is used only for its side effects. After the loop,
                            // collectionCursor holds the last edge's cursor, which the next page
                            // starts from. Example: edges with cursors a, b, c leave
                            // collectionCursor at c.
                            data.edges?.map {
                                collectionCursor = it?.cursor

                                it?.let {
                                    it.node?.let { it1 ->
                                        arrayList?.add(it1)
                                    }
                                }
                            }

                            binding.swipeToRefresh.isRefreshing = false
                            refreshEmptyView()
                            categoryAdapter?.notifyDataSetChanged()
                        }
                    }

                    // A failure leaves the list and the paging state as they were; only the
                    // spinner and the empty view are updated.
                    override fun onFail(errorMessage: String?) {
                        context.runOnUiThread {
                            binding.swipeToRefresh.isRefreshing = false
                            refreshEmptyView()
                        }
                    }

                })
            }
        }
    }

    /**
     * Shows noDataFound when arrayList is null or empty and hides it otherwise; it is called after
     * each request completes.
     */
    fun refreshEmptyView() {
        binding?.let { binding ->
            if (context != null) {
                (arrayList?.run { if (this.size > 0) this else null })?.let {
                    MethodMaster.hide(binding.noDataFound)
                } ?: run {
                    MethodMaster.show(binding.noDataFound)
                }
            }
        }
    }
}
