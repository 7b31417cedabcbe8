/*
 * Lets a user request a password-reset email: the typed address is checked, sent as a
 * customer-recover mutation through MasterApi, and the Storefront payload decides which dialog
 * follows. A loading dialog covers the request, and each callback switches to the UI thread before
 * dismissing it and touching views. Success shows an alert whose OK leaves the screen; any failure
 * shows an error alert and keeps the user here to retry.
 */
package com.miralio.shopify.activity

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.miralio.shopify.R
import com.miralio.shopify.databinding.ActivityForgotPasswordBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.isValidEmail
import com.shopify.buy3.Storefront

class ForgotPasswordActivity : BaseActivity() {

    private var tinyDB: TinyDB? = null
    private var context: FragmentActivity? = null

    private var binding: ActivityForgotPasswordBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        context = this
        tinyDB = TinyDB(this)

        initData()
    }

    private fun initData() {
        binding?.let { binding ->
            context?.let { context ->
                binding.resetPassword.setOnClickListener {
                    val email = binding.email.text
                    // Blank input is rejected before the format check, so each case gets its own
                    // field error; only text that passes both checks is trimmed and sent.
                    if (email.isNullOrBlank()) {
                        binding.email.error =
                            getString(R.string.please_enter_email_Address)
                    } else if (!isValidEmail(binding.email.text)) {
                        binding.email.error =
                            getString(R.string.please_enter_proper_email_address)
                    } else {
                        callResetPasswordApi(binding.email.text.toString().trim())
                    }
                }

                binding.backImage.setOnClickListener { onBackPressed() }
            }
        }
    }

    private fun callResetPasswordApi(email: String) {
        context?.let { context ->
            val query = Query.resetPasswordQuery(email)
            MasterApi(context, query, object : MasterMutationApiInterface {
                // This is set when the anonymous callback object is built, so the loading dialog
                // appears before MasterApi starts the request, and both onSuccess and onFail
                // dismiss it.
                val dialog = MethodMaster.showLoading(context)
                override fun onSuccess(result: Storefront.Mutation, json: String) {
                    runOnUiThread {
                        dialog.dismiss()
                        val customerRecover: Storefront.CustomerRecoverPayload? = result.customerRecover
                        if (customerRecover != null) {

                            // An empty error list is turned into null, so the single null check
                            // below separates success from a reported failure.
                            val customerErrors : List<Storefront.CustomerUserError?>? =
                                customerRecover.customerUserErrors.let {
                                    if (it.isNullOrEmpty()) {null} else {
                                        it
                                    }
                                }
                            if (customerErrors!=null) {
                                var message = getString(R.string.password_reset_fail)
                                // Each non-null message overwrites the one before, so the dialog
                                // shows only the final one; for errors A, null, B it shows B, and
                                // if every message is null the generic reset-failure text stays.
                                for (error: Storefront.CustomerUserError? in customerErrors) {
                                    val errorMessage = error?.message
                                    if (errorMessage==null) {
                                        continue
                                    }
                                    message = errorMessage
                                    MethodMaster.print("Login User Fail==>$errorMessage")
                                }
                                showErrorDialog(
                                    getString(R.string.error), message
                                )
                            }
                            if (customerErrors==null) {
                                // Reached only when the payload exists and lists no errors; OK
                                // then calls onBackPressed to return to the previous screen.
                                MethodMaster.showAlert(
                                    context,
                                    getString(R.string.send),
                                    getString(R.string.reset_password_message),
                                    false,
                                    object : MethodMaster.Companion.ListenerAlertDialog {
                                        override fun onOkClick() {
                                            onBackPressed()

                                        }
                                    })
                            }
                        }
                        // A missing payload is treated like a failed request and gets the same
                        // generic message as onFail.
                        if (customerRecover==null) {

                            showErrorDialog(getString(R.string.error), getString(R.string.password_reset_fail))
                        }
                    }
                }

                override fun onFail(json: String) {
                    runOnUiThread {
                        dialog.dismiss()
                        showErrorDialog(getString(R.string.error), getString(R.string.password_reset_fail))
                    }
                }
            })
        }
    }

    /**
     * Shows an alert with a null message replaced by an empty string; its OK handler does nothing,
     * so the user stays on this screen.
     */
    fun showErrorDialog(title: String, message: String?) {
        context?.let { context ->
            MethodMaster.showAlert(
                context,
                title,
                message.orEmpty(),
                true,
                object : MethodMaster.Companion.ListenerAlertDialog {
                    override fun onOkClick() {
                    }
                }
            )
        }
    }
}
