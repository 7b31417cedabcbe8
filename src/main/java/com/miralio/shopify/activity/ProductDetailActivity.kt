/*
 * Shows one storefront product and lets the user pick a variant, add it to the wishlist or cart,
 * read its description and open similar products. onCreate reads a product id, or a saved
 * ProductDetailModel, from the intent, sets up the image pager, the option chooser and the
 * similar-products list, then requests the product. The success callback turns each variant into a
 * ProductDetailModel and builds the option lists from one chosen variant. setPriceAndComparePrice
 * then records that variant in selectedModel, which the wishlist, cart and recent-view writes all
 * read. A variant is matched by comparing the comma-joined chosen option values with each
 * variant's optionsString.
 */
package com.miralio.shopify.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.miralio.shopify.R
import com.miralio.shopify.adapter.HomeProductListAdapter
import com.miralio.shopify.adapter.OptionSectionAdapter
import com.miralio.shopify.adapter.ProductImageAdapter
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.ActivityProductDetailBinding
import com.miralio.shopify.databinding.DialogDescriptionBinding
import com.miralio.shopify.model.OptionListModel
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.model.ProductOptionModel
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol
import com.miralio.shopify.utils.getCurrentDate
import com.miralio.shopify.utils.getScreenHeightWidth
import com.shopify.buy3.Storefront

