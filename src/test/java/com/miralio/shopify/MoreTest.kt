/*
 * Exercises the More tab and the screens it opens: the greeting and currency summary, the recently
 * viewed strip and its full list, and the currency and language sheets with their effects on
 * stored data and layout direction. It also covers contact, privacy policy, notifications, and a
 * ShopifyFragment hosted outside MainActivity. Products count as viewed by launching
 * ProductDetailActivity with an encoded id and waiting until DatabaseHelper records it. Rows are
 * read after forcing a large layout, and dialogs are reached as ShadowDialog's latest one, so each
 * step depends on the dialog just opened.
 */
package com.miralio.shopify

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.miralio.core.util.JSONStorageCore
import com.miralio.shopify.activity.ContactUsActivity
import com.miralio.shopify.activity.MainActivity
import com.miralio.shopify.activity.NotificationActivity
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.activity.RecentViewProductActivity
import com.miralio.shopify.activity.SplashActivity
import com.miralio.shopify.activity.WebViewActivity
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.fragment.MoreFragment
import com.miralio.shopify.fragment.ShopifyFragment
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.server.PredefinedUrl
import com.miralio.shopify.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class MoreTest {

    /**
     * Each id is the Base64 form of a Shopify global product id string; there are eleven, one more
     * than the strip on the More tab shows, so the full list has a row the strip lacks.
     */
    private val products = listOf(14, 21, 26, 30, 42, 46, 51, 55, 62, 67, 72).map { Base64.getEncoder().encodeToString("gid://shopify/Product/$it".toByteArray()) }

    private fun shop(main: FragmentActivity) = main.supportFragmentManager.fragments.single() as ShopifyFragment

    private fun openMore(main: FragmentActivity): MoreFragment {
        val shop = shop(main)
        shop.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        return shop.childFragmentManager.fragments.single() as MoreFragment
    }

    private fun viewProduct(main: FragmentActivity, id: String): ProductDetailActivity {
        val intent = Intent(main, ProductDetailActivity::class.java).putExtra("productId", id)
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        waitUntil("$id recorded") { DatabaseHelper(detail).isAlreadyInRecentList(id) }
        return detail
    }

    private fun rows(rv: RecyclerView): List<List<String>> {
        shadowOf(Looper.getMainLooper()).idle()
        // A 20000-pixel square makes the RecyclerView create a holder for every position; with a
        // smaller size, off-screen positions would give null and the !! would throw.
        rv.measure(MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 20000, 20000)
        return (0 until rv.adapter!!.itemCount).map { texts(rv.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    private fun marks(rv: RecyclerView) =
        rows(rv).indices.map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.currency).isSelected }

    private fun <T : Activity> started(from: Activity, type: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component?.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    @Test
    fun moreTabGreetsTheCustomerAndShowsTheCurrency() {
        val main = openShop()
        signIn(main)
        val view = openMore(main).requireView()
        waitUntil("greeting") { view.findViewById<TextView>(R.id.name).text == "Hi, Test Buyer" }
        val texts = texts(view)
        // The summary must include a one-letter initial, the rupee symbol, the INR code and the
        // language; the whole text list is printed if it fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("T", "₹", "INR", "English")))
        assertEquals(View.GONE, view.findViewById<View>(R.id.recentViewLayout).visibility)
    }

    @Test
    fun recentlyViewedShowsTenAndViewAllShowsEvery() {
        val main = openShop()
        signIn(main)
        val empty = Robolectric.buildActivity(RecentViewProductActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.noDataFound).visibility)
        // Each view waits until the detail screen has stored its id in the recent table, so all
        // eleven are recorded before More opens.
        products.forEach { viewProduct(main, it) }
        val view = openMore(main).requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.recentViewLayout).visibility)
        val row = rows(view.findViewById(R.id.recyclerView))
        // The strip is capped at 10 of the 11 viewed products, and each row's second text is a
        // rupee price followed by a space.
        assertEquals(10, row.size)
        assertTrue(row.toString(), row.all { it[1].startsWith("₹ ") })

        view.findViewById<View>(R.id.viewAll).performClick()
        val all = started(main, RecentViewProductActivity::class.java)
        val list = rows(all.findViewById(R.id.recyclerView))
        // Compared as a set because the order of the full list is not pinned; all eleven titles
        // must be present.
        assertEquals(setOf("Oxford Shirt", "Linen Shirt", "Flannel Check Shirt", "Basic Tee", "Graphic Tee", "Slim Fit Jeans",
            "Relaxed Jeans", "Summer Dress", "Evening Dress", "Running Shoes", "Leather Loafers"), list.map { it[0] }.toSet())
        assertEquals(View.GONE, all.findViewById<View>(R.id.noDataFound).visibility)
        val rv = all.findViewById<RecyclerView>(R.id.recyclerView)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(all).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, opened.component?.className)
        // A click passes a parcelable ProductDetailModel under "model" rather than an id, and its
        // title matches the row's first text.
        assertEquals(list[0][0], opened.getParcelableExtra<ProductDetailModel>("model")!!.title)
    }

    @Test
    fun currencyChangeAsksThenClearsLocalDataAndPricesFollow() {
        val main = openShop()
        signIn(main)
        val detail = viewProduct(main, products[0])
        waitUntil("price") { detail.findViewById<TextView>(R.id.originalPrice).text.startsWith("₹") }
        detail.findViewById<View>(R.id.addToCard).performClick()
        detail.findViewById<View>(R.id.wishList).performClick()
        val db = DatabaseHelper(main)
        // Adding to the cart and the wish list from the detail screen writes one row to each
        // table.
        assertEquals(1, db.getCartList().size)
        assertEquals(1, db.getWishList().size)

        val view = openMore(main).requireView()
        view.findViewById<View>(R.id.currencyChange).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val rv = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // Four currencies in this order, each row showing its symbol then its code; AED shows its
        // code in the symbol slot.
        assertEquals(listOf(listOf("₹", "INR"), listOf("$", "USD"), listOf("€", "EUR"), listOf("AED", "AED")), rows(rv))
        assertEquals(listOf(true, false, false, false), marks(rv))

        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val cancel = ShadowDialog.getLatestDialog()
        assertTrue(texts(cancel.window!!.decorView).contains("Change currency"))
        // Picking USD asks for confirmation first; Cancel keeps INR and leaves the cart untouched.
        cancel.findViewById<View>(R.id.cancelBtn).performClick()
        assertEquals("INR", TinyDB(main).getCurrencyCode())
        assertEquals(1, DatabaseHelper(main).getCartList().size)

        view.findViewById<View>(R.id.currencyChange).performClick()
        val again = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // rows() is called only to force layout, so the holder for position 1 exists before it is
        // clicked.
        rows(again)
        again.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        // After OK and an idle, the code is USD, the already open More view shows it without
        // reopening, the recent strip hides, and the cart, wish list and recent tables are all
        // empty.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("USD", TinyDB(main).getCurrencyCode())
        assertTrue(texts(view).containsAll(listOf("$", "USD")))
        assertEquals(View.GONE, view.findViewById<View>(R.id.recentViewLayout).visibility)
        val fresh = DatabaseHelper(main)
        assertEquals(0, fresh.getCartList().size + fresh.getWishList().size + fresh.getRecentView().size)

        view.findViewById<View>(R.id.currencyChange).performClick()
        // The sheet now marks USD, the second row.
        assertEquals(listOf(false, true, false, false), marks(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)))
        val after = viewProduct(main, products[1])
        // A product viewed after the change is priced in dollars.
        waitUntil("price in USD") { after.findViewById<TextView>(R.id.originalPrice).text.startsWith("$") }
    }

    @Test
    fun languageSheetMarksTheLanguageAndArabicRestartsRightToLeft() {
        val main = openShop()
        signIn(main)
        val view = openMore(main).requireView()
        // Clearing the queue makes the null check below about the language click alone.
        shadowOf(main).clearNextStartedActivities()
        view.findViewById<View>(R.id.languageChange).performClick()
        var sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.findViewById<View>(R.id.english).isSelected)
        assertFalse(sheet.findViewById<View>(R.id.arabic).isSelected)
        // Choosing the language already in use starts nothing and keeps MainActivity open.
        sheet.findViewById<View>(R.id.englistLayout).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)

        view.findViewById<View>(R.id.languageChange).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.arabicLayout).performClick()
        // Picking Arabic finishes MainActivity and restarts from the splash screen, whose window
        // is already laid out right to left.
        assertTrue(main.isFinishing)
        val splash = started(main, SplashActivity::class.java)
        assertEquals(View.LAYOUT_DIRECTION_RTL, splash.window.decorView.layoutDirection)

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Built without an intent; waiting until the currency list is stored again gives this
        // fresh instance's startup requests time to finish before its tabs are read.
        waitUntil("currencies") { TinyDB(again).getCurrencyCodeList(Any::class.java).isNotEmpty() }
        assertEquals(listOf("الرئيسية", "الفئات", "المفضلة", "حقيبتي", "المزيد"), tabTitles(again))
        val more = openMore(again).requireView()
        assertEquals(View.LAYOUT_DIRECTION_RTL, more.layoutDirection)
        assertTrue(texts(more).containsAll(listOf("العربية", "اللغة", "طلباتي")))
        more.findViewById<View>(R.id.languageChange).performClick()
        sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.findViewById<View>(R.id.arabic).isSelected)
        assertFalse(sheet.findViewById<View>(R.id.english).isSelected)
        // Switching back to English also restarts through the splash screen, and a new
        // MainActivity shows English tab titles.
        sheet.findViewById<View>(R.id.englistLayout).performClick()
        started(again, SplashActivity::class.java)
        assertEquals(listOf("Home", "Categories", "Wishlist", "My Bag", "More"), tabTitles(Robolectric.buildActivity(MainActivity::class.java).setup().get()))
    }

    /**
     * Reads the tab bar straight from the activity's views rather than through the fragment.
     */
    private fun tabTitles(main: FragmentActivity) = main.findViewById<TabLayout>(R.id.tabLayout).let { tabs ->
        (0 until tabs.tabCount).map { texts(tabs.getTabAt(it)!!.customView!!).single() }
    }

    @Test
    fun contactUsShowsTheSettingsAndOpensDialerMailAndMap() {
        val main = openShop()
        signIn(main)
        val logo = ColorDrawable(Color.RED)
        // The drawable handed to the shop fragment must reach the contact screen as the very same
        // object, which assertSame checks by identity.
        shop(main).setAppImage(logo)
        openMore(main).requireView().findViewById<View>(R.id.contactUS).performClick()
        val contact = started(main, ContactUsActivity::class.java)
        assertTrue(texts(contact.window.decorView).containsAll(listOf("Miralio Shop",
            "12 Market Street, Pune 411001, India", "+912025550123", "support@miralio.example")))
        assertSame(logo, contact.findViewById<ImageView>(R.id.logoImageView).drawable)

        contact.findViewById<View>(R.id.contactNumberLayout).performClick()
        shadowOf(contact).nextStartedActivity.let {
            // The phone row opens the dialer with a tel URI and does not place a call.
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:+912025550123", it.dataString)
        }
        contact.findViewById<View>(R.id.emailLayout).performClick()
        shadowOf(contact).nextStartedActivity.let {
            // The email row wraps its mailto intent in a chooser, so the real intent sits in
            // EXTRA_INTENT.
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val mail = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("mailto:support@miralio.example", mail.dataString)
        }
        contact.findViewById<View>(R.id.addressLayout).performClick()
        shadowOf(contact).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The address row sends the address as the q query parameter of a view intent's URI.
            assertEquals("12 Market Street, Pune 411001, India", it.data?.getQueryParameter("q"))
        }
    }

    @Test
    fun privacyPolicyLoadsTheShopsPolicyPage() {
        val main = openShop()
        signIn(main)
        openMore(main).requireView().findViewById<View>(R.id.privacyPolicy).performClick()
        val web = started(main, WebViewActivity::class.java)
        assertTrue(texts(web.window.decorView).contains("Privacy policy"))
        val webView = web.findViewById<WebView>(R.id.webView)
        // lastLoadedUrl records the URL handed to the WebView, so this checks the request and not
        // a rendered page.
        waitUntil("policy loaded") { shadowOf(webView).lastLoadedUrl == "http://127.0.0.1:8765/policies/refund-policy" }
    }

    @Test
    fun privacyPolicyServerErrorStopsTheSpinnerAndLoadsNothing() {
        openShop()
        val key = PredefinedUrl.API_KEY
        // A wrong storefront token makes the request fail; the spinner must still stop, and the
        // WebView must never be given a URL. The key is restored in finally for later tests.
        PredefinedUrl.API_KEY = "wrong-key"
        try {
            val intent = Intent().putExtra("isFrom", "privacyPolicy")
            val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            val spinner = web.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
            waitUntil("spinner off") { !spinner.isRefreshing }
            assertNull(shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        } finally {
            PredefinedUrl.API_KEY = key
        }
    }

    @Test
    fun bellOpensNotificationsWithEmptyStateAndBackCloses() {
        val main = openShop()
        shop(main).requireView().findViewById<View>(R.id.notification).performClick()
        val screen = started(main, NotificationActivity::class.java)
        // Only the title and the empty message are present, so no notification rows are shown.
        assertEquals(listOf("Notifications", "No notifications yet"), texts(screen.window.decorView))
        screen.findViewById<View>(R.id.backImage).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun hostGivesScreenIdAndTheShopScreenUsesThatScreensSettings() {
        // Overwriting all four settings first means the contact texts and the four currencies
        // checked below can only come from the screen settings that JSONStorageCore.load reads,
        // chosen by the screenId argument.
        PredefinedUrl.apply { SHOP_DOMAIN = ""; API_KEY = ""; COMPANY_NAME = ""; EMAIL = "" }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        JSONStorageCore.load(host)
        val fragment = ShopifyFragment().apply { arguments = Bundle().apply { putString("screenId", "shop") } }
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        waitUntil("currencies from the shop") { TinyDB(host).getCurrencyCodeList(Any::class.java).size == 4 }
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        assertTrue(texts(contact.window.decorView).containsAll(listOf("Miralio Shop", "support@miralio.example")))
    }
}
