/*
 * Builds the home screen: a list of collection sections drawn by ProductSectionAdapter, plus a
 * search bar that opens SearchProductActivity. onCreateView inflates the binding and keeps the
 * activity, then initData connects the adapter, paging, click handlers and pull-to-refresh and
 * requests the first page. getCollectionListApi sends Query.mainCollectionList with the saved
 * cursor and the currency code stored in TinyDB. On success it appends to arrayList, the list the
 * adapter holds, only the collections that contain products. Paging state lives in
 * hasNextCollectionPage and collectionCursor and is reset whenever a load runs with isClear true.
 */
package com.miralio.shopify.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.activity.ProductListActivity
import com.miralio.shopify.activity.SearchProductActivity
import com.miralio.shopify.adapter.HomeBannerImageAdapter
import com.miralio.shopify.adapter.ProductSectionAdapter
import com.miralio.shopify.databinding.FragmentHomeBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.ViewUtils
import com.shopify.buy3.Storefront
import java.util.ArrayList

class HomeFragment : Fragment(){

    /**
     * Set in onCreateView; initData and getCollectionListApi do nothing while it is null.
     */
    private var context: FragmentActivity? = null
    /**
     * Created from the activity in onCreateView and read in getCollectionListApi for the stored
     * currency code.
     */
    private var tinyDB: TinyDB? = null
    /**
     * Starts true. Each successful response replaces it with hasNextPage, or true when pageInfo is
     * missing.
     */
    var hasNextCollectionPage = true
    var collectionCursor: String? = null
    var arrayList: ArrayList<Storefront.Collection>? = null
    private var arrayListProductImage: ArrayList<Int>? = null
    var productAdapter: ProductSectionAdapter? = null
    private var homeBannerImageAdapter: HomeBannerImageAdapter? = null
    private var binding:FragmentHomeBinding? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): HomeFragment {
            val fragment = HomeFragment()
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
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        context = this.activity
        tinyDB = TinyDB(context)
        // initData relies on binding and context, so it runs after both are assigned, and it
        // starts the first load.
        initData()

        return  binding?.root
    }

    private fun initData() {

        context?.let { context ->

            binding?.let { binding ->
                arrayList  = arrayListOf()
                arrayListProductImage = arrayListOf()

                // The adapter gets this same list object, so later adds and clears reach it
                // directly.
                productAdapter = ProductSectionAdapter(context, arrayList!!)
                binding.recyclerView.adapter = productAdapter
                // Only continues paging while the last response reported more pages, and appends
                // from the saved cursor.
                ViewUtils.setOnNextPageListener(binding.recyclerView, 10) {
                    if (hasNextCollectionPage) getCollectionListApi(false)
                }

                productAdapter?.let { adapter ->
                    adapter.setOnItemClickListener(object : ProductSectionAdapter.OnItemClickListener {
                        // Opens the detail screen with the product's id as a string extra.
                        override fun onItemClick(product: Storefront.Product) {
                            startActivity(Intent(context, ProductDetailActivity::class.java)
                                .putExtra("productId", product?.id.toString()))
                        }

                        // position indexes arrayList, the collections, not a product. The first
                        // product's type of that collection is passed on, and no title extra is
                        // added here.
                        override fun onViewAllClick(position: Int) {
                            arrayList?.get(position)?.let {
                                it.let {
                                    arrayList?.get(position)?.products?.edges?.takeIf { edges -> edges.isNotEmpty() }?.let { it ->
                                        startActivity(Intent(context, ProductListActivity::class.java)
                                            .putExtra("productType", it[0]?.node?.productType.toString()))
                                    }
                                }
                            }
                        }

                    })
                }

                binding.searchLayout.setOnClickListener {
                    startActivity(Intent(context, SearchProductActivity::class.java))
                    // Zero enter and exit animations swap to the search screen with no transition.
                    context.overridePendingTransition(0, 0);
                }

                binding.swipeToRefresh.setOnRefreshListener {
                    // true restarts from the first page and replaces the list on success.
                    getCollectionListApi(true)
                }
                getCollectionListApi(true)

            }
        }
    }

    private fun getCollectionListApi(isClear: Boolean) {
        binding?.let { binding ->
            context?.let { context ->
                if (isClear) {
                    // Resetting here lets a refresh restart paging even after the last page was
                    // reached.
                    hasNextCollectionPage = true
                    collectionCursor = null
                }
                // With no stored currency code no request is sent and no spinner is shown;
                // ShopifyFragment places a new Home once the shop's currencies are cached.
                tinyDB?.currencyCode?.takeIf { it.isNotEmpty() }?.let { currencyCode ->
                    binding.swipeToRefresh.isRefreshing = true
                    // Example: a refresh with stored code "USD" sends mainCollectionList(null,
                    // "USD"), which asks for the first page.
                    val query = Query.mainCollectionList(collectionCursor, currencyCode)
                    MasterApi(context, query, object : MasterApiInterface {
                        // The callback comes off the main thread; the list is changed on the UI
                        // thread, where the RecyclerView reads it.
                        override fun onSuccess(response: Storefront.QueryRoot, message: String?) = context.runOnUiThread {
                            // Clearing waits for a response, so a failed refresh keeps the current
                            // sections.
                            if (isClear) arrayList?.clear()
                            response.collections?.let { data ->
                                hasNextCollectionPage = data.pageInfo?.hasNextPage ?: true

                                // The cursor moves on for every edge, including those filtered
                                // out, so the next page starts after the last edge received, not
                                // the last one shown. Example: edges a (with products) and b
                                // (empty) add only a, and collectionCursor becomes b.
                                data.edges?.map {
                                    collectionCursor = it?.cursor
                                    // Only collections that contain products are shown
                                    it?.node?.let { node ->
                                        if (!node.products?.edges.isNullOrEmpty()) node else null
                                    }?.let {
                                        arrayList?.add(it)
                                    }
                                }

                                // Spinner, empty view and redraw are updated only when the
                                // response carries collections.
                                binding.swipeToRefresh.isRefreshing = false
                                refreshEmptyView()
                                productAdapter?.notifyDataSetChanged()
                            }
                        }

                        override fun onFail(errorMessage: String?) {
                            // Uses the fragment's activity property, which is null once the
                            // fragment is detached, so no UI work runs then.
                            activity?.runOnUiThread {
                                binding.swipeToRefresh.isRefreshing = false
                                refreshEmptyView()
                            }
                        }

                    })
                }
            }
        }
    }

    fun refreshEmptyView() {
        if (binding != null && context != null) {
            (arrayList?.run { if (this.size > 0) this else null })?.let {

            } ?: run {

            }
        }
    }

}