class ProductDetailActivity : BaseActivity() {
    /**
     * Set to this activity in onCreate, so the null checks on it below only matter for calls made
     * before onCreate runs.
     */
    private var context: FragmentActivity? = null
    private var productId: String? = null
    private var tinyDB: TinyDB? = null
    /**
     * Comes from the "model" intent extra. Its selectedVariantPosition chooses which variant sets
     * the first price and the default option values.
     */
    private var savedModel: ProductDetailModel? = null
    /**
     * The variant most recently passed to setPriceAndComparePrice. It stays null until the details
     * load, and the wishlist, cart and recent-view writes skip their work while it is null.
     */
    private var selectedModel: ProductDetailModel? = null
    private var similarProductAdapter: HomeProductListAdapter? = null
    private var arrayListSimilarProduct: ArrayList<Storefront.ProductEdge>? = null
    private var selectedVariant: String? = null
    var productImageAdapter: ProductImageAdapter? = null
    var arrayListProductImage: ArrayList<String>? = null
    var optionSectionAdapter: OptionSectionAdapter? = null
    var arrayListOption: ArrayList<OptionListModel>? = null
    /**
     * Holds one model per variant edge, in server order.
     */
    var arrayListProductDetail: ArrayList<ProductDetailModel>? = null
    var binding: ActivityProductDetailBinding? = null
    private var descriptionStr: String? = null
    var databaseHelper: DatabaseHelper? = null
    private var selectedVariantPosition: Int = 0
    /**
     * tinyDB must exist before initData runs, because the API calls read currencyCode from it.
     * initMetaData must also run first, because callProductDetailApi returns without a productId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(context)

        initMetaData()
        initData()
    }


    /**
     * The four lists are created before the adapters are given them. The API callbacks later add
     * to these same lists and then notify the adapters.
     */
    private fun initData() {
        if (binding == null) return
        if (context == null) return
        databaseHelper = DatabaseHelper(context!!)
        arrayListProductImage = ArrayList()
        arrayListProductDetail = ArrayList()
        arrayListOption = ArrayList()
        arrayListSimilarProduct = ArrayList()

        setImageHeight(
            binding?.imageLayout!!,
            getScreenHeightWidth(this, 7).second
        )


        productImageAdapter = ProductImageAdapter(context!!, arrayListProductImage)
        binding?.recyclerViewImage?.adapter = productImageAdapter
        binding?.indicator?.attachToRecyclerView(binding?.recyclerViewImage!!)
        // A SnapHelper will not attach to a RecyclerView that already has a fling listener, so any
        // existing listener is cleared first.
        binding?.recyclerViewImage?.onFlingListener = null
        PagerSnapHelper().attachToRecyclerView(binding?.recyclerViewImage)


        optionSectionAdapter = OptionSectionAdapter(context!!, arrayListOption)
        binding?.recyclerViewOption?.adapter = optionSectionAdapter
        optionSectionAdapter?.setOnItemClickListener(object :
            OptionSectionAdapter.OnItemClickListener {
            // The clicked item's arguments are not read. Matching uses selectOptionString, which
            // is built from every option's selectedItem.
            override fun onItemClick(data: OptionListModel, mainListPosition: Int, position: Int) {
                if (arrayListProductDetail != null) {
                    var isFind = false
                    // This local shadows the field of the same name, so the field is left
                    // unchanged here.
                    var selectedVariantPosition = 0

                    // Only the first match is kept. return@forEachIndexed only moves on to the
                    // next item, so the isFind flag is what blocks later matches. For example,
                    // with variants "Red,S" and "Red,M", a selection of "Red,M" gives index 1.
                    arrayListProductDetail?.forEachIndexed { index, item ->
                        if (!isFind && item.optionsString == selectOptionString) {
                            isFind = true
                            selectedVariantPosition = index
                            return@forEachIndexed
                        }
                    }

                    if (isFind) {
                        // The matched variant remembers its own index, which the saved model carries.
                        arrayListProductDetail?.get(selectedVariantPosition)?.selectedVariantPosition =
                            selectedVariantPosition

                        arrayListProductDetail?.get(selectedVariantPosition)?.let { model ->
                            setPriceAndComparePrice(model)
                        }

                    } else {
                        // When no variant has this combination, only the label changes.
                        // selectedModel still holds the previously shown variant, which is why the
                        // cart button checks availability again on its own.
                        binding?.originalPrice?.text = resources.getString(R.string.not_available)
                        binding?.comparePrice?.visibility = View.GONE
                    }


                }


            }

        })


        similarProductAdapter = HomeProductListAdapter(context!!, arrayListSimilarProduct)
        binding?.recyclerViewSimilar?.adapter = similarProductAdapter
        similarProductAdapter?.setOnItemClickListener(object :
            HomeProductListAdapter.OnItemClickListener {
            // Opens another copy of this screen with only a productId. No "model" extra is passed,
            // so that screen starts from the first variant.
            override fun onItemClick(position: Int) {
                startActivity(
                    Intent(
                        context,
                        ProductDetailActivity::class.java
                    ).putExtra(
                        "productId", java.lang.String.valueOf(
                            arrayListSimilarProduct?.get(position)?.node?.id
                        )
                    )
                )
            }

        })


        binding?.backImage?.setOnClickListener { view: View? -> onBackPressed() }

        callProductDetailApi()

        binding?.wishList?.setOnClickListener {
            if (databaseHelper == null) return@setOnClickListener
            // This shadows the field with a non-null local copy so the database calls get a
            // String.
            val productId = this.productId ?: return@setOnClickListener

            // The stored state is read on every tap, instead of the view's isSelected, so the
            // toggle follows the database.
            val isWishList = databaseHelper?.isWishList(productId)!!


            if (isWishList) {
                binding?.wishList?.isSelected = false
                databaseHelper?.deleteWishList(productId)
            } else {
                // With no priced variant yet nothing is stored and the heart stays unselected.
                if (selectedModel == null) return@setOnClickListener
                binding?.wishList?.isSelected = true
                databaseHelper?.insertWishListData(selectedModel!!)
            }

        }

        // Every variant is scanned. If more than one variant has the same optionsString, the last
        // one decides isQuantityAvailable. For example, a selection of "Red,M" that matches a
        // variant with quantityAvailable 0 sets isVariantAvailable true and isQuantityAvailable
        // false, which leads to the stock message.
        binding?.addToCard?.setOnClickListener {

            var isQuantityAvailable = false
            var isVariantAvailable = false

            arrayListProductDetail?.forEach { item ->
                if (item.optionsString == selectOptionString) {
                    isVariantAvailable = true
                    isQuantityAvailable = item.quantityAvailable != 0
                }
            }


            if (isQuantityAvailable && isVariantAvailable) {
                // selectedModel is the variant last priced by the option listener or by the
                // initial load. When the selection matches, that is the matched variant.
                selectedModel?.let { model ->
                    DatabaseHelper(context!!).cartDataInsertOrUpdate(model)
                }

                MethodMaster.showAlert(
                    context!!,
                    resources.getString(R.string.add_to_bag),
                    resources.getString(R.string.product_added_to_your_bag),
                    true,
                    object : MethodMaster.Companion.ListenerAlertDialog {
                        override fun onOkClick() {}
                    }
                )
            } else {
                // Each option that has a selection and a non-empty value list goes back to the
                // value and position it was given when the details loaded. The adapter is then
                // refreshed to redraw the choices.
                arrayListOption?.forEach { optionListModel ->
                    if (optionListModel.selectedItem != null) {
                        if (optionListModel.optionArrayList?.isNotEmpty() == true) {
                            optionListModel.selectedItem = optionListModel.defaultSelectedItem
                            optionListModel.selectedPosition = optionListModel.defaultSelectedPosition
                        }
                    }
                }

                optionSectionAdapter?.notifyDataSetChanged()

                // A missing variant is reported before stock, since an unmatched combination also
                // leaves isQuantityAvailable false.
                val message = if (!isVariantAvailable) {
                    resources.getString(R.string.selected_variant_not_available)
                } else if (!isQuantityAvailable) {
                    resources.getString(R.string.selected_product_quantity_not_available)
                } else {
                    resources.getString(R.string.selected_variant_not_available)
                }


                MethodMaster.showAlert(
                    context!!,
                    resources.getString(R.string.not_available),
                    message,
                    true,
                    object : MethodMaster.Companion.ListenerAlertDialog {
                        override fun onOkClick() {}
                    }
                )
            }
        }


        binding?.descriptionBtn?.setOnClickListener {
            showDescriptionDialog()
        }
    }

