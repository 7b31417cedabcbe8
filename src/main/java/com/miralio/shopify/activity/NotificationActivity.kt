package com.miralio.shopify.activity

import android.os.Bundle
import com.miralio.shopify.databinding.ActivityNotificationBinding

/**
 * The notifications screen. No notification source exists yet, so it shows its empty state.
 */
class NotificationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back is the only action wired on this screen.
        binding.backImage.setOnClickListener { onBackPressed() }
    }
}
