/*
 * Shows one product as an expanded bottom sheet and lets the user pick a variant and add it to the
 * bag. The productId from the arguments drives a Storefront query, whose response fills two lists:
 * one ProductDetailModel per variant and one OptionListModel per product option. The option list
 * backs the adapter. A variant is chosen by joining the options' selected values with commas and
 * comparing that string with each variant's optionsString. setPriceAndComparePrice then records
 * the matched variant as selectedModel. The add-to-bag button and the detail button both act on
 * selectedModel.
 */
package com.miralio.shopify.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miralio.shopify.R
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.adapter.OptionSectionAdapter
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.FragmentProductDetailBinding
import com.miralio.shopify.model.OptionListModel
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.model.ProductOptionModel
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol
import com.shopify.buy3.Storefront

class ProductDetailFragment : BottomSheetDialogFragment() {
    /**
     * Set from activity in onCreateView before initData runs; initData and callProductDetailApi do
     * nothing while it is null.
     */
    private var context: FragmentActivity? = null
    var binding: FragmentProductDetailBinding? = null
    /**
     * One entry per variant, appended in response order; entry 0 supplies the default option
     * selections and the first price shown.
     */
    var arrayListProductDetail: ArrayList<ProductDetailModel>? = null
    /**
     * One entry per product option in product.options order; the adapter holds this same list, so
     * additions show after notifyDataSetChanged.
     */
    var arrayListOption: ArrayList<OptionListModel>? = null
    private var selectedVariant: String? = null
    private var productId: String? = null
    private var optionSectionAdapter: OptionSectionAdapter? = null
    private var tinyDB: TinyDB? = null
    /**
     * Written only by setPriceAndComparePrice; stays null until a variant has been shown, so
     * viewDetail and addToCard do nothing with it before then.
     */
    private var selectedModel: ProductDetailModel? = null
    var descriptionStr: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The productId sits inside a nested bundle under the key "bundle", the layout that
            // newInstance builds.
            arguments?.getBundle("bundle")?.takeIf { it.containsKey("productId") }
                ?.let { productId = it.getString("productId") }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentProductDetailBinding.inflate(layoutInflater, container, false)
        context = activity
        tinyDB = TinyDB(context)
        // Must run after binding and context are assigned, because initData does nothing when
        // either is null.
        initData()
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open the bottom sheet fully expanded once it is shown
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // Looks up the Material bottom sheet container so its behavior can be expanded instead
            // of opening at the peek height.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    private fun initData() {
        binding?.let {
            binding ->
        context?.let {
            context ->
            arrayListProductDetail = ArrayList()
            arrayListOption = ArrayList()

            // The adapter gets the still-empty arrayListOption, which the API response fills
            // later.
            optionSectionAdapter = OptionSectionAdapter(context, arrayListOption)
            binding.recyclerViewOption.adapter = optionSectionAdapter

            optionSectionAdapter?.setOnItemClickListener(object :
                OptionSectionAdapter.OnItemClickListener {
                override fun onItemClick(
                    data: OptionListModel,
                    mainListPosition: Int,
                    position: Int,
                ) {
                    // Rebuilds the selection string for each variant and takes the first variant
                    // with an equal optionsString. The bare return leaves onItemClick entirely, so
                    // the not-available text below runs only when no variant matched. For example,
                    // the selection "Red,M" matches a variant whose optionsString is "Red,M".
                    arrayListProductDetail?.let {
                        it.forEachIndexed { index, model ->
                            if (model.optionsString == getSelectOptionString()) {
                                // The matched variant remembers its own index in arrayListProductDetail.
                                model.selectedVariantPosition = index
                                setPriceAndComparePrice(model)
                                return
                            }

                        }
                        // With no match, selectedModel keeps the last variant shown, even though
                        // the price now reads not available.
                        binding.originalPrice.text = resources.getString(R.string.not_available)
                        binding.comparePrice.visibility = View.GONE
                    }
                }
            })

            binding.close.setOnClickListener {
                dialog?.dismiss()
            }
            binding.viewDetail.setOnClickListener {
                dialog?.dismiss()
                selectedModel?.let {
                    startActivity(Intent(context, ProductDetailActivity::class.java).putExtra("model", it))
                }

            }

            // Called after the adapter and listeners are attached, so the response can notify an
            // adapter that is already bound.
            callProductDetailApi()

            binding.addToCard.setOnClickListener {
                var isQuantityAvailable = false
                var isVariantAvailable = false
                // Every variant is checked, and the last matching one sets the flags; only a
                // quantity of exactly 0 counts as out of stock.
                arrayListProductDetail?.forEach { model ->
                    if (model.optionsString == getSelectOptionString()) {
                        isQuantityAvailable = model.quantityAvailable != 0
                        isVariantAvailable = true
                    }
                }

                if (isQuantityAvailable && isVariantAvailable) {
                    selectedModel?.let {
                        // Inserts selectedModel, the variant last passed to
                        // setPriceAndComparePrice, not a model looked up by the loop above.
                        DatabaseHelper(context).cartDataInsertOrUpdate(it)
                    }

                    MethodMaster.showAlert(
                        context,
                        resources.getString(R.string.add_to_bag),
                        resources.getString(R.string.product_added_to_your_bag),
                        listener = object : MethodMaster.Companion.ListenerAlertDialog {
                            override fun onOkClick() {

                            }
                        }

                    )
                } else {
                    // Resets each option that has a selection and a non-empty value list back to
                    // its defaults; return@forEach skips only the current option.
                    arrayListOption?.let {
                        it.forEach { optionListModel ->
                            optionListModel.selectedItem?.let {
                                if (optionListModel.optionArrayList == null || optionListModel.optionArrayList?.isEmpty() == true) {
                                    return@forEach
                                } else {
                                    optionListModel.selectedItem = optionListModel.defaultSelectedItem
                                    optionListModel.selectedPosition = optionListModel.defaultSelectedPosition
                                }
                            }
                        }
                        optionSectionAdapter?.notifyDataSetChanged()
                    }

                    // A missing variant is reported before stock, since an unmatched combination also
                    // leaves isQuantityAvailable false.
                    var message = resources.getString(R.string.selected_variant_not_available)
                    if (!isVariantAvailable) {
                        message = resources.getString(R.string.selected_variant_not_available)
                    } else if (!isQuantityAvailable) {
                        message = resources.getString(R.string.selected_product_quantity_not_available)
                    }

                    MethodMaster.showAlert(
                        context,
                        resources.getString(R.string.not_available),
                        message,
                        listener = object : MethodMaster.Companion.ListenerAlertDialog {
                            override fun onOkClick() {

                            }
                        }

                    )
                }
            }

        }
    }
    }

    /**
     * Loads the product and variants and fills both lists. The progress bar is hidden only in the
     * callbacks, so an early return leaves it showing.
     */
    private fun callProductDetailApi() {
        binding?.let {
                binding ->
        context?.let {
                context ->
            if (productId == null) {
                return
            }

                // An empty or missing stored currency code also stops the request before it is
                // sent.
                val currencyCode = tinyDB?.currencyCode?.takeIf { it.isNotEmpty() } ?: return

            val query = Query.productDetailQuery(productId, currencyCode)
            MasterApi(context, query, object : MasterApiInterface {
                override fun onSuccess(
                    response: Storefront.QueryRoot,
                    message: String?,
                ) {
                    // Views and lists are changed on the UI thread, since the callback is not
                    // assumed to run there.
                    context.runOnUiThread {
                        // A nullable cast, so a null node skips parsing; a non-null node of
                        // another type would throw.
                        val model = response.node as Storefront.Product?
                        model?.let { product ->
                            this@ProductDetailFragment.binding?.let { fragmentBinding ->
                                fragmentBinding.name.text = product.title
                                descriptionStr = product.description
                            }
                            // Each variant edge becomes one ProductDetailModel with quantity "1",
                            // and it is appended even when the edge's node is null.
                            product.variants?.edges?.forEach {
                                val detailModel = ProductDetailModel()
                                detailModel.quantity = "1"
                                it?.node?.let {
                                    // An image is loaded only while the ImageView has no drawable,
                                    // so later variants do not replace one that is already set.
                                    this@ProductDetailFragment.binding?.image?.takeIf { it.drawable == null }
                                        ?.let { image ->
                                            it.image?.transformedSrc?.let {
                                                MethodMaster.setThisGlideImage(
                                                    context, it, image,
                                                    MethodMaster.requestImage,
                                                )
                                            }
                                        }
                                    if (arrayListProductDetail != null) {
                                        detailModel.image = it.image?.transformedSrc
                                    }
                                    it.quantityAvailable?.let { quantity ->
                                        detailModel.quantityAvailable = quantity
                                    }
                                    it.id?.let { id ->
                                        detailModel.variantId = id.toString()
                                    }
                                    product.id?.let { id ->
                                        detailModel.productId = id.toString()
                                    }
                                    // Only the first presentment price entry is read; amounts are
                                    // kept as strings and formatted later in
                                    // setPriceAndComparePrice.
                                    it.presentmentPrices?.edges?.get(0)?.node?.let { pricePair ->
                                        pricePair.price?.let { price ->
                                            price.amount?.takeIf { it.isNotBlank() }?.let { amount ->
                                                detailModel.price = amount
                                            }
                                            // The currency code comes from TinyDB, not from the
                                            // response, and is the same for every variant.
                                            currencyCode.takeIf { it.isNotBlank() }?.let { code ->
                                                detailModel.currencyCode = code
                                            }
                                        }
                                        pricePair.compareAtPrice?.let { compareAtPrice ->
                                            compareAtPrice.amount?.takeIf { it.isNotBlank() }?.let { amount ->
                                                detailModel.comparePrice = amount
                                            }
                                        }
                                    }
                                    val tempArrayOption = ArrayList<ProductOptionModel>()
                                    // Values are joined with commas in selectedOptions order, e.g.
                                    // Color=Red and Size=M give "Red,M". Matching with
                                    // getSelectOptionString works only if this order matches
                                    // product.options order.
                                    var optionString: StringBuilder = StringBuilder()
                                    it.selectedOptions.forEach { optionModel ->
                                        val selectedOption = ProductOptionModel()

                                        optionModel?.let {
                                            it.name?.let {
                                                selectedOption.name = it
                                            }
                                            it.value?.let {
                                                selectedOption.value = it
                                                if (optionString.isNotEmpty()) {
                                                    optionString.append(",")
                                                }
                                                optionString.append(optionModel.value)
                                            }
                                            // The option is added even when its name or value is
                                            // null, but only non-null values reach optionString.
                                            tempArrayOption.add(selectedOption)
                                        }
                                    }
                                    detailModel.options = tempArrayOption
                                    detailModel.optionsString = optionString.toString()
                                }

                                detailModel.title = product.title
                                arrayListProductDetail?.let {it.add(detailModel)}
                            }
                            // Builds one option section per option that has values, defaulting to
                            // the first variant's value at the same index; indexOf gives -1 when
                            // that value is not in the list.
                            product.options?.forEachIndexed { index, option ->
                                option?.values?.takeIf { it.isNotEmpty() }
                                    ?.let {
                                        val tempOptionArray = it as ArrayList<String>
                                        val added = arrayListProductDetail?.takeIf { it.isNotEmpty() }
                                            ?.let { detailList ->
                                                val item = detailList[0].options?.get(index)?.value
                                                arrayListOption?.add(OptionListModel(
                                                    option.name, tempOptionArray, item,
                                                        tempOptionArray.indexOf(item), item,
                                                        tempOptionArray.indexOf(item)))
                                            }
                                        // With no variants parsed, the default becomes the first
                                        // value at position 0 and the extra defaults are not
                                        // passed.
                                        if (added == null) {
                                            arrayListOption?.add(OptionListModel(
                                                option.name, tempOptionArray, option.values[0], 0))
                                        }
                                    }
                            }

                        }

                        // The first variant is shown initially, which also makes it selectedModel
                        // before any user choice.
                        this@ProductDetailFragment.binding?.let { _ ->
                            arrayListProductDetail?.takeIf { it.isNotEmpty() }?.get(0)
                                ?.let {
                                    setPriceAndComparePrice(it)
                                }
                        }

                        optionSectionAdapter?.notifyDataSetChanged()

                        // Whether parsing produced data or not, the progress bar is swapped for
                        // the data layout.
                        binding.progressBar.visibility = View.GONE
                        binding.dataLayout.visibility = View.VISIBLE
                    }
                }

                override fun onFail(t: String?) {
                    context.runOnUiThread {
                        // On failure the data layout is still revealed, showing whatever the views
                        // already hold.
                        binding.progressBar.visibility = View.GONE
                        binding.dataLayout.visibility = View.VISIBLE
                    }
                }
            })
        }
    }
    }

    /**
     * Records the variant as the current selection and writes its price. When the compare price is
     * present, it is written as struck-through text.
     */
    fun setPriceAndComparePrice(productDetailModel: ProductDetailModel) {
        binding?.let {
            binding ->
            selectedVariant = productDetailModel.variantId
            selectedModel = productDetailModel
            // A null quantity is passed as 0.
            checkAvailable(productDetailModel.quantityAvailable ?: 0)
            // The currency symbol and the formatted amount are joined with no space, e.g. "$" and
            // "12.00" give "$12.00".
            binding.originalPrice.text =
                String.format(
                    "%s%s",
                    productDetailModel.currencyCode?.getCurrencySymbol(),
                    productDetailModel.price?.decimal(),
                )

            val comparePriceView =
                productDetailModel.comparePrice?.takeIf { it != "0.0" }
                    ?.let {
                        binding.comparePrice.apply {
                            text =
                                String.format(
                                    "%s%s",
                                    productDetailModel.currencyCode?.let { it1 ->
                                        it1.getCurrencySymbol()
                                    },
                                    it.decimal(),
                                )
                            // Adds strike-through while keeping the view's existing paint flags.
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            visibility = View.VISIBLE
                        }
                    }

            // apply returns the TextView, so null here means no compare price was set and the view
            // must be hidden.
            if (null == comparePriceView) {
                binding.comparePrice.visibility = View.GONE
            }
        }
    }

    private fun checkAvailable(quantityAvailable: Int) {
        binding?.let {
            binding ->
            context?.let {
                context ->
            }
        }

    }

    /**
     * Joins the selectedItem of each option with commas, skipping null selections. For example,
     * selections Red and M give "Red,M", and no selections give an empty string.
     */
    private fun getSelectOptionString(): String {
        val optionString: StringBuilder = StringBuilder()
        arrayListOption?.forEach {
            it.selectedItem?.let {
                if (optionString.isNotEmpty()) {
                    optionString.append(",")
                }
                optionString.append(it)
            }
        }

        return optionString.toString()
    }

    companion object {

        /**
         * Wraps the caller's bundle under "bundle", which onCreate unwraps to read productId.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): ProductDetailFragment {
            val fragment = ProductDetailFragment()
            val fragmentBundle = Bundle()
            fragmentBundle.putBundle("bundle", bundle)
            fragment.arguments = fragmentBundle
            return fragment
        }
    }
}