    /**
     * The cast requires the view's parent to be a RelativeLayout, because layout params take the
     * parent's type. The params are assigned back so the new height is applied.
     */
    private fun setImageHeight(relativeLayout: RelativeLayout, height: Int) {
        val layoutParams = relativeLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = height
        relativeLayout.layoutParams = layoutParams
    }

    private fun setDescriptionHeight(
        mainLayout: CoordinatorLayout,
        relativeLayout: RelativeLayout,
        height: Int
    ) {
        // The sheet's parent must be a CoordinatorLayout. BottomSheetBehavior.from, used in
        // showDescriptionDialog, has the same requirement.
        val layoutParams = relativeLayout.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.height = height
        relativeLayout.layoutParams = layoutParams
    }

    /**
     * Joins the selectedItem of each option, in list order, with commas and no spaces, skipping
     * options with no selection. For example, "Red" and "M" become "Red,M", and no selections give
     * an empty string. This matches a variant's optionsString only when the option order here is
     * the same as that variant's selectedOptions order.
     */
    private val selectOptionString: String
        get() {
            val stringBuilder = StringBuilder()
            arrayListOption?.forEach {
                if (it.selectedItem != null) {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append(",")
                    }
                    stringBuilder.append(it.selectedItem)
                }
            }

            return stringBuilder.toString()
        }

    private fun checkAvailable(value: Int) {
        if (binding == null) return
        if (context == null) return
    }


    private fun callProductDetailApi() {
        if (binding == null) return
        if (context == null) return
        // Without a productId, or without a non-empty stored currency code, nothing is requested
        // and no loading dialog appears.
        if (productId == null) return
        val context = context ?: return
        val currencyCode = tinyDB?.currencyCode?.takeIf { it.isNotEmpty() } ?: return

        MasterApi(context, Query.productDetailQuery(productId!!, currencyCode), object : MasterApiInterface {
            // This is a property of the anonymous listener, so the loading dialog is shown when
            // the listener is created, before the request starts. Both callbacks dismiss it.
            val dialog = MethodMaster.showLoading(context)
            override fun onSuccess(response: Storefront.QueryRoot, message: String?) {
                // The lists and views below are changed inside runOnUiThread, the thread where the
                // adapters read them.
                runOnUiThread {
                    var product: Storefront.Product? = null
                    if (response.node != null) product = response.node as Storefront.Product

                    if (product?.tags != null) {
                        // Builds a search filter matching any of the tags, for example
                        // "tag:"a" OR tag:"b""; quoting keeps a tag with spaces whole.
                        val tag = product.tags.joinToString(" OR ") { "tag:\"$it\"" }
                        getSimilarProductListApi(tag)
                    }

                    // Also checks the database so the heart shows the stored wishlist state for
                    // this product id.
                    if (product != null && binding != null) {
                        binding?.name?.text = product?.title
                        descriptionStr = product?.description
                        if (databaseHelper != null) {
                            val isWishList = databaseHelper?.isWishList(product?.id.toString())!!
                            binding?.wishList?.isSelected = isWishList
                        }
                    }

                    // Each variant edge becomes one model, keeping the server's order. Option
                    // default positions and savedModel.selectedVariantPosition index into this
                    // same list.
                    product?.variants?.let { variants ->
                        for (edge in variants.edges ?: emptyList()) {
                            val model = ProductDetailModel()
                            // Each variant starts with a quantity of "1" for cart insertion.
                            model.quantity = "1"

                            edge?.node?.let {
                                if (arrayListProductImage != null) model.image =
                                    it.image?.transformedSrc

                                // Each variant with an image adds it, so the gallery holds one
                                // picture per such variant, duplicates included.
                                it.image?.transformedSrc?.let { src -> arrayListProductImage?.add(src) }
                                it.quantityAvailable?.let {
                                    model.quantityAvailable = it
                                }

                                it.id?.let {
                                    model.variantId = it.toString()
                                }

                                product.id?.let {
                                    model.productId = it.toString()
                                }

                                // Only the first presentment price edge is read, so the edges list
                                // must have at least one entry here. The price amount and the
                                // currency code are each kept only when not blank.
                                it.presentmentPrices?.edges?.get(0)?.node?.price?.let {
                                    it.amount?.takeIf { it.isNotBlank() }?.let {
                                        model.price = it
                                    }
                                    // The currency code enum is stored as its string form, which
                                    // setPriceAndComparePrice later passes to getCurrencySymbol.
                                    it.currencyCode.toString().takeIf { it.isNotBlank() }?.let {
                                        model.currencyCode = it
                                    }
                                }

                                it.presentmentPrices?.edges?.get(0)?.node?.compareAtPrice?.let {
                                    it.amount?.takeIf { it.isNotBlank() }?.let {
                                        model.comparePrice = it
                                    }
                                }


                                // Builds optionsString from the option values in selectedOptions
                                // order. For example, Color=Red and Size=M give "Red,M". An option
                                // with a null value is still added to variantOptions but left out
                                // of the string.
                                val stringBuilder = StringBuilder()
                                val variantOptions = ArrayList<ProductOptionModel>()
                                it.selectedOptions.forEach { item ->
                                    if (item != null) {
                                        val productOptionModel = ProductOptionModel()
                                        item.name?.let {
                                            productOptionModel.name = it
                                        }

                                        item.value?.let {
                                            productOptionModel.value = it
                                            if (stringBuilder.isNotEmpty())
                                                stringBuilder.append(",")
                                            stringBuilder.append(item.value)
                                        }
                                        variantOptions.add(productOptionModel)
                                    }
                                }

                                model.options = variantOptions
                                model.optionsString = stringBuilder.toString()

                            }


                            model.title = product.title
                            // The view date set here is the one addRecentViewDataBase later writes
                            // when the product is already in the recent list.
                            model.viewDate = getCurrentDate()
                            arrayListProductDetail?.add(model)
                        }
                    }

                    // Each product option with values becomes one OptionListModel, and its default
                    // comes from the option at the same index in the chosen variant. For example,
                    // with options Color [Red, Blue] and Size [S, M] and variant 0 set to
                    // "Blue,S", Color defaults to Blue at position 1 and Size to S at position 0.
                    if (product?.options!= null) {
                        for ((index, item) in product.options.withIndex()) {
                            if (item?.values?.isNotEmpty() == true) {
                                val valueList = (item.values as ArrayList<String>?)
                                var isAdded = false

                                if (arrayListProductDetail?.isNotEmpty() == true) {
                                    val options =
                                        arrayListProductDetail?.get(
                                            savedModel?.selectedVariantPosition ?: 0
                                        )?.options

                                    // If the variant's value is not in the list, indexOf gives -1.
                                    // If the variant has fewer options than the product,
                                    // get(index) on the variant's options list throws.
                                    val value = options?.get(index)?.value
                                    val position = valueList?.indexOf(value)

                                    // The same value and position are passed twice, as the current
                                    // selection and as the default that the cart button restores.
                                    arrayListOption?.add(
                                        OptionListModel(
                                            item.name,
                                            valueList,
                                            value,
                                            position,
                                            value,
                                            position
                                        )
                                    )
                                    isAdded = true
                                }

                                // Used only when there are no variants. The first value at
                                // position 0 is passed through the four-argument constructor.
                                if (!isAdded) {
                                    arrayListOption?.add(
                                        OptionListModel(
                                            item.name,
                                            valueList,
                                            item.values!![0],
                                            0
                                        )
                                    )
                                }
                            }
                        }
                    }



                    if (binding != null) {
                        // The first price uses the saved variant position, or 0.
                        // addRecentViewDataBase must come after setPriceAndComparePrice, because
                        // it needs selectedModel.
                        if (arrayListProductDetail?.isNotEmpty() == true) {
                            var selectedVariantPosition = 0
                            if (savedModel != null) selectedVariantPosition =
                                savedModel?.selectedVariantPosition!!

                            val model = arrayListProductDetail?.get(selectedVariantPosition)

                            setPriceAndComparePrice(model!!)
                            addRecentViewDataBase()
                        }
                    }


                    // Both adapters are notified once, after all lists are filled. The dialog is
                    // dismissed last.
                    productImageAdapter?.notifyDataSetChanged()
                    optionSectionAdapter?.notifyDataSetChanged()
                    dialog.dismiss()
                }
            }

            override fun onFail(t: String?) {
                runOnUiThread {
                    // On failure, only the loading dialog closes. No lists are filled and no price
                    // is set.
                    dialog.dismiss()
                }
            }
        })
    }

    /**
     * A product already in the recent list only gets its view date updated, using
     * selectedModel.viewDate from load time. Otherwise the whole selectedModel is inserted.
     * Nothing happens while selectedModel is null.
     */
    fun addRecentViewDataBase() {
        if (databaseHelper == null) return
        val productId = this.productId ?: return

        val isAlreadyInRecentList = databaseHelper?.isAlreadyInRecentList(productId)!!

        if (isAlreadyInRecentList) {
            val selectedModel = selectedModel ?: return
            val viewDate = selectedModel.viewDate ?: return
            databaseHelper?.updateRecentViewDate(productId, viewDate)
        } else {
            val model = selectedModel ?: return
            databaseHelper?.insertRecentViewData(model)
        }
    }


    /**
     * tagString is the OR-joined tag filter built in the product callback. The progress bar is
     * shown before the request.
     */
    fun getSimilarProductListApi(tagString: String) {
        if (binding == null) return
        val context = context ?: return
        binding?.progressBar?.visibility = View.VISIBLE

        val currencyCode = tinyDB?.currencyCode?.takeIf { it.isNotEmpty() } ?: return

        MasterApi(
            context,
            Query.productSearchQuery(tagString, null, currencyCode),
            object : MasterApiInterface {
                override fun onSuccess(response: Storefront.QueryRoot, message: String?) {
                    // The callback comes off the main thread; the list is filled on the UI thread,
                    // where the RecyclerView reads it.
                    runOnUiThread {
                        // Results are appended. The list is never cleared here, and this screen
                        // calls this method once per product load.
                        response.products?.let { products ->
                            products.edges?.forEach { edge ->
                                edge?.let { arrayListSimilarProduct?.add(it) }
                            }
                        }

                        // The similar section is shown only when the list has at least one
                        // product. Otherwise it is hidden.
                        binding?.let {
                            it.progressBar.visibility = View.GONE
                            var isFinish = false
                            arrayListSimilarProduct?.let {
                                if (!it.isEmpty()) {
                                    binding?.similarProductLayout?.visibility = View.VISIBLE
                                    similarProductAdapter?.notifyDataSetChanged()
                                    isFinish = true
                                }
                            }

                            if (!isFinish) binding?.similarProductLayout?.visibility = View.GONE
                        }
                    }
                }

                override fun onFail(t: String?) {
                    // On failure, the similar section is hidden.
                    runOnUiThread { binding?.similarProductLayout?.visibility = View.GONE }
                }
            })
    }

    /**
     * Besides filling the price views, this is the only place selectedModel and selectedVariant
     * are set, so each variant switch goes through here.
     */
    fun setPriceAndComparePrice(productDetailModel: ProductDetailModel) {
        if (binding == null) return

        selectedVariant = productDetailModel.variantId
        selectedModel = productDetailModel

        checkAvailable(productDetailModel.quantityAvailable ?: 0)
        // The text is the currency symbol followed by decimal() of the amount string, with no
        // separator. A null currency code or price is formatted by %s as the text "null".
        val price = String.format(
            "%s%s",
            productDetailModel.currencyCode?.getCurrencySymbol(),
            productDetailModel.price?.decimal()
        )

        binding?.originalPrice?.text = price

        // The compare price is hidden when it is null or exactly the string "0.0". Any other
        // string is formatted and shown.
        var comparePrice = productDetailModel.comparePrice.takeIf { it != "0.0" }

        comparePrice?.let {
            comparePrice = String.format(
                "%s%s",
                productDetailModel.currencyCode?.getCurrencySymbol(),
                comparePrice?.decimal()
            )
            binding?.comparePrice?.let {
                it.text = comparePrice
                // The strike-through flag is ORed in, so the view's other paint flags are kept and
                // repeated calls are harmless.
                it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                it.visibility = View.VISIBLE
            }
        }

        // comparePrice is a var reassigned inside let, so this checks the final value. It is null
        // only when the takeIf above dropped it.
        if (comparePrice == null)
            binding?.comparePrice?.visibility = View.GONE
    }


    /**
     * The sheet's height and peek height both come from getScreenHeightWidth(this, 9).second, and
     * the sheet opens expanded. If context is null, descriptionDialog stays null and nothing is
     * shown.
     */
    private fun showDescriptionDialog() {
        val bindingDialog = DialogDescriptionBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_description, null)
        )

        var descriptionDialog: BottomSheetDialog? = null
        if (context != null) {
            descriptionDialog = BottomSheetDialog(context!!)
        }

        setDescriptionHeight(
            bindingDialog.mainLayout,
            bindingDialog.bottomSheetLayout,
            getScreenHeightWidth(this, 9).second
        )

        val bottomSheetBehavior = BottomSheetBehavior.from(bindingDialog.bottomSheetLayout)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.peekHeight = getScreenHeightWidth(this, 9).second
        descriptionDialog?.setContentView(bindingDialog.root)

        // With no description loaded, the layout's own text stays in place.
        if (descriptionStr != null) bindingDialog.descriptionTxt.text = descriptionStr


        bindingDialog.downArrow.setOnClickListener { descriptionDialog?.dismiss() }
        descriptionDialog?.show()
    }


    //region >> get data from intent
    private fun initMetaData() {
        // productId comes from the "productId" extra. A "model" extra with a non-null productId
        // overrides it and also sets savedModel.
        intent?.extras?.let { bundle ->
            if (bundle.containsKey("productId")) {
                bundle.getString("productId")?.let { productId = it }
            }

            if (bundle.containsKey("model")) {
                bundle.getParcelable<ProductDetailModel>("model")?.let {
                    this.savedModel = it

                    if (it.productId != null) productId = it.productId
                }
            }
        }
    }
    //endregion
}
