/*
 * Shows the details of one order, the OrderEdge that OrderActivity passes under the "model" extra.
 * onCreate must call initMetaData before initData, because setData and the line-item adapter both
 * read model. setData fills in the order number, status, date, price breakdown and shipping
 * address. It also saves the status URL, which the track button opens in WebViewActivity.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.adapter.OrderAdapter
import com.miralio.shopify.databinding.ActivityOrderDetailBinding
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.formatOrderDate
import com.miralio.shopify.utils.formatStatusDate
import com.miralio.shopify.utils.getCurrencySymbol
import com.miralio.shopify.utils.mergeAddress
import com.shopify.buy3.Storefront

class OrderDetailActivity : BaseActivity() {
    private var binding: ActivityOrderDetailBinding? = null
    private var context: FragmentActivity? = null
    private var model: Storefront.OrderEdge? = null
    private var orderAdapter: OrderAdapter? = null
    /**
     * Set by setData; while null the track button does nothing.
     */
    private var statusWebUrl: String? = null
    private var tinyDB: TinyDB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this@OrderDetailActivity
        tinyDB = TinyDB(context)

        initMetaData()
        initData()
    }

    private fun initData() {
        val binding = binding ?: return
        val context = context ?: return

        setData()
        val edgesList = model?.node?.lineItems?.edges
        // A missing model or line item list shows no rows.
        orderAdapter = OrderAdapter(context , ArrayList(edgesList.orEmpty()))
        binding.recyclerView.adapter = orderAdapter
        orderAdapter?.setOnItemClickListener(object : OrderAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
            }
        })

        binding.trackShipment.setOnClickListener {
            // The extras "isFrom" = "orderDetail" and "url" are what WebViewActivity receives.
            statusWebUrl?.let {  startActivity(Intent(context , WebViewActivity::class.java).putExtra("isFrom" , "orderDetail").putExtra("url" , it))}
        }

        binding.backImage.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setData() {
        val binding = binding ?: return
        if (context == null) return

        // Without an order node every view keeps its layout default and statusWebUrl stays null.
        val node = model?.node ?: return
        binding.orderNumberTxt.text = String.format("%s%s" , resources.getString(R.string.order_hash) , node.orderNumber)
        // With a status of PAID this gives "PAID , On " followed by the formatted date; the middle
        // argument brings its own comma.
        binding.status.text = String.format("%s %s %s", node.financialStatus?.name , ", On" ,  node.processedAt?.toString()?.formatStatusDate())
        binding.date.text = node.processedAt?.toString()?.formatOrderDate()

        // The total adds subtotal, tax and shipping as Floats; for example 10.0 + 1.8 + 5.0 gives
        // 16.8. A missing amount adds nothing and leaves its own text unchanged.
        var totalPrice = 0F
        // The symbol comes from the subtotal's currency and is used on all four price lines.
        val currencySymbol = node.currentSubtotalPrice?.currencyCode?.toString()?.getCurrencySymbol()
        node.currentSubtotalPrice?.amount?.toFloat()?.let {
            binding.subTotal.text = String.format("%s%s" , currencySymbol , it.toString().decimal())
            totalPrice += it
        }

        node.totalTaxV2?.amount?.toFloat()?.let {
            binding.gst.text = String.format("%s%s" , currencySymbol , it.toString().decimal())
            totalPrice += it
        }

        node.totalShippingPriceV2?.amount?.toFloat()?.let {
            binding.shippingCharge.text = String.format("%s%s" , currencySymbol , it.toString().decimal())
            totalPrice += it
        }

        binding.finalTotal.text = String.format("%s%s" , currencySymbol , totalPrice.toString().decimal())

        // Without a shipping address the name, company and address fields keep their defaults.
        node.shippingAddress?.let { address ->
            binding.nameTxt.text = address.name
            binding.companyNameTxt.text = address.company
            binding.addressTxt.text = address.mergeAddress()
        }
        statusWebUrl = node.statusUrl
    }

    private fun initMetaData() {
        intent?.extras?.takeIf { it.containsKey("model") }?.let {
            // The nullable cast lets a null value through, but a value of another type throws
            // ClassCastException.
            model  = it.getSerializable("model") as Storefront.OrderEdge?
        }
    }
}
