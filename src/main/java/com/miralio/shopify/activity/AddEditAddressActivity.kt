/*
 * Fills an address form, either empty or from an address passed in the intent, and checks the
 * required fields. It then sends one Storefront mutation that creates or updates the address,
 * using the token kept under "token". When the default switch is on and an address id comes back,
 * a second mutation makes that id the default. Every network outcome ends in one saved step on the
 * UI thread that dismisses the loading dialog and either finishes or shows an alert.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.miralio.shopify.R
import com.miralio.shopify.databinding.ActivityAddEditAddressBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.openCountryPicker
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * Adds an address to the logged-in customer's book, or edits the "model" address when
 * "isFromEditAddress" is set; the default switch makes it the default one. Saving ends with
 * RESULT_OK.
 */
class AddEditAddressActivity : BaseActivity() {

    private lateinit var binding: ActivityAddEditAddressBinding
    private var model: Storefront.MailingAddress? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edit mode is entered only when the flag is set; otherwise model stays null, the form
        // starts empty and saving creates a new address.
        if (intent.getBooleanExtra("isFromEditAddress", false)) {
            // A missing "model" extra also leaves model null, so saving creates an address; the
            // default switch starts on unless "isDefaultAddress" is passed as false.
            model = intent.getSerializableExtra("model") as Storefront.MailingAddress?
            binding.defaultButton.isSelected = intent.getBooleanExtra("isDefaultAddress", true)
        }
        model?.let {
            binding.firstName.setText(it.firstName)
            binding.lastName.setText(it.lastName)
            binding.companyName.setText(it.company)
            binding.address1.setText(it.address1)
            binding.address2.setText(it.address2)
            binding.city.setText(it.city)
            binding.stateProvince.setText(it.province)
            binding.pinCode.setText(it.zip)
            binding.phoneNumber.setText(it.phone)
            binding.countryName.text = it.country
        }
        // The selected state is read only after a successful address mutation, to decide whether
        // the set-default call runs.
        binding.defaultButton.setOnClickListener { it.isSelected = !it.isSelected }
        binding.countryName.setOnClickListener { openCountryPicker(this) }
        binding.countryCode.setOnClickListener { openCountryPicker(this) }
        binding.backImage.setOnClickListener { onBackPressed() }
        binding.addAddress.setOnClickListener {
            // The fields are checked in this order and only the first blank one is marked; the
            // country is checked only when all five are filled.
            val missing = listOf(binding.firstName, binding.lastName, binding.address1, binding.city, binding.pinCode)
                .firstOrNull { it.text.isNullOrBlank() }
            when {
                missing != null -> missing.error = getString(R.string.please_fill_this_field)
                binding.countryName.text.isNullOrBlank() -> binding.countryName.error = getString(R.string.please_select_country)
                else -> saveAddress()
            }
        }
    }

    private fun saveAddress() {
        val token = TinyDB(this).getString("token")
        // An empty phone is sent as null, and one starting with "+" is sent as typed; any other
        // gets the dial code in front, e.g. code "+1" and "5551234" give "+15551234".
        val phone = binding.phoneNumber.text.toString().trim()
        val input = Storefront.MailingAddressInput()
            .setFirstName(text(binding.firstName))
            .setLastName(text(binding.lastName))
            .setCompany(text(binding.companyName))
            .setAddress1(text(binding.address1))
            .setAddress2(text(binding.address2))
            .setCity(text(binding.city))
            .setProvince(text(binding.stateProvince))
            .setZip(text(binding.pinCode))
            .setCountry(binding.countryName.text.toString())
            .setPhone(if (phone.isEmpty() || phone.startsWith("+")) phone.ifEmpty { null } else "${binding.countryCode.text}$phone")
        // An address with an id is updated; otherwise a new address is created.
        val query = model?.id?.let { Query.updateAddress(token, it, input) } ?: Query.addAddress(token, input)
        val dialog = MethodMaster.showLoading(this)
        MasterApi(this, query, object : MasterMutationApiInterface {
            override fun onSuccess(response: Storefront.Mutation, message: String?) {
                val payload = response.customerAddressCreate
                // Only one of the two mutations runs, so the id and errors come from whichever
                // payload is present, the create payload first.
                val id = payload?.customerAddress?.id ?: response.customerAddressUpdate?.customerAddress?.id
                val errors = payload?.customerUserErrors ?: response.customerAddressUpdate?.customerUserErrors
                // Any set-default failure reaches saved with a null id, so the alert shows and the
                // screen stays open; without an id, the first user error's message is shown, or
                // the generic text when there is none.
                if (id != null && binding.defaultButton.isSelected) {
                    MasterApi(this@AddEditAddressActivity, Query.setDefaultAddress(token, id), object : MasterMutationApiInterface {
                        override fun onSuccess(response: Storefront.Mutation, message: String?) = saved(id, null)
                        override fun onFail(t: String?) = saved(null, t)
                    })
                } else saved(id, errors?.firstOrNull()?.message)
            }

            override fun onFail(t: String?) = saved(null, t)

            // Dismisses the dialog on the UI thread; a non-null id is the only path to RESULT_OK.
            fun saved(id: ID?, error: String?) = runOnUiThread {
                dialog.dismiss()
                if (id != null) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    MethodMaster.showAlert(this@AddEditAddressActivity, getString(R.string.fail),
                        error ?: getString(R.string.fail_to_save_address), listener = MethodMaster.Companion.ListenerAlertDialog { })
                }
            }
        })
    }

    /**
     * Blank or whitespace-only input becomes null, so optional fields are left unset instead of
     * being sent as empty strings.
     */
    private fun text(editText: EditText) = editText.text.toString().trim().ifEmpty { null }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 58 updates the country; a null data intent
        // leaves both fields without text.
        if (requestCode == 58 && resultCode == RESULT_OK) {
            binding.countryName.text = data?.getStringExtra("countryName")
            binding.countryCode.text = data?.getStringExtra("countryDial")
        }
    }
}
