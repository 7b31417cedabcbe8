/*
 * Shows an order summary taken from the launching intent, lets a signed-in user pick a shipping
 * address, and then runs a two-step Storefront checkout. initMetaData reads the cart list, item
 * count and total before initData binds them to views and wires the buttons. The address picked in
 * AddressActivity comes back through onActivityResult and is kept in addressModel. Continuing to
 * payment builds a CheckoutCreateInput from addressModel and the cart, and callCheckoutApi creates
 * the checkout. callFinalCheckoutApi then links that checkout to the stored token and opens its
 * web URL, reusing the loading dialog opened by the first request.
 */
package com.miralio.shopify.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.databinding.ActivityCheckoutBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.mergeAddress
import com.shopify.buy3.Storefront
import com.shopify.buy3.Storefront.AttributeInput
import com.shopify.buy3.Storefront.CheckoutCreateInput
import com.shopify.buy3.Storefront.CheckoutLineItemInput
import com.shopify.buy3.Storefront.MailingAddress
import com.shopify.buy3.Storefront.MailingAddressInput
import com.shopify.graphql.support.ID

class CheckoutActivity : BaseActivity() {
    private var binding: ActivityCheckoutBinding? = null
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    /**
     * The two request codes tell onActivityResult which screen returned: 90 for the address picker
     * and 91 for the web checkout.
     */
    private var ADD_ADDRESS_REQUEST_CODE: Int = 90
    private var CHECKOUT_REQUEST_CODE: Int = 91
    /**
     * Stays null until the address picker returns RESULT_OK, and the continue button refuses to
     * build a checkout while it is null.
     */
    private var addressModel: MailingAddress? = null
    //Intent Data
    private var arrayList: ArrayList<ProductDetailModel>? = null
    /**
     * Both strings are shown exactly as passed in the intent extras, with no parsing or currency
     * formatting here.
     */
    private var itemCount: String? = null
    private var totalPrice: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(this)
        // initMetaData must run before initData, because initData reads itemCount and totalPrice
        // only once. In the other order the labels would stay empty.
        initMetaData()
        initData()
    }

    /**
     * Binds the summary labels once and installs the click handlers. For example, itemCount "3"
     * produces "(3 " followed by the items string and ")".
     */
    private fun initData() {
        binding?.let { binding ->
            context?.let { context ->
                itemCount?.let { itemCount ->
                    binding.subTotalCount.text =
                        String.format("%s%s %s%s", "(", itemCount, resources.getString(R.string.items), ")")
                }
                // The same string fills both subtotal and total, so no shipping or tax is added on
                // this screen.
                totalPrice?.let { totalPrice ->
                    binding.subTotal.text = totalPrice
                    binding.total.text = totalPrice
                }
                binding.addAddress.setOnClickListener {
                    // Logged-in users pick an address, everyone else is sent to login
                    tinyDB?.getString("token")?.takeIf { it.isNotEmpty() }?.let {
                        startActivityForResult(
                            Intent(context, AddressActivity::class.java),
                            ADD_ADDRESS_REQUEST_CODE
                        )
                    } ?: startActivity(Intent(context, LoginActivity::class.java))
                }
                binding.continueToPayment.setOnClickListener {
                    // The alert's OK handler does nothing, so the user stays on this screen to
                    // pick an address.
                    addressModel?.let {
                        setCheckOutData()
                    } ?: kotlin.run {
                        runOnUiThread {
                            MethodMaster.showAlert(
                                context,
                                resources.getString(R.string.address), resources.getString(R.string.please_select_shipping_address),
                                true,
                                object : MethodMaster.Companion.ListenerAlertDialog {
                                    override fun onOkClick() {

                                    }
                                }
                            )
                        }
                    }
                }
                binding.backImage.setOnClickListener {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Copies each field of the chosen address into the input, so a null field is passed on as
     * null. It then gathers the cart lines and currency and hands the finished input to
     * callCheckoutApi.
     */
    private fun setCheckOutData() {
        val shippingAddressInput = MailingAddressInput()
            .setAddress1(addressModel?.address1)
            .setAddress2(addressModel?.address2)
            .setCity(addressModel?.city)
            .setCompany(addressModel?.company)
            .setCountry(addressModel?.country)
            .setFirstName(addressModel?.firstName)
            .setLastName(addressModel?.lastName)
            .setPhone(addressModel?.phone)
            .setZip(addressModel?.zip)
            .setProvince(addressModel?.province)
        val arrayListLineItemInput = ArrayList<CheckoutLineItemInput>()
        // Cart entries with a null quantity are skipped. Otherwise the quantity string is turned
        // into an Int, so "2" becomes a line of 2 for that variant ID.
        arrayList?.let {
            it.forEach { model ->
                model.quantity?.let { quantity ->
                    val quantityInt = quantity.toInt()
                    arrayListLineItemInput.add(
                        CheckoutLineItemInput(
                            quantityInt,
                            ID(model.variantId)
                        )
                    )
                }
            }
        }
        val arrayListAttributes = ArrayList<AttributeInput>()
        arrayListAttributes.add(AttributeInput("test", "test"))
        // A missing or empty stored code falls back to "INR". Any other value goes to fromGraphQl
        // as stored, so "USD" selects USD.
        var currencyCode = tinyDB?.currencyCode
        if (currencyCode != null) {
            if (currencyCode.isEmpty())
                currencyCode = null
            if (currencyCode == null)
                currencyCode = "INR"
        } else {
            currencyCode = "INR"
        }
        // The email comes from TinyDB under "email", and partial addresses are not allowed, so the
        // address must be complete for the create request.
        val checkoutCreateInput = Storefront.CheckoutCreateInput()
            .setEmail(tinyDB?.getString("email"))
            .setLineItems(arrayListLineItemInput)
            .setShippingAddress(shippingAddressInput)
            .setNote("")
            .setCustomAttributes(arrayListAttributes)
            .setAllowPartialAddresses(false)
            .setPresentmentCurrencyCode(Storefront.CurrencyCode.fromGraphQl(currencyCode))
        callCheckoutApi(checkoutCreateInput)
    }

    /**
     * Shows the loading dialog before sending the create mutation. On a returned checkout ID the
     * dialog is passed on still open to callFinalCheckoutApi, and every other outcome of this
     * request dismisses it here.
     */
    private fun callCheckoutApi(checkoutInput: CheckoutCreateInput) {
        context?.let { context ->
            val query = Query.checkoutQuery(checkoutInput)
            val dialog = MethodMaster.showLoading(context)
            MasterApi(context, query, object : MasterMutationApiInterface {
                override fun onSuccess(response: Storefront.Mutation, message: String?) {
                    // The UI work runs through runOnUiThread, so the dialog and any screen change
                    // happen on the main thread whichever thread MasterApi calls back on.
                    runOnUiThread {
                        response.let { mutation ->
                            val checkoutCreate: Storefront.CheckoutCreatePayload? = mutation.checkoutCreate
                            checkoutCreate?.let { payload ->
                                payload.checkout?.id?.let { checkout_id ->
                                    //=========Checkout Id=========
                                    MethodMaster.print("Checkout Id==>$checkout_id")
                                    callFinalCheckoutApi(dialog, checkout_id)
                                } ?: kotlin.run {
                                    // Without a checkout ID the user errors are only logged, so on
                                    // screen the user sees just the dialog closing.
                                    dialog.dismiss()
                                    payload.checkoutUserErrors?.let { checkoutUserErrorList ->
                                        checkoutUserErrorList.forEach { checkoutUserError ->
                                            //=========Checkout Fail=========
                                            checkoutUserError.message?.let { MethodMaster.print("Checkout Fail==>$it") }
                                        }
                                    }
                                }
                            } ?: kotlin.run { dialog.dismiss() }
                        }
                    }
                }

                // The failure text is not used, and closing the dialog is the only reaction.
                override fun onFail(t: String?) {
                    runOnUiThread {
                        dialog.dismiss()
                    }
                }
            })
        }
    }

    /**
     * Second step: links the checkout to the customer token and opens the web checkout. With a
     * missing or empty token, no request is made and the dialog passed in is dismissed.
     */
    internal fun callFinalCheckoutApi(dialog: Dialog, checkout_id: ID) {
        context?.let { context ->
            tinyDB?.let { tinyDB ->
                tinyDB.getString("token")?.let { token ->
                    if (token.isEmpty())
                        // An empty token is treated like a missing one, which leads to the
                        // trailing dismiss with no request sent.
                        null
                    else
                        token
                }?.let { token ->
                    val query = Query.finalCheckoutQuery(token, checkout_id)
                    MasterApi(context, query, object : MasterMutationApiInterface {
                        override fun onSuccess(response: Storefront.Mutation, message: String?) {
                            runOnUiThread {
                                // The dialog is dismissed before anything else, so it closes
                                // whether or not a web URL comes back.
                                dialog.dismiss()
                                response.let { mutation ->
                                    val checkoutCustomerAssociateV2: Storefront.CheckoutCustomerAssociateV2Payload? =
                                        mutation.checkoutCustomerAssociateV2
                                    checkoutCustomerAssociateV2?.let { payload ->
                                        payload.checkout?.webUrl?.let { webUrl ->
                                            MethodMaster.print("FinalCheckout WebUrl==>$webUrl")
                                            // The web checkout is started for a result with
                                            // CHECKOUT_REQUEST_CODE, and RESULT_OK from it closes
                                            // this activity in onActivityResult.
                                            startActivityForResult(
                                                Intent(context, WebViewActivity::class.java)
                                                    .putExtra("isFrom", "checkout")
                                                    .putExtra("url", webUrl),
                                                CHECKOUT_REQUEST_CODE
                                            )
                                        } ?: kotlin.run {
                                            // With no web URL, the association errors are only
                                            // logged and the user stays on this screen.
                                            payload.checkoutUserErrors?.let { checkoutUserErrorList ->
                                                checkoutUserErrorList.forEach { checkoutUserError ->
                                                    checkoutUserError.message?.let {
                                                        MethodMaster.print("FinalCheckout Fail==>$it")
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        override fun onFail(t: String?) {
                            runOnUiThread {
                                dialog.dismiss()
                            }
                        }
                    })
                } ?: dialog.dismiss()
            }
        }
    }

    /**
     * Handles only RESULT_OK for the two known request codes, and any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADD_ADDRESS_REQUEST_CODE && resultCode == RESULT_OK) {
            // Replaces any earlier address, so the next continue click builds its checkout from
            // this one.
            addressModel = data?.getSerializableExtra("model") as MailingAddress
            binding?.let { binding ->
                context?.let { context ->
                    binding.shippingTitle.text = resources.getText(R.string.shipping)
                    // The header text and orange colour mark that a shipping address has been
                    // chosen.
                    binding.shippingTitle.setTextColor(ContextCompat.getColor(context, R.color.orange))
                    // Each block is shown only when its field is non-null and hidden otherwise, so a
                    // later address never keeps a field of an earlier one.
                    addressModel?.firstName?.let {
                        // The name line is shown as first name, a space, then last name, and only
                        // when the first name is non-null.
                        binding.nameAddress.text = String.format("%s %s", addressModel?.firstName, addressModel?.lastName)
                        binding.nameAddress.visibility = View.VISIBLE
                    } ?: run { binding.nameAddress.visibility = View.GONE }
                    addressModel?.company?.let {
                        binding.companyName.text = addressModel?.company
                        binding.companyName.visibility = View.VISIBLE
                    } ?: run { binding.companyName.visibility = View.GONE }
                    addressModel?.address1?.let {
                        // mergeAddress builds the text for this block, but whether the block shows
                        // at all depends only on address1.
                        binding.address.text = addressModel?.mergeAddress()
                        binding.address.visibility = View.VISIBLE
                    } ?: run { binding.address.visibility = View.GONE }
                }
            }
        } else if (requestCode == CHECKOUT_REQUEST_CODE && resultCode == RESULT_OK) {
            // A completed web checkout returns the user to the screen before this one.
            onBackPressed()
        }
    }

    private fun initMetaData() {
        // Starts as an empty list, so with no "model" extra the checkout is created with no line
        // items.
        arrayList = ArrayList()
        intent?.extras?.let { bundle ->
            bundle.takeIf { it.containsKey("model") }?.let {
                arrayList = bundle.getParcelableArrayList("model")
            }
            // A missing key leaves the value null, and initData then leaves that label unchanged.
            bundle.takeIf { it.containsKey("itemCount") }?.let {
                itemCount = bundle.getString("itemCount")
            }
            bundle.takeIf { it.containsKey("totalPrice") }?.let {
                totalPrice = bundle.getString("totalPrice")
            }
        }
    }
}
