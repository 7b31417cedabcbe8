/*
 * Shows a web page inside a WebView, chosen by the "isFrom" and "url" extras read at creation. For
 * "privacyPolicy" it fetches a policy URL from the shop through a Storefront query sent by
 * MasterApi, then loads it. For "checkout" and "orderDetail" it hides the toolbar and loads the
 * passed URL directly. Pull-to-refresh repeats the same choice. loadUrl installs a WebViewClient
 * that hides the page while it loads; when a finished URL contains "thank_you", the client shows
 * the home button, clears the local cart and sets a flag, so going back then returns RESULT_OK.
 */
package com.miralio.shopify.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.ActivityWebViewBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.shopify.buy3.Storefront
import timber.log.Timber

class WebViewActivity : BaseActivity() {
    private var TAG = "WebViewActivity"
    private var context: FragmentActivity? = null
    lateinit var binding: ActivityWebViewBinding
    private var tinyDB: TinyDB? = null
    var databaseHelper: DatabaseHelper? = null
    private var isFrom: String? = null
    private var url: String? = null
    /**
     * Set once a thank-you page finishes loading; onBackPressed reads it to report success to the
     * caller.
     */
    var isPurchaseSuccessfully = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        tinyDB = TinyDB(this)
        databaseHelper = context?.let { DatabaseHelper(it) }
        // initMetaData must run before initData, because initData branches on the isFrom and url
        // fields that it fills from the extras.
        initMetaData()
        initData()
    }

    private fun initMetaData() {
        val bundle = intent?.extras
        if (bundle != null) {
            // A missing key leaves the field null. A null isFrom loads no page, but initData still
            // sets up the listeners.
            if (bundle.containsKey("isFrom")) isFrom = bundle.getString("isFrom")
        }
        if (bundle != null) {
            if (bundle.containsKey("url")) url = bundle.getString("url")
        }
    }

    private fun initData() {
        context?.let { context ->
            if (isFrom != null) {
                when {
                    // Kotlin's equals works on the nullable String. A value matching no branch
                    // loads nothing.
                    isFrom.equals("privacyPolicy") -> {
                        binding.mainTitle.text = resources.getString(R.string.term_of_service)
                        getPrivacyPolicy()
                    }
                    isFrom.equals("checkout") || isFrom.equals("orderDetail") -> {

                        binding.toolBar.visibility = View.GONE
                        if (url != null) {
                            // The spinner stays on until onPageFinished turns it off.
                            binding.swipeToRefresh.isRefreshing = true
                            loadUrl(url!!)
                        }
                    }
                }
            }
            binding.swipeToRefresh.setOnRefreshListener {
                if (isFrom != null) {
                    when {
                        isFrom.equals("privacyPolicy") -> {
                            getPrivacyPolicy()
                        }
                        // Checkout and order detail reload their page on pull.
                        isFrom.equals("checkout") || isFrom.equals("orderDetail") -> {

                            if (url != null) {
                                binding.swipeToRefresh.isRefreshing = true
                                loadUrl(url!!)
                            }
                        }
                    }
                }
            }

            binding.goToHome.setOnClickListener {
                val title = resources.getString(R.string.thank_you_for_shopping_with_us)
                val message = resources.getString(R.string.thank_you)
                // The dialog's listener calls onBackPressed, so confirming closes the screen and
                // passes on RESULT_OK when the purchase flag is set.
                MethodMaster.showAlert(
                        context,
                        title,
                        message,
                        false,
                        MethodMaster.Companion.ListenerAlertDialog {
                            onBackPressed()
                        }
                )
            }

            binding.backImage.setOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun getPrivacyPolicy() {
        context?.let {
            binding.swipeToRefresh.isRefreshing = true
            val query = Query.privacyPolicyQuery()
            MasterApi(it, query, object : MasterApiInterface {
                override fun onSuccess(
                        response: Storefront.QueryRoot,
                        message: String?
                ) {
                    // Both callbacks touch views, so they run their work on the main thread
                    // through runOnUiThread.
                    runOnUiThread {
                        // Each step of shop, refundPolicy and url is checked. If any is null,
                        // nothing is loaded.
                        if (response.shop != null && response.shop.refundPolicy != null &&
                                response.shop.refundPolicy.url != null) {
                            loadUrl(response.shop.refundPolicy.url)
                        }
                    }
                }

                // On failure only the spinner is stopped, and the WebView keeps whatever it was
                // showing.
                override fun onFail(t: String?) {
                    runOnUiThread {
                        binding.swipeToRefresh.isRefreshing = false
                    }
                }

            })
        }
    }

    private fun loadUrl(url: String) {
        context?.let {context->
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Timber.e("onPageStarted--->$url")
                    // The page stays hidden until onPageFinished makes it visible again.
                    view.visibility = View.INVISIBLE
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    Timber.e("onPageFinished--->$url")
                    view.visibility = View.VISIBLE
                    binding.swipeToRefresh.isRefreshing = false
                    // This is a plain substring test on the finished URL. For example, a checkout
                    // URL ending in "/thank_you" matches. Reloading that page runs this block
                    // again.
                    if (url.contains("thank_you")) {
                        binding.goToHome.visibility = View.VISIBLE
                        isPurchaseSuccessfully = true
                        databaseHelper?.deleteAllCart()
                    }
                }
            }
            // JavaScript and DOM storage are enabled before loadUrl, so the page loads with both
            // already on.
            binding.webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            binding.webView.loadUrl(url)
        }

    }

    override fun onBackPressed() {
        // RESULT_OK is set only after a thank-you page has finished. Otherwise the result is left
        // as it was.
        if(isPurchaseSuccessfully) setResult(RESULT_OK)
        super.onBackPressed()
    }
}
