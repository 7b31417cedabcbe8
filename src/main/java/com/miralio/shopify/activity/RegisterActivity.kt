/*
 * Collects sign-up details, validates them field by field, and sends a customer-create mutation
 * built by Query.registerQuery through MasterApi. The sign-up click handler checks the fields in a
 * fixed order and stops at the first that fails, marking it with an error. callRegisterApi runs
 * only when every check passes. The dial prefix shown beside the mobile field lives in
 * selectedCountryDial, which the country picker's result updates in onActivityResult. The mutation
 * callbacks switch to the UI thread, dismiss the loading dialog and show a success or error alert.
 */
package com.miralio.shopify.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.databinding.ActivityRegisterBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.isValidEmail
import com.miralio.shopify.utils.isValidMobile
import com.miralio.shopify.utils.openCountryPicker
import com.shopify.buy3.Storefront

class RegisterActivity : BaseActivity() {
    private var binding: ActivityRegisterBinding? = null
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    /**
     * These defaults apply until the picker returns a selection. Only the dial prefix is displayed
     * and prepended to the phone number.
     */
    private var selectedCountryCode = "IN"
    private var selectedCountryDial = "+91"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(this)
        initData()
    }

    private fun initData() {
        binding?.let { binding ->
            context?.let { context ->
                binding.signUp.setOnClickListener {
                    // The checks run top to bottom in an else-if chain, so each tap flags at most
                    // one field.
                    if (binding.firstName.text.isNullOrBlank()) {
                        binding.firstName.error = getString(R.string.please_enter_first_name)
                    } else if (binding.lastName.text.isNullOrBlank()) {
                        binding.lastName.error = getString(R.string.please_enter_last_name)
                    } else if (binding.email.text.isNullOrBlank()) {
                        binding.email.error = getString(R.string.please_enter_email_Address)
                    } else if (!isValidEmail(binding.email.text)) {
                        binding.email.error = getString(R.string.please_enter_proper_email_address)
                    } else if (binding.password.text.isNullOrBlank()) {
                        binding.password.error = getString(R.string.please_enter_password)
                    } else if (!binding.mobileNumber.text.isNullOrBlank() && !binding.mobileNumber.text.isValidMobile()) {
                        binding.mobileNumber.error = getString(R.string.please_enter_proper_mobile_number)
                    } else {
                        // All values are trimmed at both ends. With dial "+91" and a mobile entry
                        // of " 9876543210 ", the number sent is "+919876543210". A blank mobile
                        // field sends null.
                        callRegisterApi(
                            binding.firstName.text.toString().trim(),
                            binding.lastName.text.toString().trim(),
                            binding.email.text.toString().trim(),
                            binding.password.text.toString().trim(),
                            if (binding.mobileNumber.text.isNullOrBlank()) null else selectedCountryDial + binding.mobileNumber.text.toString().trim()
                        )
                    }
                }
                binding.countryCode.text = selectedCountryDial
                binding.login.setOnClickListener { onBackPressed() }
                // The selection is read back in onActivityResult, which only acts on request code
                // 58.
                binding.countryCode.setOnClickListener { openCountryPicker(this) }
                binding.close.setOnClickListener { onBackPressed() }

            }
        }
    }

    private fun callRegisterApi(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        mobileNumber: String?
    ) {
        context?.let { context ->
            val mutation = Query.registerQuery(firstName, lastName, email, password, mobileNumber)
            MasterApi(
                context,
                mutation,
                object : MasterMutationApiInterface {
                    // The loading dialog appears as soon as this callback object is created,
                    // before MasterApi is constructed. Both callbacks dismiss it.
                    val dialog: Dialog = MethodMaster.showLoading(context)
                    override fun onSuccess(response: Storefront.Mutation, message: String?) {
                        runOnUiThread {
                            dialog.dismiss()
                            val customerCreate = response.customerCreate
                            customerCreate?.let {
                                // A non-null customer counts as success. Otherwise the
                                // customerUserErrors list is examined.
                                if (it.customer != null) {
                                    response.responseData?.let {
                                        MethodMaster.print("Registration responseData==>$it")
                                    }
                                    MethodMaster.showAlert(
                                        context,
                                        getString(R.string.registration),
                                        getString(R.string.registration_successfully),
                                        false,
                                        object : MethodMaster.Companion.ListenerAlertDialog {
                                            override fun onOkClick() {
                                                // Confirming the success alert closes this screen.
                                                onBackPressed()
                                            }
                                        })
                                } else it.customerUserErrors?.forEach {
                                    it.message?.let {
                                        MethodMaster.print("Registration Error==>a==>$it")
                                        MethodMaster.showAlert(
                                            context,
                                            getString(R.string.registration_error),
                                            it,
                                            true,
                                            object : MethodMaster.Companion.ListenerAlertDialog {
                                                override fun onOkClick() {

                                                }
                                            })
                                    }
                                    return@runOnUiThread
                                }
                            }
                            // Only a missing customerCreate payload reaches this generic
                            // server-error alert. A payload with neither a customer nor any user
                            // errors shows no alert.
                            if (customerCreate == null) MethodMaster.showAlert(
                                context,
                                getString(R.string.registration_error),
                                getString(R.string.server_error_please_try_after_some_time),
                                true,
                                object : MethodMaster.Companion.ListenerAlertDialog {
                                    override fun onOkClick() {

                                    }
                                })
                        }
                    }

                    override fun onFail(t: String?) {
                        runOnUiThread {
                            // Failure only dismisses the loading dialog and shows no message.
                            dialog.dismiss()
                        }
                    }
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request code 58 with RESULT_OK updates the selection. Each extra is
        // applied only if present, and then the displayed prefix is refreshed.
        if (requestCode == 58) {
            if (resultCode == RESULT_OK) {
                data?.apply {
                    getStringExtra("countryCode")?.let { selectedCountryCode = it }
                    getStringExtra("countryDial")?.let { selectedCountryDial = it }
                }
                binding?.countryCode?.text = selectedCountryDial

            }
        }

    }

}
