/*
 * Validates the email and password, sends the access-token mutation and stores the returned token.
 * It then fetches the profile before closing with RESULT_OK. The loading dialog stays up across
 * both network calls. It is dismissed on each exit: after the profile step, on a missing token
 * with an alert, or on a failed request without one. The other buttons only open the register,
 * forgot-password, contact and privacy-policy screens.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import com.miralio.shopify.R
import com.miralio.shopify.databinding.ActivityLoginBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.ProfileInterface
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.callProfileApi
import com.shopify.buy3.Storefront

/**
 * Logs the customer in, keeps the access token under "token" and the profile; a login ends with RESULT_OK.
 */
class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Email is checked before password, so only one field shows an error at a time; both
        // values are trimmed before sending.
        binding.login.setOnClickListener {
            when {
                binding.email.text.isNullOrBlank() -> binding.email.error = "Please Enter Email"
                binding.password.text.isNullOrBlank() -> binding.password.error = "Please Enter Password"
                else -> login(binding.email.text.toString().trim(), binding.password.text.toString().trim())
            }
        }
        binding.createAccount.setOnClickListener { startActivity(Intent(this, RegisterActivity::class.java)) }
        binding.forgotPassword.setOnClickListener { startActivity(Intent(this, ForgotPasswordActivity::class.java)) }
        binding.contactUs.setOnClickListener { startActivity(Intent(this, ContactUsActivity::class.java)) }
        // The web screen learns which page to show from the "isFrom" extra.
        binding.privacyPolicy.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("isFrom", "privacyPolicy"))
        }
        binding.close.setOnClickListener { onBackPressed() }
    }

    private fun login(email: String, password: String) {
        val dialog = MethodMaster.showLoading(this)
        MasterApi(this, Query.loginQuery(email, password), object : MasterMutationApiInterface {
            override fun onSuccess(response: Storefront.Mutation, message: String?) {
                // The token is written before switching to the UI thread; a null token leaves
                // storage unchanged and leads to the mismatch alert.
                val token = response.customerAccessTokenCreate?.customerAccessToken?.accessToken
                token?.let { TinyDB(this@LoginActivity).putString("token", it) }
                runOnUiThread {
                    if (token != null) {
                        // The More tab's greeting and photo read the profile that callProfileApi stores.
                        callProfileApi(this@LoginActivity, object : ProfileInterface {
                            override fun onSuccess() = runOnUiThread {
                                dialog.dismiss()
                                setResult(RESULT_OK)
                                finish()
                            }

                            // A failed profile fetch still ends the login with RESULT_OK, because
                            // the token is already stored.
                            override fun onFail(t: String?) = onSuccess()
                        })
                    } else {
                        dialog.dismiss()
                        MethodMaster.showAlert(this@LoginActivity, getString(R.string.login_error),
                            getString(R.string.login_fail_email_and_password_not_match),
                            listener = MethodMaster.Companion.ListenerAlertDialog { })
                    }
                }
            }

            // A failed request only removes the dialog; no message is shown and the screen stays
            // open.
            override fun onFail(t: String?) {
                runOnUiThread { dialog.dismiss() }
            }
        })
    }
}
