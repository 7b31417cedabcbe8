/*
 * Drives the address book, checkout and order screens end to end under Robolectric, against the
 * GraphQL storefront that MasterApi reaches. Each test opens the shop, signs a customer in so
 * TinyDB holds a token and profile, then moves between screens through explicit intents. It reads
 * each started intent with shadowOf, launches it with launch, and hands results back by hand with
 * receiveResult. Server state is seeded and checked through direct query and mutate calls on the
 * same API the screens use. Lists are read only after row forces a layout, because Robolectric
 * draws nothing by itself.
 */
package com.miralio.shopify

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.miralio.shopify.activity.AddEditAddressActivity
import com.miralio.shopify.activity.AddressActivity
import com.miralio.shopify.activity.CheckoutActivity
import com.miralio.shopify.activity.LoginActivity
import com.miralio.shopify.activity.MainActivity
import com.miralio.shopify.activity.OrderActivity
import com.miralio.shopify.activity.OrderDetailActivity
import com.miralio.shopify.activity.WebViewActivity
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.ProfileInterface
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.callProfileApi
import com.miralio.shopify.model.ProductDetailModel
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The Robolectric runner gives the activities an Android framework on the JVM, so layouts, dialogs
 * and the main looper can be driven from the test thread.
 */
@RunWith(RobolectricTestRunner::class)
class AddressCheckoutOrderTest {

