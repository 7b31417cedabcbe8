/*
 * Drives the shop's browsing screens under Robolectric against the server at
 * PredefinedUrl.SHOP_DOMAIN, and the expected names and prices assume that server's catalogue. It
 * covers the Home sections, Categories, the per-type product list with its sort and filter
 * dialogs, search, and the empty views shown when the server is down. Each test reaches a screen
 * through the fragment managers, or by rebuilding an activity from the intent the previous screen
 * started, then polls with waitUntil because data arrives asynchronously. Rows are read by binding
 * holders by hand, so texts come back in adapter order without any layout.
 */
package com.miralio.shopify

import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.miralio.shopify.activity.MainActivity
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.activity.ProductListActivity
import com.miralio.shopify.activity.SearchProductActivity
import com.miralio.shopify.fragment.CategoryFragment
import com.miralio.shopify.fragment.HomeFragment
import com.miralio.shopify.fragment.ShopifyFragment
import com.miralio.shopify.model.TagsModel
import com.miralio.shopify.server.PredefinedUrl
import com.miralio.shopify.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Under this runner, main-thread work posted by the app runs only when a test idles the main
 * looper's shadow, which is why steps idle or poll before asserting.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    /**
     * The three products of type Shirts, in the order the Home section shows them; the list tests
     * compare sorted copies or explicit orders because there the order depends on the chosen sort.
     */
    private val shirts = listOf("Oxford Shirt", "Linen Shirt", "Flannel Check Shirt")

    private fun shop(main: MainActivity) = main.supportFragmentManager.fragments.single() as ShopifyFragment

    /** Binds row [i] of [rv] as the list would and returns its view. */
    private fun row(rv: RecyclerView, i: Int): View {
        // The holder is created and bound but never attached to rv, so this works for positions
        // off screen, and clicks run only the listeners set during binding.
        val a = rv.adapter!!
        return a.createViewHolder(rv, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView
    }

    private fun rows(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).map { texts(row(rv, it)) }

    /**
     * Takes the first text that texts finds in each row as its name, so first() throws on a row
     * with no text.
     */
    private fun names(rv: RecyclerView) = rows(rv).map { it.first() }

    private fun scrollToEnd(rv: RecyclerView) {
        // Idling first lets pending adapter updates land so the scroll has rows to pass; 100000
        // pixels overshoots any page, leaving the last item in view so the next page is requested.
        shadowOf(Looper.getMainLooper()).idle()
        rv.scrollBy(0, 100000)
    }

    private fun started(activity: android.app.Activity, cls: Class<*>): Intent =
        shadowOf(activity).nextStartedActivity.also { assertEquals(cls.name, it.component?.className) }

    private fun categories(main: MainActivity): CategoryFragment {
        val shop = shop(main)
        // Tab 1 is Categories; the idle lets the tab's fragment transaction run before single()
        // expects exactly one child fragment.
        shop.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shop.childFragmentManager.fragments.single() as CategoryFragment
    }

    /** The product list as the Categories tab opens it for Shirts. */
    private fun shirtList(): ProductListActivity {
        val main = openShop()
        val rv = categories(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("categories") { rv.adapter!!.itemCount > 0 }
        row(rv, 0).performClick()
        // Building the list from the very intent the click started means it reads the extras
        // CategoryFragment put there.
        return Robolectric.buildActivity(ProductListActivity::class.java, started(main, ProductListActivity::class.java)).setup().get()
    }

    @Test
    fun homeLoadsByItselfOnFirstLaunchThenPullShowsSectionsInChosenCurrencyAndOpensScreens() {
        val main = openShop()
        val home = shop(main).childFragmentManager.fragments.single() as HomeFragment
        val rv = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val swipe = home.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        // Waiting on both the count and a stopped spinner shows that the first page of 10 sections
        // loaded without any pull, and that the refresh indicator was cleared.
        waitUntil("home sections") { rv.adapter!!.itemCount == 10 && !swipe.isRefreshing }
        assertEquals(listOf("Oxford Shirt", "₹1499.00", "₹1999.00"), texts(row(row(rv, 0).findViewById(R.id.recyclerView), 0)))

        // Only the stored code changes here; the USD prices checked below are expected once the
        // pull reloads the sections.
        TinyDB(main).putCurrencyCode("USD")
        pull(swipe)
        waitUntil("home sections") { rv.adapter!!.itemCount == 10 && !swipe.isRefreshing }
        scrollToEnd(rv)
        waitUntil("second page") { rv.adapter!!.itemCount == 11 }
        assertEquals(listOf("Shirts", "T-Shirts", "Jeans", "Dresses", "Shoes", "Watches", "Bags", "Jackets", "Hats", "Sunglasses", "Belts"),
            names(rv))

        val section = row(rv, 0)
        val inner = section.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(shirts, names(inner))
        val card = row(inner, 0)
        assertEquals(listOf("Oxford Shirt", "$17.99", "$23.99"), texts(card))
        assertTrue(card.findViewById<TextView>(R.id.comparePrice).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(listOf("Linen Shirt", "$21.59"), texts(row(inner, 1)))

        card.performClick()
        // The detail screen gets the product id as a string extra taken from the first edge of the
        // fragment's own first section, which ties the card by position to its data.
        assertEquals(home.arrayList!![0].products.edges[0].node.id.toString(), started(main, ProductDetailActivity::class.java).getStringExtra("productId"))
        section.performClick()
        assertEquals("Shirts", started(main, ProductListActivity::class.java).getStringExtra("productType"))
        home.requireView().findViewById<View>(R.id.searchLayout).performClick()
        started(main, SearchProductActivity::class.java)
    }

    @Test
    fun categoriesListEveryCollectionPastTheFirstPageAndOpenTheProductList() {
        val main = openShop()
        val category = categories(main)
        val rv = category.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("first page") { rv.adapter!!.itemCount == 10 }
        shadowOf(Looper.getMainLooper()).idle()
        repeat(8) { rv.scrollBy(0, 20) } // the steps of one fling ask for one page
        // At least 12 ends the wait as soon as the page lands; the sleep and idle after it give
        // any duplicate request time to arrive, so drop(10) matching exactly Belts and Scarves
        // shows one fling fetched one page.
        waitUntil("second page") { rv.adapter!!.itemCount >= 12 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Belts", "Scarves"), names(rv).drop(10))
        assertEquals(View.GONE, category.requireView().findViewById<View>(R.id.noDataFound).visibility)

        // A row that showed a picture and is given Scarves, which has none, keeps no picture.
        val holder = rv.adapter!!.createViewHolder(rv, rv.adapter!!.getItemViewType(0))
        val image = holder.itemView.findViewById<ImageView>(R.id.image)
        // Measuring and laying out the row gives the ImageView a real size before binding, so row
        // 0's picture has somewhere to load.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        holder.itemView.layout(0, 0, 1080, 300)
        rv.adapter!!.bindViewHolder(holder, 0)
        waitUntil("picture") { image.drawable is BitmapDrawable }
        // Rebinding the same holder to position 11, Scarves, checks that binding clears the
        // previous bitmap instead of leaving the recycled one.
        rv.adapter!!.bindViewHolder(holder, 11)
        assertFalse(image.drawable is BitmapDrawable)

        row(rv, 11).performClick()
        // Because nextStartedActivity pops, a null here shows that the Scarves click queued no
        // screen and that nothing earlier was left queued.
        assertNull(shadowOf(main).nextStartedActivity)
        row(rv, 1).performClick()
        val intent = started(main, ProductListActivity::class.java)
        assertEquals("T-Shirts", intent.getStringExtra("productType"))
        assertEquals("T-Shirts", intent.getStringExtra("title"))
    }

    @Test
    fun productListShowsOnlyThatTypeAndEachSortOrdersIt() {
        val list = shirtList()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("products") { rv.adapter!!.itemCount == 3 }
        // The initial order is not pinned, so only the set of names is compared, along with the
        // title the list takes from productType.
        assertEquals(shirts.sorted(), names(rv).sorted())
        assertEquals("Shirts", list.findViewById<TextView>(R.id.mainTitle).text.toString())

        // Opens the sort dialog, picks one option, idles so its handlers run, checks the label,
        // then polls because the reordered products come back from the server.
        fun sort(id: Int, label: String, expected: List<String>) {
            list.findViewById<View>(R.id.shortingLayout).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(label, list.findViewById<TextView>(R.id.shortingTitle).text.toString())
            waitUntil("sorted by $label") { names(rv) == expected }
        }
        sort(R.id.byName, "Name", listOf("Flannel Check Shirt", "Linen Shirt", "Oxford Shirt"))
        // Home showed Linen Shirt dearer than Oxford Shirt, and Flannel Check Shirt comes first,
        // so it is the cheapest; Higher price is the exact reverse.
        sort(R.id.byLowerSelling, "Lower price", listOf("Flannel Check Shirt", "Oxford Shirt", "Linen Shirt"))
        sort(R.id.byHighSelling, "Higher price", listOf("Linen Shirt", "Oxford Shirt", "Flannel Check Shirt"))
        // The best-selling order is asked of the server directly, so the expected order does not
        // come from the app.
        sort(R.id.byMostSelling, "Most selling", bestSellingShirts())
    }

    /** The shop's own best-selling order, asked without the app. */
    private fun bestSellingShirts(): List<String> {
        val c = URL("http://${PredefinedUrl.SHOP_DOMAIN}/api/2021-10/graphql").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/graphql")
        c.setRequestProperty("X-Shopify-Storefront-Access-Token", PredefinedUrl.API_KEY)
        c.outputStream.write("query {products(first:10,query:\"product_type:Shirts\",sortKey:BEST_SELLING){edges{node{title}}}}".toByteArray())
        // Collects every title value in response order; the pattern assumes no title holds an
        // escaped quote.
        return Regex("\"title\":\"([^\"]+)\"").findAll(c.inputStream.reader().readText()).map { it.groupValues[1] }.toList()
    }

    @Test
    fun productListAsksForNoNextPageWhileANewOrderLoads() {
        val list = shirtList()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("products") { rv.adapter!!.itemCount == 3 }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 200)
        list.findViewById<View>(R.id.shortingLayout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.byName).performClick()
        // The sleep lets the request for the new order go out, so the scroll below lands while
        // that request is in flight.
        Thread.sleep(500)
        repeat(3) { rv.scrollBy(0, 40) } // near the end while the first page of the new order is on its way
        Thread.sleep(500)
        // Only the new order's own rows may show; a next-page request under the old order would
        // add rows or mix orders and break this equality.
        waitUntil("sorted") { names(rv) == listOf("Flannel Check Shirt", "Linen Shirt", "Oxford Shirt") }
    }

    private fun filterDialog(list: ProductListActivity): Dialog {
        list.findViewById<View>(R.id.filterLayout).performClick()
        return ShadowDialog.getLatestDialog()
    }

    private fun chip(d: Dialog, group: String, tag: String): View {
        // Finds the group row by its first text, then finds the chip by its first text inside that
        // group's own RecyclerView; an unknown name gives index -1.
        val groups = d.findViewById<RecyclerView>(R.id.recyclerViewOption)
        val inner = row(groups, names(groups).indexOf(group)).findViewById<RecyclerView>(R.id.recyclerView)
        return row(inner, names(inner).indexOf(tag))
    }

    @Test
    fun filterDialogListsTagGroupsAndApplyResetNarrowTheList() {
        val list = shirtList()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("products") { rv.adapter!!.itemCount == 3 }

        fun dialog() = filterDialog(list)
        var d = dialog()
        assertEquals(listOf("Color", "Size"), names(d.findViewById(R.id.recyclerViewOption)))
        // Two chips of one group can be on at once; applying them leaves two of the three shirts.
        chip(d, "Color", "Blue").performClick()
        chip(d, "Color", "Red").performClick()
        d.findViewById<View>(R.id.applyLayout).performClick()
        waitUntil("filtered") { names(rv).sorted() == listOf("Flannel Check Shirt", "Oxford Shirt") }

        d = dialog()
        // Reopening shows the applied chip still selected, so applied choices outlive the dialog.
        assertTrue(chip(d, "Color", "Blue").findViewById<View>(R.id.name).isSelected)
        d.findViewById<View>(R.id.resetLayout).performClick()
        assertFalse(chip(d, "Color", "Blue").findViewById<View>(R.id.name).isSelected)
        d.findViewById<View>(R.id.applyLayout).performClick()
        waitUntil("unfiltered") { rv.adapter!!.itemCount == 3 }

        d = dialog()
        chip(d, "Size", "30").performClick()
        d.findViewById<View>(R.id.applyLayout).performClick()
        // Size 30 matches none of the shirts, so the adapter empties and the empty view shows in
        // place of a blank list.
        waitUntil("empty view") { rv.adapter!!.itemCount == 0 && list.findViewById<View>(R.id.noDataFound).visibility == View.VISIBLE }
    }

    @Test
    fun filterDialogClosedWithoutApplyForgetsItsTapsAlsoWithTagsFetchedByTheList() {
        val tinyDB = TinyDB(openShop())
        // An empty stored tag list leads the list screen to fetch the tags itself, which the wait
        // sees as a non-empty list written back to TinyDB.
        tinyDB.putTagList("tagList", listOf<TagsModel>())
        val list = Robolectric.buildActivity(ProductListActivity::class.java, Intent().putExtra("productType", "Shirts")).setup().get()
        waitUntil("tags fetched") { tinyDB.getTagList("tagList", TagsModel::class.java).isNotEmpty() }
        val d = filterDialog(list)
        chip(d, "Color", "Blue").performClick()
        // Closing with the arrow drops taps that were never applied, so a fresh dialog shows Blue
        // unselected.
        d.findViewById<View>(R.id.closeArrow).performClick()
        assertFalse(chip(filterDialog(list), "Color", "Blue").findViewById<View>(R.id.name).isSelected)
    }

    @Test
    fun searchWaitsForTheTypingPausePagesResultsAndShowsEmptyStates() {
        val main = openShop()
        val home = shop(main).childFragmentManager.fragments.single() as HomeFragment
        home.requireView().findViewById<View>(R.id.searchLayout).performClick()
        val search = Robolectric.buildActivity(SearchProductActivity::class.java, started(main, SearchProductActivity::class.java)).setup().get()
        val box = search.findViewById<EditText>(R.id.searchEditText)
        val rv = search.findViewById<RecyclerView>(R.id.recyclerView)
        val empty = search.findViewById<View>(R.id.noDataFoundLayout)
        assertEquals(listOf("Search here"), texts(empty))

        val swipe = search.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        box.setText("a")
        // After 900 ms no search has begun, and by 1100 ms the first page is coming, so the typing
        // pause lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertFalse(swipe.isRefreshing || rv.adapter!!.itemCount > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        waitUntil("first page") { rv.adapter!!.itemCount == 10 }
        scrollToEnd(rv)
        waitUntil("next page") { rv.adapter!!.itemCount > 10 }
        // Every name contains "a", ignoring case, and no row repeats, so the second page continues
        // the first without overlap.
        assertTrue(names(rv).all { it.contains("a", true) })
        assertEquals(names(rv).size, names(rv).distinct().size)

        val shown = rv.adapter!!.itemCount
        rv.scrollBy(0, -100000)
        pull(swipe)
        // Real time passes without idling the main looper, so any refreshed result can only be
        // waiting as a posted message.
        Thread.sleep(500)
        assertEquals("the list changes only on the main thread", shown, rv.adapter!!.itemCount)
        waitUntil("first page again") { rv.adapter!!.itemCount == 10 }

        box.setText("zzqx")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        waitUntil("no match") { rv.adapter!!.itemCount == 0 && texts(empty) == listOf("No product available") }
        box.setText("")
        assertEquals(listOf("Search here"), texts(empty))
    }

    @Test
    fun serverDownShowsTheEmptyViews() {
        val main = openShop()
        val domain = PredefinedUrl.SHOP_DOMAIN
        // Nothing is expected to listen on loopback port 1, so every request fails; the field is
        // restored in finally so that later tests reach the server.
        PredefinedUrl.SHOP_DOMAIN = "127.0.0.1:1"
        try {
            val category = categories(main)
            waitUntil("no category view") { texts(category.requireView()) == listOf("No category found") }
            val list = Robolectric.buildActivity(ProductListActivity::class.java, Intent().putExtra("productType", "Shirts")).setup().get()
            waitUntil("no product view") { list.findViewById<View>(R.id.noDataFound).visibility == View.VISIBLE }
        } finally {
            PredefinedUrl.SHOP_DOMAIN = domain
        }
    }
}
