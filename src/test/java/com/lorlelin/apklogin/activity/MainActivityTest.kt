/*
 * Runs MainActivity against a local HTTP server that serves stubs/main.json as the pattern
 * database, and triggers navigation by calling the WebView client's onPageStarted directly. The
 * top-level idle and waitFor helpers are shared with other test classes. waitFor runs queued
 * main-thread work, checks its condition and sleeps 20 ms, up to 250 times, so a condition gets
 * about five seconds before the test fails.
 */
package com.lorlelin.apklogin.activity

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorlelin.apklogin.BuildConfig
import com.lorlelin.apklogin.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun waitFor(done: () -> Boolean) {
  repeat(250) { idle(); if (done()) return; Thread.sleep(20) }
  throw AssertionError("timed out")
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  /**
   * Port 0 lets the system pick a free port, which start() reads back from server.address; a
   * length of 0 in sendResponseHeaders sends a chunked body of unknown size.
   */
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/main.json") {
      it.sendResponseHeaders(200, 0)
      it.responseBody.use { out -> File("stubs/main.json").inputStream().copyTo(out) }
    }
    start()
  }

  @After
  fun tearDown() = server.stop(0)

  private fun start(databaseUrl: String = "http://127.0.0.1:${server.address.port}/main.json"): MainActivity {
    // The property must be set before the activity is built, because onCreate reads it once when
    // it starts the download.
    System.setProperty("databaseJsonUrl", databaseUrl)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
  }

  private fun MainActivity.openPage(url: String) = findViewById<WebView>(R.id.webView).let {
    shadowOf(it).webViewClient.onPageStarted(it, url, null)
    // Lets pending main-thread work, such as the RecyclerView layout pass, run before the caller
    // inspects child views.
    idle()
  }

  private fun MainActivity.panel() = findViewById<View>(R.id.patternPanel).visibility

  private fun MainActivity.dots() = findViewById<RecyclerView>(R.id.dotsRecyclerView)

  private fun MainActivity.shownPatterns() = findViewById<RecyclerView>(R.id.recyclerView).let { rows ->
    (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
  }

  @Test
  fun loadsTheMainPage() {
    assertEquals(BuildConfig.mainPageUrl, shadowOf(start().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
  }

  @Test
  fun showsTheOpenGamesProviderPatterns() {
    val activity = start()
    // Opened before the database arrives: applied once it does.
    activity.openPage("https://games.example/gs2c/html5Game.do?symbol=vs20")
    waitFor { activity.panel() == View.VISIBLE }
    assertEquals(3, activity.dots().childCount)
    assertEquals(listOf("SPIN BIASA 10X", "TURBO SPIN 20X", "AUTO SPIN 30X"), activity.shownPatterns())

    // No waitFor is needed from here on, because the database is already loaded and showPatterns
    // runs synchronously inside onPageStarted.
    activity.openPage("https://games.example/frontend/evo/r2/#provider=nlc&ua_launch_id=1")
    assertEquals(2, activity.dots().childCount)
    assertEquals(listOf("AUTO SPIN 20X", "SPIN BIASA 9X"), activity.shownPatterns())

    activity.openPage("https://portal.example/promo")
    assertEquals(View.GONE, activity.panel())
  }

  @Test
  fun swipingMovesTheActiveDot() {
    val activity = start()
    // The dots adapter reports 8 items before any game page opens; opening the page then refills
    // it from the matched provider's pages.
    assertEquals(8, activity.dots().adapter!!.itemCount)
    activity.openPage("https://games.example/m/index.html?ot=token")
    waitFor { activity.panel() == View.VISIBLE }
    activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
    idle()
    val dots = activity.dots()
    // A dot counts as active when its background was created from the dot_active drawable.
    val active = (0 until dots.childCount).map { shadowOf(dots.getChildAt(it).background).createdFromResId == R.drawable.dot_active }
    assertEquals(listOf(false, true), active)
  }

  @Test
  fun anUnreachableDatabaseLeavesThePanelHidden() {
    // Port 1 on loopback refuses the connection, so the download fails; the fixed sleep gives the
    // thread time to fail before the panel is checked.
    val activity = start("http://127.0.0.1:1/main.json")
    activity.openPage("https://games.example/gs2c/html5Game.do?symbol=vs20")
    Thread.sleep(500)
    idle()
    assertEquals(View.GONE, activity.panel())
  }
}