    /**
     * The class is loaded from the intent's component name, so only explicit intents work; an
     * implicit one fails on the !!. Passing the same intent keeps its extras for onCreate, and
     * setup() takes the screen through create, start and resume.
     */
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun next(from: Activity): Intent {
        // Screens often start the next activity only after a network answer, so the test peeks
        // first and waits, then takes the intent. Taking it removes it from the queue, so each
        // started intent is read once.
        waitUntil("a started screen") { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** Signs a fresh customer in and stores its profile (name, email) as the app's profile call does. */
    private fun login(main: MainActivity) {
        signIn(main)
        // Both callbacks ignore the outcome; the stored email checked below is the only signal
        // that the call finished.
        callProfileApi(main, object : ProfileInterface {
            override fun onSuccess() = Unit
            override fun onFail(t: String?) = Unit
        })
        waitUntil("profile stored") { TinyDB(main).getString("email").isNotEmpty() }
    }

    /** Opens the More tab of a signed-in shop and taps [option] there. */
    private fun fromMoreTab(option: Int): Pair<MainActivity, Intent> {
        val main = openShop()
        login(main)
        // Tab index 4 is the More tab. Its content is attached after the selection, so the option
        // view may not exist yet, which is why the next line waits for it.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        waitUntil("More tab") { main.findViewById<View>(option) != null }
        main.findViewById<View>(option).performClick()
        // main is returned along with the intent so tests can read the signed-in token from its
        // TinyDB.
        return main to next(main)
    }

    private fun row(list: RecyclerView, i: Int): View {
        // Idling the main looper first lets pending adapter updates run, so the item count and
        // bound rows are current.
        shadowOf(Looper.getMainLooper()).idle()
        // scrollToPosition only records the target; the measure and layout that follow bind a
        // holder for position i on a 1080×1920 window. Without them
        // findViewHolderForAdapterPosition returns null and the !! throws.
        list.scrollToPosition(i)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Drags a short list window down over a few frames, as a finger does, which asks for the next page. */
    private fun scrollDown(list: RecyclerView) {
        // A 300 px tall window leaves most rows off screen, so the list can actually move.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 300)
        // Three 40 px steps send three separate scroll events, 120 px in all, rather than one
        // jump.
        repeat(3) { list.scrollBy(0, 40) }
    }

    /** Pulls a list at its top to reload it and drags it at once, before the answer; the old rows are gone then, and the new ones come on the main thread. */
    private fun pullThenScroll(list: RecyclerView, swipe: SwipeRefreshLayout) {
        // The list must sit at its top for the pull to count as a refresh.
        list.scrollToPosition(0)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 300)
        pull(swipe)
        repeat(3) { list.scrollBy(0, 40) }
        // The pause gives a page request that the drag might start time to land. The count must
        // still be 0, so scrolling an emptied list loads nothing. Then exactly 10 rows, one page,
        // must come back.
        Thread.sleep(500)
        assertEquals(0, list.adapter!!.itemCount)
        waitUntil("first page again") { list.adapter!!.itemCount == 10 }
    }

    /**
     * Each position goes through row, so every item is scrolled to and laid out before its texts
     * are read; the result is one text list per row, in adapter order.
     */
    private fun rows(list: RecyclerView): List<List<String>> = (0 until list.adapter!!.itemCount).map { texts(row(list, it)) }

    /**
     * The texts are read from the latest dialog's whole window, so the title, message and button
     * labels all appear in view order.
     */
    private fun dialogTexts(): List<String> = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun clickDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    private fun mutate(a: FragmentActivity, q: Storefront.MutationQuery): Storefront.Mutation {
        // The callback puts the answer on a queue, and the test thread blocks on it for up to 15
        // seconds. onFail adds nothing, so a failure or timeout makes poll return null and the !!
        // throws.
        val answer = LinkedBlockingQueue<Storefront.Mutation>()
        MasterApi(a, q, object : MasterMutationApiInterface {
            override fun onSuccess(response: Storefront.Mutation, message: String?) = answer.put(response)
            override fun onFail(t: String?) = Unit
        })
        return answer.poll(15, TimeUnit.SECONDS)!!
    }

    /**
     * Same blocking pattern as mutate, for read queries.
     */
    private fun query(a: FragmentActivity, q: Storefront.QueryRootQuery): Storefront.QueryRoot {
        val answer = LinkedBlockingQueue<Storefront.QueryRoot>()
        MasterApi(a, q, object : MasterApiInterface {
            override fun onSuccess(response: Storefront.QueryRoot, message: String?) = answer.put(response)
            override fun onFail(t: String?) = Unit
        })
        return answer.poll(15, TimeUnit.SECONDS)!!
    }

    /** Fills the add/edit form; the country comes from the country picker it opens. */
    private fun fillAddress(form: AddEditAddressActivity, first: String, city: String) {
        // Only the first name and city vary. The fixed last name, street and PIN produce row texts
        // such as "Asha Rao" and "12 MG Road, Bengaluru, 560001, India".
        listOf(R.id.firstName to first, R.id.lastName to "Rao", R.id.address1 to "12 MG Road", R.id.city to city, R.id.pinCode to "560001")
            .forEach { (id, v) -> form.findViewById<EditText>(id).setText(v) }
        form.findViewById<View>(R.id.countryName).performClick()
        val pickIntent = next(form)
        // The picker is launched from the intent the form started. Typing "India" filters the list
        // before the rows are read.
        val picker = launch(pickIntent)
        picker.findViewById<EditText>(R.id.searchEditText).setText("India")
        val countries = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // If no row contains "India", indexOfFirst gives -1 and row fails, so the search must
        // leave that country in the list.
        val india = rows(countries).indexOfFirst { "India" in it }
        row(countries, india).performClick()
        // Robolectric does not route results between activities, so the picker's result code and
        // intent are passed to the form as its onActivityResult would get them.
        shadowOf(form).receiveResult(pickIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun save(address: AddressActivity, form: AddEditAddressActivity, formIntent: Intent) {
        form.findViewById<View>(R.id.addAddress).performClick()
        // The form finishes only after the server accepts the address, so finishing marks a
        // completed save.
        waitUntil("address saved") { form.isFinishing }
        // Only the result code is passed on, with no data; the book refreshes from the server
        // rather than from anything the form returns.
        shadowOf(address).receiveResult(formIntent, shadowOf(form).resultCode, null)
    }

    /**
     * Uses the same street, city, PIN and last name as fillAddress, so addresses seeded on the
     * server show the same row text as ones typed in the form.
     */
    private fun addressInput(first: String) = Storefront.MailingAddressInput().setFirstName(first).setLastName("Rao")
        .setAddress1("12 MG Road").setCity("Bengaluru").setZip("560001").setCountry("India")

    /** In-stock variants, as the bag keeps them, priced in USD; the best stocked first, so that orders drain the shared stand-in's stock evenly. */
    private fun variants(a: FragmentActivity): List<ProductDetailModel> = listOf("T-Shirts", "Jeans", "Shoes", "Belts", "Hats", "Watches")
        .flatMap { query(a, Query.productListQuery(a, it, null, null, null, "USD")).products.edges }.flatMap { edge ->
            val product = query(a, Query.productDetailQuery(edge.node.id.toString(), "USD")).node as Storefront.Product
            // Variants with no stock are dropped, so any checkout built from this list can be
            // filled.
            product.variants.edges.map { it.node }.filter { it.quantityAvailable > 0 }.map { v ->
                ProductDetailModel().apply {
                    variantId = v.id.toString(); productId = product.id.toString(); title = product.title
                    // The price is the first presentment price; the queries ask for USD, so it is
                    // a USD amount. A quantity of "1" makes each bag line a single unit.
                    price = v.presentmentPrices.edges[0].node.price.amount; quantity = "1"; currencyCode = "USD"
                    quantityAvailable = v.quantityAvailable
                }
            }
        }.sortedByDescending { it.quantityAvailable }

    /** Pays on the stand-in's checkout page as a browser would (form POST), giving the thank-you page's URL and text. */
    private fun pay(webUrl: String): Pair<String, String> {
        val http = URL("$webUrl/pay").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        // Closing the output stream at once sends the POST with an empty body.
        http.outputStream.close()
        val page = http.inputStream.bufferedReader().readText()
        // HttpURLConnection follows redirects by default, so once the body is read, http.url is
        // the final page's address, not the pay URL.
        return http.url.toString() to page
    }

    private fun placeOrder(a: FragmentActivity, token: String, lines: List<ProductDetailModel>) {
        // Each variant becomes its own line item of quantity 1, shipped to "Kiran Rao" at the
        // fixed address and priced in USD.
        val input = Storefront.CheckoutCreateInput().setShippingAddress(addressInput("Kiran"))
            .setPresentmentCurrencyCode(Storefront.CurrencyCode.fromGraphQl("USD"))
            .setLineItems(lines.map { Storefront.CheckoutLineItemInput(1, ID(it.variantId)) })
        val id = mutate(a, Query.checkoutQuery(input)).checkoutCreate.checkout.id
        // The checkout is tied to the customer's token before paying, which is what later puts the
        // order in that customer's order list.
        pay(mutate(a, Query.finalCheckoutQuery(token, id)).checkoutCustomerAssociateV2.checkout.webUrl)
    }

    @Test
    fun addressBookAddsEditsMakesDefaultAndDeletes() {
        val (_, intent) = fromMoreTab(R.id.manageAddress)
        val book = launch(intent) as AddressActivity
        val list = book.findViewById<RecyclerView>(R.id.recyclerView)
        // A freshly signed-in customer has no addresses, so the empty view must show first.
        waitUntil("empty book") { book.findViewById<View>(R.id.noDataFound).visibility == View.VISIBLE }

        book.findViewById<View>(R.id.addAddress).performClick()
        var formIntent = next(book)
        var form = launch(formIntent) as AddEditAddressActivity
        fillAddress(form, "Asha", "Bengaluru")
        assertEquals("India", form.findViewById<TextView>(R.id.countryName).text.toString())
        save(book, form, formIntent)
        waitUntil("first address") { list.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, book.findViewById<View>(R.id.noDataFound).visibility)
        // Row texts in order: name, the default badge, the joined address line, then the two
        // action labels. The first saved address becomes the default without a tap.
        assertEquals(listOf("Asha Rao", "Default", "12 MG Road, Bengaluru, 560001, India", "Edit", "Delete"), rows(list)[0])

        book.findViewById<View>(R.id.addAddress).performClick()
        formIntent = next(book)
        form = launch(formIntent) as AddEditAddressActivity
        fillAddress(form, "Ravi", "Chennai")
        // Marking the second address as default must take the badge from the first, as the next
        // assertion checks.
        form.findViewById<View>(R.id.defaultButton).performClick()
        save(book, form, formIntent)
        waitUntil("second address") { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Asha Rao" to false, "Ravi Rao" to true), rows(list).map { it[0] to ("Default" in it) })

        row(list, 0).findViewById<View>(R.id.edit).performClick()
        formIntent = next(book)
        // The extra's fallback is true, so reading false proves the edit intent really carries it;
        // Asha is no longer the default.
        assertEquals(false, formIntent.getBooleanExtra("isDefaultAddress", true))
        form = launch(formIntent) as AddEditAddressActivity
        assertEquals("Asha", form.findViewById<EditText>(R.id.firstName).text.toString())
        form.findViewById<EditText>(R.id.city).setText("Mysuru")
        save(book, form, formIntent)
        // Asha's row has no badge now, so its second text is the address line, and "Mysuru" there
        // shows the edit was saved.
        waitUntil("edited address") { list.adapter!!.itemCount == 2 && "Mysuru" in rows(list)[0][1] }
        assertEquals(listOf("Asha Rao" to false, "Ravi Rao" to true), rows(list).map { it[0] to ("Default" in it) })

        // This deletes Ravi's row, the current default. The final check shows that Asha's
        // remaining address carries the badge again.
        row(list, 1).findViewById<View>(R.id.delete).performClick()
        assertTrue("Delete this address?" in dialogTexts())
        clickDialog(R.id.okButton)
        waitUntil("deleted") { "The address has been deleted." in dialogTexts() }
        clickDialog(R.id.okButton)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        waitUntil("reloaded") { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Asha Rao", "Default", "12 MG Road, Mysuru, 560001, India"), rows(list)[0].take(3))
    }

    @Test
    fun addressBookLoadsTheNextPageOnScroll() {
        val (main, intent) = fromMoreTab(R.id.manageAddress)
        val token = TinyDB(main).getString("token")
        // Eleven addresses, P0 to P10, are created straight on the server: one more than the first
        // page of 10 holds.
        repeat(11) { mutate(main, Query.addAddress(token, addressInput("P$it"))) }
        val book = launch(intent)
        val list = book.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("first page") { list.adapter!!.itemCount == 10 }
        scrollDown(list)
        waitUntil("second page") { list.adapter!!.itemCount >= 11 }
        // The pause lets any further page request finish, so the rows read next are settled.
        Thread.sleep(500)
        val shown = rows(list)
        assertEquals((0..10).map { "P$it Rao" }, shown.map { it[0] })
        // Only P0, the first address added, carries the default badge.
        assertEquals(listOf(0), shown.indices.filter { "Default" in shown[it] })

        pullThenScroll(list, book.findViewById(R.id.swipeToRefresh))

        // The first address is deleted behind the screen's back, so the row still shown points at
        // an address that no longer exists and the screen's own delete must fail.
        val gone = query(main, Query.addressList(token, null)).customer.addresses.edges[0].node.id
        mutate(main, Query.deleteAddress(token, gone.toString()))
        row(list, 0).findViewById<View>(R.id.delete).performClick()
        clickDialog(R.id.okButton)
        waitUntil("delete refused") { "The address could not be deleted." in dialogTexts() }
    }

    @Test
    fun addressFormChecksItsFieldsAndShowsTheServersError() {
        val (main, intent) = fromMoreTab(R.id.manageAddress)
        val book = launch(intent)
        book.findViewById<View>(R.id.addAddress).performClick()
        val form = launch(next(book))
        val save = form.findViewById<View>(R.id.addAddress)
        // Each save tap must flag the first empty field. Filling it before the next tap checks the
        // fields in this order: first name, last name, address, city, PIN.
        for (id in listOf(R.id.firstName, R.id.lastName, R.id.address1, R.id.city, R.id.pinCode)) {
            save.performClick()
            assertEquals("Please fill this field", form.findViewById<EditText>(id).error)
            form.findViewById<EditText>(id).setText("x")
        }
        save.performClick()
        assertEquals("Please select a country", form.findViewById<TextView>(R.id.countryName).error)
        form.findViewById<View>(R.id.countryName).performClick()
        // The picker is skipped, and its result, country name and dial code, is handed to the form
        // directly.
        shadowOf(form).receiveResult(next(form), Activity.RESULT_OK, Intent().putExtra("countryName", "India").putExtra("countryDial", "+91"))

        // The server rejects "12" as a phone. Its message appears in a "Failed" dialog and the
        // form stays open.
        form.findViewById<EditText>(R.id.phoneNumber).setText("12")
        save.performClick()
        waitUntil("server error") { "Phone is invalid" in dialogTexts() }
        assertTrue("Failed" in dialogTexts())
        assertTrue(!form.isFinishing)

        form.findViewById<EditText>(R.id.phoneNumber).setText("9876543210")
        save.performClick()
        waitUntil("saved") { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val saved = query(main, Query.addressList(TinyDB(main).getString("token"), null)).customer.addresses.edges.single().node
        // The stored phone is the dial code followed by the number: "+91" + "9876543210" gives
        // "+919876543210".
        assertEquals(listOf("India", "+919876543210"), listOf(saved.country, saved.phone))
    }

    @Test
    fun checkoutFromTheBagPaysOnTheWebPageAndEmptiesTheBag() {
        val main = openShop()
        // The currency is set before the bag is shown, so its total and the checkout use USD.
        TinyDB(main).putCurrencyCode("USD")
        login(main)
        val token = TinyDB(main).getString("token")
        mutate(main, Query.addAddress(token, addressInput("Meera")))
        val item = variants(main).first()
        // The variant goes straight into the local bag database, so no product screen is involved.
        DatabaseHelper(main).cartDataInsertOrUpdate(item)
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        waitUntil("My Bag tab") { main.findViewById<View>(R.id.checkout)?.isShown == true }
        val bagTotal = main.findViewById<TextView>(R.id.total).text.toString()
        main.findViewById<View>(R.id.checkout).performClick()
        val checkout = launch(next(main)) as CheckoutActivity
        assertEquals(listOf("(1 items)", bagTotal), listOf(R.id.subTotalCount, R.id.total).map { checkout.findViewById<TextView>(it).text.toString() })
        assertTrue(bagTotal, bagTotal.startsWith("$"))

        checkout.findViewById<View>(R.id.addAddress).performClick()
        val bookIntent = next(checkout)
        val book = launch(bookIntent)
        val list = book.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("addresses") { list.adapter!!.itemCount == 1 }
        // In this flow a tap on an address row picks it and closes the book with a result instead
        // of opening the editor.
        row(list, 0).performClick()
        assertTrue(book.isFinishing)
        shadowOf(checkout).receiveResult(bookIntent, shadowOf(book).resultCode, shadowOf(book).resultIntent)
        assertEquals(listOf("Meera Rao", "12 MG Road, Bengaluru, 560001, India"),
            listOf(R.id.nameAddress, R.id.address).map { checkout.findViewById<TextView>(it).text.toString() })

        checkout.findViewById<View>(R.id.continueToPayment).performClick()
        val webIntent = next(checkout)
        assertEquals("checkout", webIntent.getStringExtra("isFrom"))
        val webUrl = webIntent.getStringExtra("url")!!
        // The checkout page is fetched directly to check that it names the signed-in email, the
        // item title and its USD subtotal.
        val checkoutPage = URL(webUrl).readText()
        assertTrue(checkoutPage, "Customer: ${TinyDB(main).getString("email")}" in checkoutPage && "${item.title} (" in checkoutPage && "subtotal: USD ${item.price}" in checkoutPage)

        val web = launch(webIntent) as WebViewActivity
        // Payment happens over HTTP outside the WebView. The thank-you URL is then fed to the page
        // client as if the WebView had finished loading it, which must reveal the home button and
        // empty the bag.
        val (thankYouUrl, thankYouPage) = pay(webUrl)
        val webView = web.findViewById<WebView>(R.id.webView)
        shadowOf(webView).webViewClient.onPageFinished(webView, thankYouUrl)
        assertTrue(web.findViewById<View>(R.id.goToHome).isShown)
        assertTrue(DatabaseHelper(main).getCartList().isEmpty())
        web.findViewById<View>(R.id.goToHome).performClick()
        // The home button asks for confirmation; once it is confirmed the web screen finishes, and
        // its result closes the checkout too.
        clickDialog(R.id.okButton)
        assertTrue(web.isFinishing)
        shadowOf(checkout).receiveResult(webIntent, shadowOf(web).resultCode, null)
        assertTrue(checkout.isFinishing)

        // The customer placed one order, so single() also checks that no extra order was created.
        val order = query(main, Query.orderList(token, null, "USD")).customer.orders.edges.single().node
        assertTrue(thankYouPage, "order #${order.orderNumber} is confirmed" in thankYouPage)
        assertEquals(listOf(item.title, item.price, "USD"), listOf(order.lineItems.edges.single().node.title,
            order.currentSubtotalPrice.amount, order.currentSubtotalPrice.currencyCode.toString()))
    }

    @Test
    fun checkoutAsksForAnAddressAndALoginAndOutlivesTheServersRefusal() {
        val main = openShop()
        // No one is signed in yet, and the bag line asks for 99 units of one variant.
        DatabaseHelper(main).cartDataInsertOrUpdate(variants(main).first().apply { quantity = "99" })
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        waitUntil("My Bag tab") { main.findViewById<View>(R.id.checkout)?.isShown == true }
        main.findViewById<View>(R.id.checkout).performClick()
        val checkout = launch(next(main))
        checkout.findViewById<View>(R.id.continueToPayment).performClick()
        // Without a shipping address, continuing only shows this dialog (title, message, OK) and
        // starts no screen.
        assertEquals(listOf("Address", "Please select a shipping address.", "OK"), dialogTexts())
        assertEquals(null, shadowOf(checkout).peekNextStartedActivity())
        checkout.findViewById<View>(R.id.addAddress).performClick()
        // While signed out, asking for an address leads to the login screen instead of the address
        // book.
        assertEquals(LoginActivity::class.java.name, next(checkout).component!!.className)

        login(main)
        mutate(main, Query.addAddress(TinyDB(main).getString("token"), addressInput("Meera")))
        checkout.findViewById<View>(R.id.addAddress).performClick()
        val bookIntent = next(checkout)
        val book = launch(bookIntent)
        waitUntil("addresses") { book.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 1 }
        row(book.findViewById(R.id.recyclerView), 0).performClick()
        shadowOf(checkout).receiveResult(bookIntent, shadowOf(book).resultCode, shadowOf(book).resultIntent)
        // With a signed-in customer and an address, the checkout request for 99 units is expected
        // to fail. The loading dialog must close, and no web page may open.
        checkout.findViewById<View>(R.id.continueToPayment).performClick()
        val loading = ShadowDialog.getLatestDialog()
        waitUntil("refusal handled") { !loading.isShowing }
        assertEquals(null, shadowOf(checkout).peekNextStartedActivity())
    }

    @Test
    fun ordersListPagesAndOpensTheDetailAndItsStatusPage() {
        val (main, intent) = fromMoreTab(R.id.myOrder)
        TinyDB(main).putCurrencyCode("USD")
        var orders = launch(intent)
        waitUntil("no orders yet") { orders.findViewById<View>(R.id.noDataFound).isShown }

        val token = TinyDB(main).getString("token")
        val stock = variants(main)
        // One order has two lines; ten more each use a different variant, stock[2] to stock[11].
        // This needs at least 12 stocked variants, and the orders spread across the best-stocked
        // ones.
        placeOrder(main, token, stock.take(2))
        repeat(10) { placeOrder(main, token, listOf(stock[2 + it])) }
        // The screen is launched again so it loads the orders created after its first load.
        orders = launch(intent)
        val list = orders.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("first page") { list.adapter!!.itemCount == 10 }
        scrollDown(list)
        waitUntil("second page") { list.adapter!!.itemCount >= 11 }
        Thread.sleep(300)
        val all = rows(list)
        val numbers = all.map { it[0] }
        // Eleven rows, each with its own "Order #" heading, mean the second page added the missing
        // order without repeating any.
        assertEquals(11, numbers.filter { it.startsWith("Order #") }.distinct().size)
        assertEquals(11, numbers.size)
        val first = all[0]
        assertEquals("PAID", first[1])
        assertTrue(first[2], first[2].matches(Regex("[A-Z][a-z]{2} \\d{2}, \\d{4} at \\d{1,2}:\\d{2} [AP]M")))
        // A row lists four texts per line (title, "Qty:", quantity, price) from index 3, so two
        // lines fill indices 3 to 10. For example, a price of 12.5 shows as "$12.50".
        assertEquals(stock.take(2).flatMap { listOf(it.title, "Qty:", "1", "$%.2f".format(it.price!!.toBigDecimal())) }, first.subList(3, 11))

        row(list, 0).performClick()
        val detail = launch(next(orders))
        val shown = texts(detail.window.decorView)
        // Reads the text right after the last occurrence of the label as a dollar amount.
        fun amount(label: String) = shown[shown.lastIndexOf(label) + 1].removePrefix("$").toBigDecimal()
        assertEquals(first[0], shown[2])
        // setScale(2) matches the two decimals of the shown subtotal; BigDecimal equality counts
        // scale.
        assertEquals(stock.take(2).sumOf { it.price!!.toBigDecimal() }.setScale(2), amount("Subtotal"))
        assertTrue(amount("Tax").signum() > 0 && amount("Shipping").signum() > 0)
        assertEquals(amount("Subtotal") + amount("Tax") + amount("Shipping"), amount("Total"))
        // The row's last text is the order total, so it must equal the detail's total.
        assertEquals(first.last(), "$" + amount("Total"))
        assertTrue(shown.containsAll(listOf(stock[0].title, stock[1].title, "Kiran Rao", "12 MG Road, Bengaluru, 560001, India")))

        detail.findViewById<View>(R.id.trackShipment).performClick()
        val status = next(detail)
        assertEquals(WebViewActivity::class.java.name, status.component!!.className)
        assertEquals("orderDetail", status.getStringExtra("isFrom"))
        // The status page opens in the web screen, and its heading must show the same order number
        // as the row.
        assertTrue(URL(status.getStringExtra("url")).readText().contains("<h1>${first[0]}</h1>"))

        pullThenScroll(list, orders.findViewById(R.id.swipeToRefresh))
        // Opened with no extras, the detail screen shows no lines instead of failing.
        val blank = Robolectric.buildActivity(OrderDetailActivity::class.java).setup().get()
        assertEquals(0, blank.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun ordersAndAddressesWithAnExpiredTokenStopTheSpinnerAndShowTheEmptyView() {
        // A stored token that the server does not accept must still end in the empty view, with
        // the refresh spinner stopped, on both screens.
        TinyDB(openShop()).putString("token", "expired")
        for (screen in listOf(OrderActivity::class.java, AddressActivity::class.java)) {
            val a = Robolectric.buildActivity(screen).setup().get()
            waitUntil("empty view") { a.findViewById<View>(R.id.noDataFound).isShown }
            assertFalse(a.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing)
        }
    }
}
