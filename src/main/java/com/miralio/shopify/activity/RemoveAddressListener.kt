package com.miralio.shopify.activity

import com.miralio.shopify.utils.MethodMaster

/** The delete confirmation of an address: OK deletes it through the address screen. */
class RemoveAddressListener(private val activity: AddressActivity, private val id: String?, private val position: Int) :
    MethodMaster.Companion.ListenerAlertDialog2Btn {

    override fun onPositiveClick() {
        // The row position goes along with the id to the address screen's delete call.
        activity.callDeleteAddressApi(id, position)
    }

    /**
     * Cancel takes no action; only OK calls the delete.
     */
    override fun onNegativeClick() {}
}
