package com.miralio.shopify

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.miralio.shopify.activity.MainActivity
import com.miralio.shopify.model.TagsModel
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.shopify.buy3.Storefront
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Idles the main looper until [condition] holds; the Storefront stand-in answers on other threads. */
fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, condition: () -> Boolean) {
    // Wall-clock deadline, because the answers come from other threads and not from the looper
    // clock.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idles before each check so work posted to the main thread is applied first.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // fail throws, which ends the loop.
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(40)
    }
}

/** Every visible text under [view], in layout order. */
fun texts(view: View): List<String> = when {
    // A hidden or gone view drops its whole subtree.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Drags the list down as a finger would; Robolectric draws no frames, so the spinner's end of animation, which starts the refresh, is called here. */
fun pull(s: SwipeRefreshLayout) {
    val t = SystemClock.uptimeMillis()
    // All events share one down time, as one gesture.
    fun ev(a: Int, y: Float) = s.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 100f, y, 0))
    ev(MotionEvent.ACTION_DOWN, 20f)
    // 20 moves of 40 px drag the finger 800 px, well past the refresh trigger.
    for (i in 1..20) ev(MotionEvent.ACTION_MOVE, 20f + i * 40)
    ev(MotionEvent.ACTION_UP, 820f)
    assertTrue("pull accepted", s.isRefreshing)
    // Reads a private field by name and calls a protected method.
    val circle = SwipeRefreshLayout::class.java.getDeclaredField("mCircleView").apply { isAccessible = true }.get(s)
    View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(circle)
}

/** Opens the app as its launcher does (MainActivity -> ShopifyFragment) and waits until the shop's currencies and tags are cached. */
fun openShop(): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val tinyDB = TinyDB(main)
    waitUntil("currencies and tags cached") {
        tinyDB.getCurrencyCode().isNotEmpty() && tinyDB.getTagList("tagList", TagsModel::class.java).isNotEmpty()
    }
    return main
}

/** Registers a fresh customer through the app's own queries and keeps its token under "token", as login does. */
fun signIn(activity: FragmentActivity, password: String = "secret123"): String {
    // nanoTime makes each email new, so repeated runs don't collide with an existing customer.
    val email = "c${System.nanoTime()}@example.com"
    val answers = LinkedBlockingQueue<Storefront.Mutation>()
    val listener = object : MasterMutationApiInterface {
        override fun onSuccess(response: Storefront.Mutation, message: String?) = answers.put(response)
        override fun onFail(t: String?) = Unit
    }
    MasterApi(activity, Query.registerQuery("Test", "Buyer", email, password, null), listener)
    assertNotNull("registered", answers.poll(15, TimeUnit.SECONDS)?.customerCreate?.customer)
    MasterApi(activity, Query.loginQuery(email, password), listener)
    val token = answers.poll(15, TimeUnit.SECONDS)?.customerAccessTokenCreate?.customerAccessToken?.accessToken
    // fail throws, so the cast never runs. It only gives the elvis a String type.
    TinyDB(activity).putString("token", token ?: fail("logged in") as String)
    return email
}
