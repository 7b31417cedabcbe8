/*
 * Shows the signed-in customer's saved mailing addresses from the Storefront API in a paged,
 * pull-to-refresh list, and lets the user pick, add, edit or delete one. Every load goes through
 * getAddressListApi, which either restarts from the first page or appends the page after
 * addressCursor. The first load, pull-to-refresh, a RESULT_OK from AddEditAddressActivity and the
 * OK on a successful delete all restart. Near-end scrolling appends. arrayList is the same list
 * object the adapter holds, so each change to it is followed by notifyDataSetChanged. Picking a
 * row returns the address to the caller and closes the screen.
 */
package com.miralio.shopify.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.miralio.shopify.R
import com.miralio.shopify.adapter.AddressAdapter
import com.miralio.shopify.databinding.ActivityAddressBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.ViewUtils
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import timber.log.Timber

class AddressActivity : BaseActivity() {

    private var binding: ActivityAddressBinding? = null
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    private var addressAdapter: AddressAdapter? = null
    /**
     * Same instance handed to AddressAdapter in initData; it is only cleared and appended to,
     * never replaced, so the adapter keeps seeing it.
     */
    private var arrayList: ArrayList<Storefront.MailingAddress>? = null
    /**
     * Shared by the add and the edit launch, so onActivityResult reloads after either.
     */
    private var ADDRESS_REQUEST_CODE = 56
    /**
     * Cursor of the last edge received; null asks Query.addressList for the first page.
     */
    private var addressCursor: String? = null
    /**
     * Starts true so the first page is fetched; afterwards it mirrors pageInfo.hasNextPage and
     * gates scroll-triggered loads.
     */
    private var hasNextAddressPage = true
    private var TAG = "AddressActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(this)
        initData()
    }

    /**
     * Relies on binding and context, which onCreate sets before calling this.
     */
    private fun initData(){
        binding?.let {bind ->
            context?.let { con ->
                val list = ArrayList<Storefront.MailingAddress>()
                arrayList = list
                addressAdapter = AddressAdapter(con, list)
                bind.recyclerView.setLayoutManager(
                    LinearLayoutManager(con, RecyclerView.VERTICAL, false)
                )
                bind.recyclerView.setAdapter(addressAdapter)
                // Scroll loads pass false, so they append after addressCursor instead of
                // resetting.
                ViewUtils.setOnNextPageListener(bind.recyclerView, 10) {
                    if(hasNextAddressPage) {
                        getAddressListApi(false)
                        Timber.e("RecyclerView Scroll")
                    }
                }
                addressAdapter?.setOnItemClickListener(object : AddressAdapter.SetOnItemClick{
                    override fun onItemClick(position: Int) {
                        val intent = Intent()
                        // The chosen address goes back under the key "model" with RESULT_OK before
                        // the screen closes.
                        intent.putExtra("model", arrayList?.get(position))
                        setResult(RESULT_OK, intent)
                        onBackPressed()
                    }

                    override fun onRemove(position: Int) {
                        val id: String = arrayList?.get(position)?.id.toString()
                        // The confirmation dialog gets the row's id and position through
                        // RemoveAddressListener.
                        MethodMaster.showAlertTwoButton(con, resources.getString(R.string.delete), resources.getString(R.string.are_you_sure_you_want_to_delete_address), true, RemoveAddressListener(this@AddressActivity, id, position)
                        )
                    }

                    override fun onEdit(position: Int) {
                        val intent = Intent(con, AddEditAddressActivity::class.java)
                        intent.putExtra("model", arrayList?.get(position))
                        intent.putExtra("isFromEditAddress", true)
                        // defaultId is whatever the last loaded response reported as the default
                        // address; if none was ever reported, no default flag is added.
                        val defaultId: ID? = addressAdapter?.defaultId
                        if (defaultId != null) {
                            // Only addresses other than the default one are flagged
                            if (arrayList?.get(position)?.id != defaultId) {
                                intent.putExtra("isDefaultAddress", false)
                            }
                        }
                        // A RESULT_OK from the edit screen comes back through onActivityResult and
                        // reloads the list.
                        startActivityForResult(intent, ADDRESS_REQUEST_CODE)
                    }
                })

                bind.addAddress.setOnClickListener {
                    startActivityForResult(Intent(con, AddEditAddressActivity::class.java), ADDRESS_REQUEST_CODE)
                }

                bind.backImage.setOnClickListener {
                    onBackPressed()
                }

                bind.swipeToRefresh.setOnRefreshListener(OnRefreshListener {
                    getAddressListApi(true)
                    Timber.e(TAG, "swipeToRefresh")
                })
                // First load, from the first page.
                getAddressListApi(true)
            }
        }
    }

    /**
     * With should_clear true the paging state and rows are reset before fetching. With false the
     * next page is requested after addressCursor. For example, a first page of 10 edges leaves
     * addressCursor at the 10th edge's cursor, and the next false call continues from there.
     */
    fun getAddressListApi(should_clear: Boolean){
        binding?.let { bind ->
            context?.let { con ->
                if(should_clear) {
                    hasNextAddressPage = true
                    addressCursor = null
                    // The list is cleared before the request and the adapter told at once.
                    arrayList?.clear()
                    addressAdapter?.notifyDataSetChanged()
                }

                // The spinner shows and the empty view hides before the token check, so the
                // no-token branch must undo both through refreshEmptyView.
                bind.swipeToRefresh.isRefreshing = true
                bind.noDataFound.visibility = View.GONE

                // An empty stored token counts as no token. In that case no request is made, the
                // spinner stops and the empty view shows.
                val token = tinyDB?.getString("token")?.let { if(it.isNullOrEmpty()) null else it }
                if (token != null) {
                    bind.swipeToRefresh.isRefreshing = true
                    val query: Storefront.QueryRootQuery = Query.addressList(token, addressCursor)
                    MasterApi(con, query,
                        object : MasterApiInterface{
                            // The callback comes off the main thread; the list is changed on the
                            // UI thread, where the RecyclerView reads it.
                            override fun onSuccess(response: Storefront.QueryRoot, message: String?) = runOnUiThread {
                                val customer = response.customer
                                // A response without a customer adds no rows; the spinner still
                                // stops and the empty view is updated.
                                if(customer != null){
                                    customer.defaultAddress?.id?.let {
                                        // Only overwritten when the response has a default
                                        // address; otherwise the earlier value stays.
                                        addressAdapter?.defaultId = it
                                    }
                                    customer.addresses?.let {addresses ->
                                        hasNextAddressPage = addresses.pageInfo?.hasNextPage ?: false
                                        addresses.edges?.let { edges ->
                                            for(mailingAddress in edges){
                                                // Overwritten on every edge, so it ends at the last
                                                // edge's cursor; an empty edge list leaves it
                                                // unchanged.
                                                addressCursor = mailingAddress.cursor
                                                arrayList?.add(mailingAddress.node)
                                            }
                                        }
                                    }
                                }
                                bind.swipeToRefresh.isRefreshing = false
                                refreshEmptyView()
                                // Rows were added to the shared list above, so the adapter must be
                                // told after the loop.
                                addressAdapter?.notifyDataSetChanged()
                            }

                            // On failure the rows and paging state stay as they were, so the next
                            // scroll near the end asks for the same page again.
                            override fun onFail(t: String?) {
                                runOnUiThread{
                                    bind.swipeToRefresh.isRefreshing = false
                                    refreshEmptyView()
                                }
                            }
                        })
                } else refreshEmptyView()
            }
        }
    }

    /**
     * Stops the spinner and shows noDataFound when arrayList is null or empty; otherwise it hides
     * it.
     */
    private fun refreshEmptyView() {
        binding?.let { bd ->
            context?.let {
                bd.swipeToRefresh.isRefreshing = false
                arrayList?.takeIf { it.size > 0 }?.let {
                    MethodMaster.hide(bd.noDataFound)
                } ?: MethodMaster.show(bd.noDataFound)
            }
        }
    }

    /**
     * Sends the delete mutation for the given address id. If no token is stored, nothing is sent
     * and no dialog appears.
     */
    fun callDeleteAddressApi(id: String?, position: Int) {
        context?.let { con ->
            tinyDB?.getString("token")?.let { token ->
                val query: Storefront.MutationQuery = Query.deleteAddress(token, id)
                MasterApi(
                    con, query,
                    object : MasterMutationApiInterface {
                        // Built when the listener object is created, so the loading dialog is on
                        // screen before MasterApi starts the request.
                        val dialog: Dialog = MethodMaster.showLoading(con)

                        override fun onSuccess(response: Storefront.Mutation, message: String?) {
                            val mutation = response.customerAddressDelete
                            if (mutation != null) {
                                // A null deletedCustomerAddressId counts as a failed delete even
                                // when the mutation itself came back.
                                if (mutation.deletedCustomerAddressId != null) {
                                    val responseData: HashMap<String, Any>? = response.responseData
                                    responseData?.let {
                                        MethodMaster.print("Delete Address responseData==>$it")
                                    }
                                    runOnUiThread {
                                        dialog.dismiss()
                                        MethodMaster.showAlert(
                                            con, resources.getString(R.string.success),
                                            resources.getString(R.string.address_delete_successfully),
                                            true,
                                            object : MethodMaster.Companion.ListenerAlertDialog {
                                                override fun onOkClick() {
                                                    // The list is rebuilt from the first page once the
                                                    // user taps OK, rather than by dropping the row at
                                                    // position.
                                                    getAddressListApi(true)
                                                }
                                            })
                                    }
                                } else{
                                    // The user error messages are only logged; the user sees the
                                    // generic failure alert.
                                    val error = mutation.customerUserErrors
                                    error?.let {
                                        for(e in it){
                                            e.message?.let {
                                                MethodMaster.print("Delete Address Error==>a==>$it")
                                            }
                                        }
                                        runOnUiThread {
                                            dialog.dismiss()
                                            MethodMaster.showAlert(con, resources.getString(R.string.fail),
                                                resources.getString(R.string.fail_to_delete_address), true,
                                                object : MethodMaster.Companion.ListenerAlertDialog {
                                                    override fun onOkClick() {}
                                                })
                                        }
                                    }
                                }
                            }
                        }

                        override fun onFail(t: String?) {
                            // A transport failure only closes the loading dialog; no alert is
                            // shown and the list is untouched.
                            dialog.dismiss()
                        }
                    })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either screen launched with ADDRESS_REQUEST_CODE returning RESULT_OK triggers a full
        // reload.
        if (requestCode == ADDRESS_REQUEST_CODE && resultCode == RESULT_OK) {
            Timber.e(TAG, "onActivityResult")
            getAddressListApi(true)
        }
    }

}
