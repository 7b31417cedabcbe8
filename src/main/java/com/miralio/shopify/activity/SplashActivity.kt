/*
 * Shows a splash layout drawn edge to edge, then after 2000 ms opens MainActivity and finishes
 * itself so Back does not return to the splash.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.databinding.ActivitySplashBinding
import com.miralio.shopify.utils.TinyDB

class SplashActivity : BaseActivity() {

    private var binding: ActivitySplashBinding? = null
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This flag lets the window lay out past the screen decorations, so the splash can fill
        // the whole display.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(this)
        initData()
    }

    private fun initData() {
        // Posted to the main looper, so the activity change happens on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(context, MainActivity::class.java))
            finish()
        }, 2000)
    }
}
