/*
 * Follows the launch path: the splash screen waits about two seconds, starts MainActivity and
 * finishes, and MainActivity shows a single ShopifyFragment for the "shop" screen with five
 * labelled tabs. Each label is read from its tab's custom view, which must hold exactly one text.
 */
package com.miralio.shopify

import android.os.Looper
import com.google.android.material.tabs.TabLayout
import com.miralio.shopify.activity.MainActivity
import com.miralio.shopify.activity.SplashActivity
import com.miralio.shopify.fragment.ShopifyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun splashOpensMainWhichShowsTheShopScreenWithFiveTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // At 1900 ms nothing has been started, and 200 ms later MainActivity has, so the splash
        // delay lies between 1900 and 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        // MainActivity is built from the splash's own intent, so it receives whatever extras the
        // splash set.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val shop = main.supportFragmentManager.fragments.single() as ShopifyFragment
        assertEquals("shop", shop.arguments?.getString("screenId"))
        val tabs = shop.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Home", "Categories", "Wishlist", "My Bag", "More"),
            (0 until tabs.tabCount).map { texts(tabs.getTabAt(it)!!.customView!!).single() })

        // The same screen given a new view, as on a return from the back stack, still has five tabs.
        main.supportFragmentManager.beginTransaction().detach(shop).commitNow()
        main.supportFragmentManager.beginTransaction().attach(shop).commitNow()
        assertEquals(5, shop.requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount)
    }
}
