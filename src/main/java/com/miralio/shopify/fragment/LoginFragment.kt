/*
 * Shows an email and password login screen and signs the user in through a Storefront mutation.
 * onCreateView inflates the binding and caches the activity and a TinyDB before initData wires the
 * listeners, because initData reads both. A valid login click passes the trimmed fields to
 * callLoginApi, which builds the query with Query.loginQuery and hands it to MasterApi together
 * with a callback object. On success the access token is saved under "token", and the alert's OK
 * button goes back. Every outcome of the call dismisses the loading dialog on the UI thread.
 */
package com.miralio.shopify.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.databinding.FragmentLoginBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.shopify.buy3.Storefront

class LoginFragment : Fragment() {

    private var binding: FragmentLoginBinding? = null
    /**
     * Holds the host activity captured in onCreateView; it stays null until then, which is why
     * callLoginApi returns early when it is missing.
     */
    private var context : FragmentActivity? = null
    var tinyDB: TinyDB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(layoutInflater, container, false)
        context = activity
        // The TinyDB is built from the cached activity, so tinyDB is null before onCreateView
        // runs.
        tinyDB = TinyDB(context)
        initData()
        return binding?.root
    }

    private fun initData() {
        binding?.apply {
            context?.let { context->
                tinyDB?.let { tinyDB->
                    val token = tinyDB.getString("token")
                    // A stored token only produces a toast; the form stays usable, and a new login
                    // overwrites the token.
                    if (token != null && token.isNotEmpty()) {
                        Toast.makeText(context, "Your are already login", Toast.LENGTH_SHORT).show()
                    }
                }

                login.setOnClickListener {
                    // The email is checked first, so when both fields are blank only the email
                    // field shows an error, and the password is checked on the next click.
                    if (email.text.isNullOrBlank()) {
                        email.error = "Please Enter Email"
                    } else
                        if (password.text.isNullOrBlank()){
                            password.error = "Please Enter Password"
                        }else{
                            // A whitespace-only entry was already rejected by isNullOrBlank, so
                            // trimming here only strips the outer spaces from real values.
                            callLoginApi(
                                email.text.toString().trim(),
                                password.text.toString().trim()
                            )
                        }

                }

                // The fragment's view is not attached yet while onCreateView runs, so look it up in the inflated root
                root.findViewById<RelativeLayout>(R.id.closeArrow).setOnClickListener {
                    context.onBackPressed()
                }
            }
        }
    }

    private fun callLoginApi(email: String, password: String) {
        val activity = context ?: return
        val query = Query.loginQuery(email, password)
        MasterApi(
            activity,
            query,
            object : MasterMutationApiInterface {
                // The dialog is shown as soon as the callback object is built, before MasterApi
                // receives it; each branch below dismisses it.
                val dialog = MethodMaster.showLoading(activity)
                override fun onSuccess(response: Storefront.Mutation, message: String?) {
                    // If the mutation returns no customerAccessTokenCreate payload, the dialog is
                    // only dismissed and no alert appears.
                    response.customerAccessTokenCreate?.let { customerAccessTokenCreate ->
                        customerAccessTokenCreate.customerAccessToken?.let {
                            MethodMaster.print("Login User Token==>" + it.accessToken)
                            // The token is saved before the UI-thread hop and the isAdded check,
                            // so it is kept even when the screen has already been left.
                            tinyDB?.putString("token", it.accessToken)
                            activity.runOnUiThread {
                                dialog.dismiss()
                                // A login screen already left shows nothing more.
                                if (!isAdded) return@runOnUiThread
                                // Resources are read only after isAdded is confirmed, since a
                                // detached fragment cannot resolve its strings.
                                MethodMaster.showAlert(
                                    activity,
                                    resources.getString(R.string.login),
                                    resources.getString(R.string.login_successfully),
                                    listener = object : MethodMaster.Companion.ListenerAlertDialog {
                                        override fun onOkClick() {
                                            // Pressing OK goes back from the login screen, the
                                            // same way the close arrow does.
                                            activity.onBackPressed()
                                        }
                                    })
                            }
                        } ?: kotlin.run {
                            // A missing access token is treated as a failed login. The user errors
                            // are only logged, and the alert always shows the fixed email/password
                            // mismatch text, also when there is no error list.
                            (customerAccessTokenCreate.customerUserErrors ?: listOf()).let { customerUserErrors ->
                                customerUserErrors.forEach {
                                    it.message?.let {
                                        MethodMaster.print("Login User Fail==>" + it)
                                    }
                                }
                                activity.runOnUiThread {
                                    dialog.dismiss()
                                    if (!isAdded) return@runOnUiThread
                                    MethodMaster.showAlert(
                                        activity,
                                        resources.getString(R.string.login_error),
                                        resources.getString(R.string.login_fail_email_and_password_not_match),
                                        listener = object : MethodMaster.Companion.ListenerAlertDialog {
                                            override fun onOkClick() {

                                            }
                                        })
                                }
                            }
                        }
                    } ?: activity.runOnUiThread { dialog.dismiss() }
                }

                // The failure text is ignored, and the user sees only the dialog closing, with no
                // message.
                override fun onFail(t: String?) {
                    activity.runOnUiThread {
                        dialog.dismiss()
                    }
                }

            })
    }

    companion object {
        /**
         * JvmStatic lets Java callers use LoginFragment.newInstance directly; the arguments bundle
         * it attaches holds no entries, so the arguments block in onCreate has nothing to read.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            LoginFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
