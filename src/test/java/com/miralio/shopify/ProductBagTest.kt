/*
 * Exercises the product detail screen, the quick sheet and the wishlist and bag tabs under
 * Robolectric, using live Storefront answers, and checks both what each screen shows and what
 * DatabaseHelper ends up holding. Each test opens the shop with openShop and resolves a product
 * title to its id through productId. It then starts ProductDetailActivity with that id, clicks
 * views, and idles the main looper so posted work runs before any assertion. Screens are read only
 * through texts, so a hidden view counts as absent. The expected titles, prices, variants and tags
 * are those of the shop's catalogue.
 */
package com.miralio.shopify

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.miralio.shopify.activity.CheckoutActivity
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.fragment.MyBagFragment
import com.miralio.shopify.fragment.ProductDetailFragment
import com.miralio.shopify.fragment.ShopifyFragment
import com.miralio.shopify.fragment.WishListFragment
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.Query
import com.shopify.buy3.Storefront
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProductBagTest {

    /**
     * Runs the app's own product search and blocks for up to 15 seconds on a queue that only
     * onSuccess fills. A failure leaves the queue empty, the poll returns null and the !! throws.
     * The search may return several products, so single keeps the one whose title is exactly
     * equal, and it fails when there is none or more than one.
     */
    private fun productId(main: FragmentActivity, title: String): String {
        val answers = LinkedBlockingQueue<Storefront.QueryRoot>()
        MasterApi(main, Query.productSearchQuery("\"$title\"", null, "INR"), object : MasterApiInterface {
            override fun onSuccess(response: Storefront.QueryRoot, message: String?) = answers.put(response)
            override fun onFail(t: String?) = Unit
        })
        return answers.poll(15, TimeUnit.SECONDS)!!.products.edges.single { it.node.title == title }.node.id.toString()
    }

    /**
     * Waits until the original price is non-empty, which happens only once the product answer has
     * been bound. Reading options or prices before that would see an empty screen.
     */
    private fun detail(intent: Intent): ProductDetailActivity {
        val a = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        waitUntil("detail") { text(a.window.decorView, R.id.originalPrice).isNotEmpty() }
        return a
    }

    /**
     * Costs one search to find the id, then one detail load.
     */
    private fun detail(main: FragmentActivity, title: String) =
        detail(Intent(main, ProductDetailActivity::class.java).putExtra("productId", productId(main, title)))

    /**
     * Joins the visible texts with ", ". The result is an empty string when the view is hidden or
     * shows no text.
     */
    private fun text(v: View, id: Int) = texts(v.findViewById(id)).joinToString()

    /**
     * Runs pending posts, then measures the list at 1080 wide and up to 5000 high and lays it out,
     * so holders exist for the positions that fit. A row beyond that height has no holder, and the
     * !! fails. The views belong to the current layout, so callers fetch rows again after each
     * change.
     */
    private fun rows(rv: RecyclerView): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun rows(v: View, id: Int = R.id.recyclerView) = rows(v.findViewById<RecyclerView>(id))

    /**
     * Each row of the option list holds its own RecyclerView of values, so the result is one list
     * of value views per option section.
     */
    private fun values(v: View) = rows(v, R.id.recyclerViewOption).map { rows(it) }

    /**
     * Clicks the only value in the section whose sole visible text equals value. It fails if the
     * value appears zero or several times.
     */
    private fun pick(v: View, section: Int, value: String) {
        values(v)[section].single { texts(it) == listOf(value) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns one text per section. single also asserts that exactly one value per option has a
     * selected name view.
     */
    private fun selected(v: View) = values(v).map { s -> s.single { it.findViewById<View>(R.id.name).isSelected }.let { texts(it).single() } }

    private fun click(v: View, id: Int) {
        v.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the latest dialog's visible texts in layout order, which is title, message, then
     * button in the add-to-bag checks.
     */
    private fun dialog() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * Selects a tab of the single ShopifyFragment and returns the one child fragment it then
     * holds. The tests use index 3 for the bag (cast to MyBagFragment) and 2 for the wishlist.
     */
    private fun tab(main: FragmentActivity, i: Int): Fragment {
        val shop = main.supportFragmentManager.fragments.filterIsInstance<ShopifyFragment>().single()
        shop.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        return shop.childFragmentManager.fragments.single()
    }

    /**
     * The quick sheet is a ProductDetailFragment added to the activity itself. Like detail, this
     * waits for its price to be bound.
     */
    private fun sheet(main: FragmentActivity): View {
        val v = main.supportFragmentManager.fragments.filterIsInstance<ProductDetailFragment>().single().requireView()
        waitUntil("quick sheet") { text(v, R.id.originalPrice).isNotEmpty() }
        return v
    }

    @Test
    fun detailShowsNameImagesPricesAndTheMatchingVariantsPrice() {
        val main = openShop()
        val jeans = detail(main, "Slim Fit Jeans").window.decorView
        assertEquals("Slim Fit Jeans", text(jeans, R.id.name))
        assertEquals(listOf("₹2199.00", "₹2999.00"), listOf(text(jeans, R.id.originalPrice), text(jeans, R.id.comparePrice)))
        // The compare price must carry the strike-through bit in its paint flags.
        assertTrue(jeans.findViewById<TextView>(R.id.comparePrice).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(3, jeans.findViewById<RecyclerView>(R.id.recyclerViewImage).adapter!!.itemCount)
        pick(jeans, 0, "34")
        // Picking size 34 replaces the first variant's 2199.00 with that variant's 2299.00.
        assertEquals("₹2299.00", text(jeans, R.id.originalPrice))

        val linen = detail(main, "Linen Shirt").window.decorView
        assertEquals(listOf("S", "M", "L", "XL"), values(linen).single().map { texts(it).single() })
        pick(linen, 0, "XL")
        // For the XL choice the price reads "Not available" and the compare price is emptied.
        // Picking L afterwards restores a price.
        assertEquals(listOf("Not available", ""), listOf(text(linen, R.id.originalPrice), text(linen, R.id.comparePrice)))
        pick(linen, 0, "L")
        assertEquals("₹1799.00", text(linen, R.id.originalPrice))
    }

    @Test
    fun addToBagStoresTheSelectedVariantRaisesItsQuantityAndRefusesOutOfStock() {
        val main = openShop()
        val a = detail(main, "Oxford Shirt").window.decorView
        pick(a, 0, "Blue")
        click(a, R.id.addToCard)
        assertEquals(listOf("Add to bag", "The product has been added to your bag.", "OK"), dialog())
        click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.okButton)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Adding the same variant a second time raises its quantity, as the bag row's 2.00
        // confirms below.
        click(a, R.id.addToCard)
        pick(a, 1, "L")
        click(a, R.id.addToCard)
        assertEquals(listOf("Not available", "The selected product is out of stock.", "OK"), dialog())
        // After the refusal the selection reads White, M, not the Blue, L that was picked.
        assertEquals(listOf("White", "M"), selected(a))

        val bag = tab(main, 3).requireView()
        // Row texts come in layout order: title, price with a space after ₹, compare price, option
        // values, minus, quantity, plus.
        assertEquals(listOf(listOf("Oxford Shirt", "₹ 1499.00", "₹1999.00", "Blue", "M", "-", "2.00", "+")), rows(bag).map { texts(it) })
        // The total is 2 × 1499.00 = 2998.00.
        assertEquals("₹2998.00", text(bag, R.id.total))
    }

    @Test
    fun heartAddsAndRemovesTheWishlistAndDescriptionSheetShowsTheDescription() {
        val main = openShop()
        val a = detail(main, "Oxford Shirt").window.decorView
        val heart = a.findViewById<View>(R.id.wishList)
        click(a, R.id.wishList)
        assertTrue(heart.isSelected)
        assertEquals(listOf("Oxford Shirt"), rows(tab(main, 2).requireView()).map { texts(it)[0] })
        // A freshly built activity shows the heart already selected, so the wishlist state comes
        // from the database and not from the first activity.
        assertTrue(detail(main, "Oxford Shirt").findViewById<View>(R.id.wishList).isSelected)
        click(a, R.id.wishList)
        assertFalse(heart.isSelected)
        assertEquals(0L, DatabaseHelper(main).getWishListCount())

        click(a, R.id.descriptionBtn)
        assertTrue(dialog().contains("A crisp cotton Oxford shirt with a button-down collar."))
        click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.downArrow)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun similarProductsAreThoseSharingAnyOfItsTags() {
        val a = detail(openShop(), "Wool Beanie")
        // Similar products load after the detail does, so the test waits for their section to
        // become visible.
        waitUntil("similar products") { a.findViewById<View>(R.id.similarProductLayout).visibility == View.VISIBLE }
        // Compared as a set because the order is not fixed. The product itself is among them.
        assertEquals(setOf("Running Shoes", "Puffer Jacket", "Wool Beanie"), rows(a.window.decorView, R.id.recyclerViewSimilar).map { texts(it)[0] }.toSet())

        val similar = a.findViewById<RecyclerView>(R.id.recyclerViewSimilar).adapter!!
        // Called from the test thread. During the sleep nothing idles the main looper, so the
        // adapter still reports 3. Only once waitUntil idles the looper does the count reach 5.
        a.getSimilarProductListApi("tag:\"Color_Grey\"")
        Thread.sleep(500)
        assertEquals("the list changes only on the main thread", 3, similar.itemCount)
        waitUntil("more similar products") { similar.itemCount == 5 }
    }

    @Test
    fun productWithoutPicturesOpensInDetailAndQuickSheetAndItsRowShowsNoEarlierPicture() {
        val main = openShop()
        // A product without pictures still opens, and its image adapter is empty.
        val socks = detail(main, "Cotton Socks")
        val v = socks.window.decorView
        assertEquals(listOf("Cotton Socks", "₹299.00"), listOf(text(v, R.id.name), text(v, R.id.originalPrice)))
        assertEquals(0, v.findViewById<RecyclerView>(R.id.recyclerViewImage).adapter!!.itemCount)

        waitUntil("similar products") { socks.findViewById<View>(R.id.similarProductLayout).visibility == View.VISIBLE }
        val similar = socks.findViewById<RecyclerView>(R.id.recyclerViewSimilar)
        val a = similar.adapter!!
        val reader = a.createViewHolder(similar, 0)
        // One holder is rebound at each position just to learn the titles, because their order is
        // not fixed.
        val titles = (0 until a.itemCount).map { a.bindViewHolder(reader, it); texts(reader.itemView)[0] }
        val holder = a.createViewHolder(similar, 0)
        val image = holder.itemView.findViewById<ImageView>(R.id.image)
        // A second holder gets a fixed 400 by 600 size before binding, so its image view has a
        // size to load into.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        holder.itemView.layout(0, 0, 400, 600)
        a.bindViewHolder(holder, titles.indexOf("Linen Shirt"))
        waitUntil("picture") { image.drawable is BitmapDrawable }
        a.bindViewHolder(holder, titles.indexOf("Cotton Socks"))
        // Rebinding the same holder to the product without pictures must not leave the Linen Shirt
        // bitmap in place.
        assertFalse(image.drawable is BitmapDrawable)

        click(v, R.id.wishList)
        click(rows(tab(main, 2).requireView())[0], R.id.addToBag)
        assertEquals("Cotton Socks", text(sheet(main), R.id.name))
    }

    @Test
    fun openingRecordsRecentlyViewedOncePerProductAndUpdatesItsDate() {
        val main = openShop()
        val db = DatabaseHelper(main)
        detail(main, "Oxford Shirt")
        val first = db.getRecentView().single().viewDate!!
        // Waits over a second so that the second opening's date compares as greater than the
        // first.
        Thread.sleep(1100)
        detail(main, "Oxford Shirt")
        detail(main, "Linen Shirt")
        val recent = db.getRecentView()
        // Two openings of Oxford Shirt give one entry, not two.
        assertEquals(listOf("Linen Shirt", "Oxford Shirt"), recent.mapNotNull { it.title }.sorted())
        assertTrue(recent.single { it.title == "Oxford Shirt" }.viewDate!! > first)
    }

    @Test
    fun detailOpenedFromASavedModelShowsTheSavedVariant() {
        val main = openShop()
        val a = detail(main, "Oxford Shirt").window.decorView
        pick(a, 0, "Blue")
        click(a, R.id.wishList)
        click(a, R.id.addToCard)
        // The bag row (tab 3) and then the wishlist row (tab 2) each start a detail activity. The
        // started intent is taken from the shadow and built, and both must restore Blue, M.
        for (i in listOf(3, 2)) {
            rows(tab(main, i).requireView())[0].performClick()
            val d = detail(shadowOf(main).nextStartedActivity).window.decorView
            assertEquals("Oxford Shirt", text(d, R.id.name))
            assertEquals(listOf("Blue", "M"), selected(d))
        }
    }

    @Test
    fun unknownProductClosesTheLoadingDialogAndShowsNothing() {
        val main = openShop()
        val a = Robolectric.buildActivity(ProductDetailActivity::class.java,
            Intent(main, ProductDetailActivity::class.java).putExtra("productId", "gid://shopify/Product/999999")).setup().get()
        // Right after setup the latest dialog is the loading one. For an id the shop does not
        // know, it must close with the name and price left empty.
        val loading = ShadowDialog.getLatestDialog()
        waitUntil("loading closed") { !loading.isShowing }
        assertEquals("", text(a.window.decorView, R.id.name) + text(a.window.decorView, R.id.originalPrice))
        assertEquals(0, DatabaseHelper(main).getRecentView().size)
    }

    @Test
    fun bagRowGivenAnItemWithoutOptionsKeepsNoEarlierLabels() {
        val main = openShop()
        // This Oxford Shirt is bag position 0, with two option labels. The gift wrap inserted next
        // is position 1 and has none.
        click(detail(main, "Oxford Shirt").window.decorView, R.id.addToCard)
        DatabaseHelper(main).cartDataInsertOrUpdate(ProductDetailModel().apply {
            variantId = "gift"; title = "Gift wrap"; price = "49"; quantityTotal = "0"; quantity = "1"; currencyCode = "INR"
        })
        val rv = tab(main, 3).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val a = rv.adapter!!
        val holder = a.createViewHolder(rv, 0)
        val labels = holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        // The same holder is bound to position 0 and then to position 1. Its inner label list must
        // then hold nothing, whether its adapter is empty or absent.
        a.bindViewHolder(holder, 0)
        assertEquals(2, labels.adapter!!.itemCount)
        a.bindViewHolder(holder, 1)
        assertEquals(0, labels.adapter?.itemCount ?: 0)
    }

    @Test
    fun databaseUpgradeLeavesEmptyTablesThatStillTakeItems() {
        // A bare FragmentActivity is enough here, because only the database is tested.
        val db = DatabaseHelper(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val item = ProductDetailModel().apply { variantId = "v1"; productId = "p1"; price = "10"; quantityTotal = "0"; quantity = "1" }
        db.cartDataInsertOrUpdate(item)
        // Upgrading from version 1 to 2 clears the cart that was filled just before. The tables
        // must still accept inserts afterwards.
        db.onUpgrade(db.writableDatabase, 1, 2)
        assertTrue(db.getCartList().isEmpty())
        db.cartDataInsertOrUpdate(item)
        db.insertWishListData(item)
        assertEquals(listOf("v1"), db.getCartList().map { it.variantId })
        assertEquals(1L, db.getWishListCount())
    }

    @Test
    fun wishlistTabDeleteAsksThenRemovesDownToTheEmptyState() {
        val main = openShop()
        for (t in listOf("Oxford Shirt", "Linen Shirt")) click(detail(main, t).window.decorView, R.id.wishList)
        val w = tab(main, 2).requireView()
        assertEquals(listOf("Oxford Shirt", "Linen Shirt"), rows(w).map { texts(it)[0] })
        click(rows(w)[0], R.id.delete)
        assertTrue(dialog().contains("Remove this product from your wishlist?"))
        // Cancel leaves both rows in place.
        click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.cancelBtn)
        assertEquals(2, rows(w).size)
        // Each confirmation removes the first row. Rows are fetched again for every click because
        // the list is laid out anew.
        for (i in 0..1) {
            click(rows(w)[0], R.id.delete)
            click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.okButton)
        }
        assertEquals(0, rows(w).size)
        assertEquals(View.VISIBLE, w.findViewById<View>(R.id.noDataFound).visibility)
        assertEquals(0L, DatabaseHelper(main).getWishListCount())
    }

    @Test
    fun wishlistQuickSheetPicksOptionsAddsToBagAndOpensDetails() {
        val main = openShop()
        click(detail(main, "Oxford Shirt").window.decorView, R.id.wishList)
        click(rows(tab(main, 2).requireView())[0], R.id.addToBag)
        val s = sheet(main)
        // The sheet opens on the default White, M.
        assertEquals(listOf("White", "M"), selected(s))
        pick(s, 0, "Blue")
        pick(s, 1, "L")
        click(s, R.id.addToCard)
        assertEquals(listOf("Not available", "The selected product is out of stock.", "OK"), dialog())
        // After the refusal Blue is picked again, and the add stores the cart item with
        // optionsString "Blue,M".
        pick(s, 0, "Blue")
        click(s, R.id.addToCard)
        assertEquals(listOf("Add to bag", "The product has been added to your bag.", "OK"), dialog())
        assertEquals(listOf("Blue,M"), DatabaseHelper(main).getCartList().map { it.optionsString })
        click(s, R.id.viewDetail)
        // View detail opens the activity on the variant that was chosen in the sheet.
        assertEquals(listOf("Blue", "M"), selected(detail(shadowOf(main).nextStartedActivity).window.decorView))
    }

    @Test
    fun myBagChangesQuantitiesTotalsAndCountsRemovesAtOneAndChecksOut() {
        val main = openShop()
        val jeans = detail(main, "Slim Fit Jeans").window.decorView
        pick(jeans, 0, "34")
        click(jeans, R.id.addToCard)
        click(jeans, R.id.wishList)
        click(detail(main, "Oxford Shirt").window.decorView, R.id.addToCard)
        val bag = (tab(main, 3) as MyBagFragment).requireView()
        // The bag count counts rows. The total is 2299.00 + 1499.00 = 3798.00.
        assertEquals(listOf("2 item(s)", "1 items", "₹3798.00"), listOf(R.id.bagCount, R.id.wishListCount, R.id.total).map { text(bag, it) })
        assertEquals(listOf("Slim Fit Jeans", "₹ 2299.00", "₹2999.00", "34", "-", "1.00", "+"), texts(rows(bag)[0]))
        click(rows(bag)[0], R.id.add)
        assertEquals("2.00", text(rows(bag)[0], R.id.quantity))
        // Raising the jeans to 2 gives 2 × 2299.00 + 1499.00 = 6097.00.
        assertEquals("₹6097.00", text(bag, R.id.total))
        click(rows(bag)[0], R.id.minus)
        // The first minus lowers the quantity from 2 to 1. The second minus at 1 removes the row,
        // leaving only Oxford Shirt at 1499.00.
        click(rows(bag)[0], R.id.minus)
        assertEquals(listOf("1 item(s)", "₹1499.00"), listOf(text(bag, R.id.bagCount), text(bag, R.id.total)))
        assertEquals(listOf("Oxford Shirt"), rows(bag).map { texts(it)[0] })

        click(bag, R.id.checkout)
        // The checkout activity is built from the intent the bag started and repeats the count and
        // total.
        val c = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().window.decorView
        assertEquals(listOf("(1 items)", "₹1499.00"), listOf(text(c, R.id.subTotalCount), text(c, R.id.total)))

        click(rows(bag)[0], R.id.minus)
        assertEquals(View.VISIBLE, bag.findViewById<View>(R.id.noDataFound).visibility)
        // Emptying the bag shows the empty state and hides the bottom layout.
        assertEquals(View.GONE, bag.findViewById<View>(R.id.bottomLayout).visibility)
        assertEquals("0 item(s)", text(bag, R.id.bagCount))
    }

    @Test
    fun bagWishlistShortcutOpensTheSheetWhoseCloseReloadsTheBag() {
        val main = openShop()
        click(detail(main, "Oxford Shirt").window.decorView, R.id.wishList)
        val bag = tab(main, 3).requireView()
        assertEquals(listOf("0 item(s)", "1 items"), listOf(text(bag, R.id.bagCount), text(bag, R.id.wishListCount)))
        click(bag, R.id.wishListLayout)
        // The shortcut adds a WishListFragment to the activity with its toolbar and its delete
        // buttons hidden.
        val w = main.supportFragmentManager.fragments.filterIsInstance<WishListFragment>().single().requireView()
        assertEquals(View.GONE, w.findViewById<View>(R.id.wishListToolBar).visibility)
        assertEquals(View.GONE, rows(w)[0].findViewById<View>(R.id.delete).visibility)
        click(rows(w)[0], R.id.addToBag)
        val s = sheet(main)
        click(s, R.id.addToCard)
        click(s, R.id.close)
        // Closing the sheet and then the wishlist reloads the bag, which now holds the item added
        // from the sheet.
        click(w, R.id.downArrow)
        assertEquals(listOf("Oxford Shirt"), rows(bag).map { texts(it)[0] })
        assertEquals(listOf("1 item(s)", "₹1499.00"), listOf(text(bag, R.id.bagCount), text(bag, R.id.total)))
    }
}
