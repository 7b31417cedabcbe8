/*
 * Shows a paged, sortable and tag-filterable list of Shopify Storefront products for one product
 * type taken from the launching intent. onCreate reads the extras, then initData wires the
 * RecyclerView, the click handlers and pull-to-refresh, and asks for the first page.
 * getProductListApi builds a query from productType, productCursor, shortingBy and filterString
 * and appends the results to arrayList, which ProductListAdapter shares. The filter dialog edits
 * filterList against tags cached in TinyDB, and Apply turns that selection into filterString; the
 * sort sheet sets shortingBy. Both then reload from the first page, and no request goes out until
 * initMetaData has set productType.
 */
package com.miralio.shopify.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.miralio.shopify.R
import com.miralio.shopify.adapter.FilterSectionAdapter
import com.miralio.shopify.adapter.ProductListAdapter
import com.miralio.shopify.databinding.ActivityProductListBinding
import com.miralio.shopify.databinding.DialogFiltersBinding
import com.miralio.shopify.databinding.DialogShortingBinding
import com.miralio.shopify.model.FilterModel
import com.miralio.shopify.model.TagsModel
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TagsListInterface
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.ViewUtils
import com.miralio.shopify.utils.getProductTagListApi
import com.shopify.buy3.Storefront
import org.json.JSONObject
import timber.log.Timber

class ProductListActivity : BaseActivity() {

    private var binding: ActivityProductListBinding? = null
    /**
     * The same list object is handed to ProductListAdapter in initData and is only cleared and
     * appended to afterwards, so the adapter and the click handler always index the items that are
     * on screen.
     */
    var arrayList: ArrayList<Storefront.Product>? = null
    var productAdapter: ProductListAdapter? = null


    //initVariable
    private var title: String? = null
    private var productType: String? = null

    //VariableForApi
    var productCursor: String? = null
    /**
     * Holds the label string of the chosen sort option, read from string resources. It is passed
     * unchanged to Query.productListQuery and also shown as shortingTitle.
     */
    private var shortingBy: String? = null
    /**
     * Starts true and is then taken from pageInfo.hasNextPage on each successful page. The scroll
     * listener fetches more only while it is true.
     */
    var hasNextProductPage = true
    /** Counts the list requests; only the answer to the latest one is shown. */
    private var listRequest = 0

