/*
 * Shows a fixed contact page: the email, company name, address and phone number come from
 * PredefinedUrl constants, and the logo comes from ShopifyApp when it has an image. Tapping a row
 * hands the shown value to phoneCall, openEmail or a maps view intent, and the back image pops the
 * screen.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.miralio.shopify.R
import com.miralio.shopify.ShopifyApp
import com.miralio.shopify.databinding.ActivityContactUsBinding
import com.miralio.shopify.server.PredefinedUrl
import com.miralio.shopify.utils.openEmail
import com.miralio.shopify.utils.phoneCall
import com.miralio.shopify.utils.TinyDB

class ContactUsActivity : BaseActivity() {

    private var binding: ActivityContactUsBinding? = null
    private var tinyDB: TinyDB? = null
    private var context: FragmentActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        context = this
        tinyDB = TinyDB(this)

        initData()
    }

    /**
     * The listeners read the TextView text at click time, not when they are registered, so they
     * dial and mail the values set a few lines below. Nothing here runs if binding or context is
     * still null.
     */
    private fun initData() {
        binding?.let { binding ->
            context?.let { context ->
                binding.backImage.setOnClickListener { onBackPressed() }
                binding.addressLayout.setOnClickListener { onMapClick() }
                binding.contactNumberLayout.setOnClickListener {
                    phoneCall(
                        this,
                        binding.contactNumber.text.toString()
                    )
                }
                binding.emailLayout.setOnClickListener {
                    openEmail(
                        this,
                        binding.email.text.toString()
                    )
                }
                binding.email.setText(PredefinedUrl.EMAIL)
                binding.companyName.setText(PredefinedUrl.COMPANY_NAME)
                binding.address.setText(PredefinedUrl.ADDRESS)
                binding.contactNumber.setText(PredefinedUrl.PHONE_NUMBER)
                // With no image from ShopifyApp, the layout's own logo stays.
                ShopifyApp.getImage()?.let {
                    binding.logoImageView.setImageDrawable(it)
                }
            }
        }
    }

    private fun onMapClick() {
        // Reads the address TextView filled from PredefinedUrl.ADDRESS; if the view or its text is
        // absent, nothing opens.
        context?.findViewById<TextView>(R.id.address)?.text?.let {
            val gmmIntentUri = Uri.parse("http://maps.google.co.in/maps?q=${it}")
            context?.startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
        }
    }

}
