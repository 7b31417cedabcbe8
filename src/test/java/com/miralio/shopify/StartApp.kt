/*
 * Launches the app from SplashActivity and idles the looper for two seconds so the splash starts
 * MainActivity. That activity is then built from the intent it started. Once the home list has
 * sections, the test prints the tab labels and every section's visible texts. It then renders the
 * window to target/shop-screen.png. NATIVE graphics mode makes draw write real pixels.
 */
package com.miralio.shopify

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.miralio.shopify.activity.MainActivity
import com.miralio.shopify.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric, its host here (README: the start command): opens the launcher, waits for the
 * shop screen against the Storefront stand-in, prints what it shows and writes target/shop-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val root = main.window.decorView
        waitUntil("the Home sections") { (root.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }
        val home = root.findViewById<RecyclerView>(R.id.recyclerView)
        layout(root)

        val tabs = root.findViewById<TabLayout>(R.id.tabLayout)
        println("Tabs: " + (0 until tabs.tabCount).joinToString(" | ") { texts(tabs.getTabAt(it)!!.customView!!).joinToString() })
        val adapter = home.adapter!!
        for (position in 0 until adapter.itemCount) {
            // Each section is bound into a fresh holder, 4000 wide with unbounded height, so its
            // texts are all laid out even where the screen list shows only part of it.
            val row = adapter.createViewHolder(home, adapter.getItemViewType(position))
            adapter.bindViewHolder(row, position)
            row.itemView.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            row.itemView.layout(0, 0, 4000, row.itemView.measuredHeight)
            println("Section: " + texts(row.itemView).joinToString(" | "))
        }
        layout(root)
        // The bitmap's size comes from the layout just done, 1080 by 1920. Without it the width
        // and height could be zero and createBitmap would fail.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/shop-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
    }

    /**
     * Idles both before and after the fixed-size layout, so posted work is applied first and
     * anything the layout posts also runs.
     */
    private fun layout(root: View) {
        shadowOf(Looper.getMainLooper()).idle()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