    private var filterSectionAdapter: FilterSectionAdapter? = null
    /**
     * Tag groups shown in the filter dialog. Their isSelected flags are flipped in place by the
     * adapter callbacks and written to "filterTagList" on Apply, which is how the ticks survive a
     * reopening of the dialog.
     */
    private var arrayListFilter: ArrayList<TagsModel>? = null
    /**
     * Original names of the tags ticked in the currently open dialog; this is what Apply turns
     * into filterString.
     */
    private var filterList: ArrayList<String>? = null
    /**
     * Null when no tag filter applies; otherwise the OR-joined tag query that is sent with every
     * product request.
     */
    private var filterString: StringBuilder? = null
    /**
     * The selection from the last Apply or Reset. Each opening of the dialog rebuilds filterList
     * from it, so changes made and then closed with the arrow are dropped.
     */
    private var tempFilterList: ArrayList<String>? = null
    /**
     * This activity itself, set in onCreate. Most methods only act once it is non-null.
     */
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductListBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this@ProductListActivity
        tinyDB = TinyDB(this)
        // initMetaData must run first: initData shows the title and sends the first request, and
        // that request returns at once while productType is null.
        initMetaData()
        initData()
    }

    private fun initData() {
        binding?.let { viewBinding ->
            context?.let { activityContext ->
                title?.let { viewBinding.mainTitle.text = it }
                arrayList = ArrayList()
                filterList = ArrayList()
                tempFilterList = ArrayList()

                productAdapter = ProductListAdapter(activityContext, arrayList)
                viewBinding.recyclerView.adapter = productAdapter
                // Appends the page after productCursor when the list nears its end, but only while
                // the last answer reported another page.
                ViewUtils.setOnNextPageListener(viewBinding.recyclerView, 10) {
                    if (hasNextProductPage) {
                        getProductListApi(false)
                    }
                }
                productAdapter?.setOnItemClickListener(object : ProductListAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        // The position indexes arrayList, the same list the adapter draws, and the
                        // product id is passed as a string under "productId".
                        startActivity(
                            Intent(
                                activityContext, ProductDetailActivity::class.java
                            ).putExtra("productId", arrayList?.get(position)?.id.toString())
                        )
                    }
                })
                viewBinding.filterLayout.setOnClickListener { showFilterDialog() }
                viewBinding.shortingLayout.setOnClickListener { showShortingDialog() }
                viewBinding.backImage.setOnClickListener { onBackPressed() }
                // Pull-to-refresh discards paging and reloads from the first page with the current
                // sort and filter.
                viewBinding.swipeToRefresh.setOnRefreshListener { getProductListApi(true) }
                getProductListApi(true)

                val list = tinyDB?.getTagList(
                    "tagList", TagsModel::class.java
                )
                // An empty stored tag list triggers a fetch from the server, and the result is
                // cached under "tagList". Either list is also copied to "filterTagList" for the
                // filter dialog.
                when {
                    // A null result falls to the else branch, which leaves arrayListFilter null
                    // and writes nothing. A non-empty cached list is used directly without calling
                    // the server.
                    list != null && list.isEmpty() -> {
                        getProductTagListApi(object : TagsListInterface {
                            override fun onSuccess(list: ArrayList<TagsModel>) {
                                tinyDB?.putTagList("tagList", list)
                                tinyDB?.putTagList("filterTagList", list)
                                arrayListFilter = list
                            }

                            override fun onFail(t: String?) {
                                print(t)
                            }
                        })
                    }
                    else -> {
                        arrayListFilter = list
                        list?.let { tinyDB?.putTagList("filterTagList", it) }
                    }
                }
            }
        }
    }

    /**
     * Loads one page of products. With shouldClear true it resets paging and starts again from the
     * first page, asking for no next page until it arrives; with false it appends the page after
     * productCursor. An answer to an earlier request than the latest is dropped. Nothing is
     * requested until both the context and productType are set, and nothing is sent while no
     * currency code is stored, which leaves the refresh spinner showing.
     */
    private fun getProductListApi(shouldClear: Boolean) {
        if (context == null || productType == null) return
        binding?.let { viewBinding ->
            context?.let { activityContext ->
                if (shouldClear) {
                    // Clearing the cursor makes the query start at the first page.
                    hasNextProductPage = false
                    productCursor = null
                }

                // The spinner is turned off only in the callbacks, so it stays on while the
                // request is in flight.
                viewBinding.swipeToRefresh.isRefreshing = true

                viewBinding.noDataFound.visibility = View.GONE
                val currencyCode = tinyDB?.currencyCode
                if (!currencyCode.isNullOrEmpty()) {
                    val query = Query.productListQuery(
                        activityContext,
                        productType,
                        productCursor,
                        shortingBy,
                        filterString?.toString(),
                        currencyCode
                    )

                    // The request number is captured per call. For example, if a pull-to-refresh
                    // takes 5 and a sort change then takes 6, the late answer to 5 finds
                    // listRequest at 6 and is ignored.
                    val request = ++listRequest
                    MasterApi(activityContext, query,
                        object : MasterApiInterface {
                            // The API callback does not arrive on the main thread; the list is
                            // changed on the UI thread, where the RecyclerView reads it.
                            override fun onSuccess(result: Storefront.QueryRoot, message: String?) = runOnUiThread {
                                if (request != listRequest) return@runOnUiThread
                                // The old items are cleared only when the answer is accepted, not
                                // when the request is sent, so they stay visible until their
                                // replacement arrives.
                                if (shouldClear) {
                                    arrayList?.clear()
                                }
                                val products = result.products
                                if (products != null) {
                                    // A missing pageInfo is treated as "more pages", so scrolling
                                    // can still ask again.
                                    hasNextProductPage =
                                        products.pageInfo?.hasNextPage ?: true

                                    val edges =
                                        products.edges

                                    if (edges != null) {

                                        for (item in edges) {
                                            // After the loop the cursor is that of the last edge,
                                            // and the next page starts after it.
                                            productCursor = item?.cursor
                                            item?.node?.let {
                                                arrayList?.add(it)
                                            }
                                            // Logs the title and price of each product. A null
                                            // item makes item!! throw, and the catch lets the loop
                                            // continue with the remaining edges.
                                            try {
                                                val jsonObject = JSONObject()
                                                jsonObject.put(
                                                    "Title", item!!.node.title + "\n"

                                                )

                                                jsonObject.put(
                                                    "Price", item.node.priceRange.minVariantPrice.amount
                                                )

                                                Timber.e("Response-->$jsonObject")
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }

                                        }

                                    }
                                }

                                viewBinding.swipeToRefresh.isRefreshing = false
                                // Called after the list has changed, so the empty view reflects
                                // the new contents.
                                refreshEmptyView()
                                productAdapter?.notifyDataSetChanged()
                            }

                            // On failure the list is left as it was. With shouldClear the earlier
                            // items therefore stay, because clearing happens only on success.
                            override fun onFail(s: String?) {
                                runOnUiThread {
                                    viewBinding.swipeToRefresh.isRefreshing = false
                                    refreshEmptyView()
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Each call builds a new full-width dialog anchored at the bottom, together with a new
     * FilterSectionAdapter over arrayListFilter.
     */
    private fun showFilterDialog() {
        context?.let { activityContext ->
            val layoutInflater = LayoutInflater.from(activityContext)

            val view = layoutInflater.inflate(R.layout.dialog_filters, null)
            val dialogBinding = DialogFiltersBinding.bind(view)
            val dialog = Dialog(activityContext)
            dialog.setContentView(view)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.PauseDialogAnimation
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setGravity(Gravity.BOTTOM)

            // The stored "filterTagList" replaces the contents of arrayListFilter in place when it
            // is non-empty. If arrayListFilter is null, both calls do nothing and the adapter
            // receives null.
            tinyDB?.getTagList(
                "filterTagList", TagsModel::class.java
            )?.let {
                if (it.isNotEmpty()) {
                    arrayListFilter?.clear()
                    arrayListFilter?.addAll(it)
                }
            }

            // Restores the last applied selection, so the Apply and Reset colours match it on
            // opening.
            filterList?.clear()
            tempFilterList?.let { filterList?.addAll(it) }

            if (!this.filterList.isNullOrEmpty()) {
                setColorInFilterSection(dialogBinding, true)
            } else {
                setColorInFilterSection(dialogBinding, false)
            }

            filterSectionAdapter = FilterSectionAdapter(activityContext, arrayListFilter)
            dialogBinding.recyclerViewOption.adapter = filterSectionAdapter

            if (!this.filterList.isNullOrEmpty()) {
                setColorInFilterSection(dialogBinding, true)
            } else {
                setColorInFilterSection(dialogBinding, false)
            }

            filterSectionAdapter?.setOnItemClickListener(object :
                FilterSectionAdapter.OnItemClickListener {
                // Flips the tag's flag and adds or removes its originalName in filterList, so both
                // stay in step. A tag with no originalName only flips its flag, and nothing
                // changes while arrayListFilter is null.
                override fun onItemClick(data: FilterModel, mainListPosition: Int, position: Int) {
                    arrayListFilter?.let {
                        data.isSelected = !data.isSelected
                        data.originalName?.let { filter ->
                            if (this@ProductListActivity.filterList!!.contains(filter)) {
                                this@ProductListActivity.filterList?.remove(filter)
                            } else {
                                this@ProductListActivity.filterList?.add(filter)
                            }
                        }

                    }
                    if (!this@ProductListActivity.filterList.isNullOrEmpty()) {
                        setColorInFilterSection(dialogBinding, true)
                    } else {
                        setColorInFilterSection(dialogBinding, false)
                    }
                }
            })

            // Reset saves the current selection into tempFilterList, then clears every flag and
            // filterList. It neither reloads products nor closes the dialog.
            dialogBinding.resetLayout.setOnClickListener {
                tempFilterList?.clear()
                this.filterList?.let { tempFilterList?.addAll(it) }

                this.filterList?.clear()

                arrayListFilter?.let { filters ->
                    filters.forEach { filter ->
                        filter.tags?.forEach { tag ->
                            tag.isSelected = false

                            if (tag.isSelected) {
                                tag.originalName?.let {
                                    this.filterList?.add(it)
                                }
                            }
                        }

                    }

                    filterSectionAdapter?.notifyDataSetChanged()

                    setColorInFilterSection(dialogBinding, false)
                }
            }

            // Copies the selection to tempFilterList so the next opening starts from it, and
            // stores the flags for the same reason.
            dialogBinding.applyLayout.setOnClickListener {
                tempFilterList?.clear()

                this.filterList?.let { tempFilterList?.addAll(it) }

                arrayListFilter?.let { it1 ->
                    tinyDB?.putTagList(
                        "filterTagList",
                        it1
                    )
                }
                // Builds a search string joined with OR, so a product matching any selected tag is
                // shown. For the tags "a" and "b" it gives "tag:"a" OR tag:"b"".
                filterString = StringBuilder()
                // Both branches close the dialog and reload from the first page. An empty
                // selection sets filterString to null, so no tag filter is passed to the query.
                if (!this.filterList.isNullOrEmpty()) {
                    for (filter in this.filterList!!) {
                        if (this.filterString!!.isEmpty()) {
                            filterString?.append("tag:")
                            filterString?.append("\"$filter\"")
                        } else {
                            filterString?.append(" OR ")
                            filterString?.append("tag:")
                            filterString?.append("\"$filter\"")
                        }
                    }

                    dialog.dismiss()
                    getProductListApi(true)
                } else {
                    dialog.dismiss()
                    filterString = null
                    arrayListFilter?.let { it1 ->
                        tinyDB?.putTagList(
                            "filterTagList",
                            it1
                        )
                    }
                    getProductListApi(true)
                }

            }

            // Closes without applying; the next opening restores from tempFilterList and the
            // stored flags.
            dialogBinding.closeArrow.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    private fun setFilterDialogHeight(relativeLayout: RelativeLayout, height: Int) {
        val params = relativeLayout.layoutParams as FrameLayout.LayoutParams
        params.height = height
        relativeLayout.layoutParams = params
    }

    /**
     * When isActive is true, Reset is drawn black and Apply orange; otherwise both use
     * color_adbddd. Callers pass whether filterList is non-empty.
     */
    private fun setColorInFilterSection(dialogBinding: DialogFiltersBinding, isActive: Boolean) {
        context?.let { activity ->
            if (isActive) {
                dialogBinding.resetImage.setColorFilter(
                    ContextCompat.getColor(activity, R.color.black)
                )
                dialogBinding.resetTextView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.black
                    )
                )
                dialogBinding.applyImage.setColorFilter(
                    ContextCompat.getColor(activity, R.color.orange)
                )
                dialogBinding.applyTextView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.orange
                    )
                )
            } else {
                dialogBinding.resetImage.setColorFilter(
                    ContextCompat.getColor(activity, R.color.color_adbddd)
                )
                dialogBinding.resetTextView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_adbddd
                    )
                )
                dialogBinding.applyImage.setColorFilter(
                    ContextCompat.getColor(activity, R.color.color_adbddd)
                )
                dialogBinding.applyTextView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_adbddd
                    )
                )
            }
        }
    }

    /**
     * Each option closes the sheet, then stores its label as shortingBy and reloads from the first
     * page.
     */
    private fun showShortingDialog() {
        context?.let { activityContext ->
            val view = LayoutInflater.from(activityContext).inflate(R.layout.dialog_shorting, null)
            val dialogBinding = DialogShortingBinding.bind(view)
            val dialog = BottomSheetDialog(this@ProductListActivity, R.style.BaseBottomSheetDialog)
            dialog.setContentView(view)
            dialogBinding.byName.setOnClickListener {
                dialog.dismiss()
                onShortingClick(resources.getString(R.string.by_name))
            }
            dialogBinding.byMostSelling.setOnClickListener {
                dialog.dismiss()
                onShortingClick(resources.getString(R.string.by_most_selling))
            }
            dialogBinding.byHighSelling.setOnClickListener {
                dialog.dismiss()
                onShortingClick(resources.getString(R.string.by_higher_price))
            }
            dialogBinding.byLowerSelling.setOnClickListener {
                dialog.dismiss()
                onShortingClick(resources.getString(R.string.by_lower_price))
            }
            dialogBinding.closeArrow.setOnClickListener { dialog.dismiss() }
            // The label is taken from shortingBy when the sheet closes. Closing with the arrow
            // leaves it unchanged, and it stays as laid out until a sort is chosen.
            dialog.setOnDismissListener {
                shortingBy?.let {
                    binding?.shortingTitle?.text = it
                }
            }
            dialog.show()
        }
    }

    /**
     * The sort takes effect only through a full reload, since the order of pages already loaded
     * cannot mix with the new order.
     */
    private fun onShortingClick(name: String) {
        shortingBy = name
        getProductListApi(true)
    }

    /**
     * Shows noDataFound when arrayList is null or empty and hides it otherwise. getProductListApi
     * hides it again at the start of each request.
     */
    fun refreshEmptyView() {
        binding?.let { viewBinding ->
            context?.let {
                if (!arrayList.isNullOrEmpty()) {
                    MethodMaster.hide(viewBinding.noDataFound)
                } else {
                    MethodMaster.show(viewBinding.noDataFound)
                }
            }
        }
    }

    /**
     * Missing keys leave the fields null. Without "productType", no product request is ever sent,
     * and without "title" the layout's own title text stays.
     */
    private fun initMetaData() {
        intent?.extras?.let {
            if (it.containsKey("productType")) {
                productType = it.getString("productType")
            }
        }

        intent?.extras?.let {
            if (it.containsKey("title")) {
                title = it.getString("title")
            }
        }
    }
}
