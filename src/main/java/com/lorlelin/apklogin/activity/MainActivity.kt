/*
 * Loads the main page into a WebView while a background thread downloads the pattern database, and
 * both paths end in showPatterns. Each page start records its URL, and the download stores the
 * parsed Data, so whichever arrives last decides what the panel shows. data and lastUrl are read
 * and written only on the main thread, which is why the result is handed over through
 * runOnUiThread.
 */
package com.lorlelin.apklogin.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.lorlelin.apklogin.BuildConfig
import com.lorlelin.apklogin.R
import com.lorlelin.apklogin.adapters.CarouselPagerAdapter
import com.lorlelin.apklogin.adapters.DotsAdapter
import com.lorlelin.apklogin.entities.Data
import java.net.URL
import kotlin.concurrent.thread

/** The portal in a WebView, with the open game's patterns over it. Back returns to HomeActivity. */
class MainActivity : AppCompatActivity() {

  private val carouselAdapter = CarouselPagerAdapter()
  private val dotsAdapter = DotsAdapter()
  private var data: Data? = null
  private var lastUrl: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)

    val viewPager = findViewById<ViewPager2>(R.id.viewPager)
    viewPager.adapter = carouselAdapter
    // Keeps the highlighted dot in step with swipes; showPatterns only resets it to 0 when new
    // pages arrive.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        dotsAdapter.setPosition(position)
      }
    })
    val dots = findViewById<RecyclerView>(R.id.dotsRecyclerView)
    dots.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    dots.adapter = dotsAdapter

    val webView = findViewById<WebView>(R.id.webView)
    webView.settings.javaScriptEnabled = true
    webView.webViewClient = object : WebViewClient() {
      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        lastUrl = url
        showPatterns()
      }
    }
    webView.loadUrl(BuildConfig.mainPageUrl)

    loadDatabase()
  }

  /** Off the main thread; a failure is logged and leaves the panel hidden. */
  private fun loadDatabase() {
    // A system property of this name overrides the built-in URL, which lets tests point the
    // download at a local server.
    val url = System.getProperty("databaseJsonUrl", BuildConfig.databaseJsonUrl)
    thread {
      try {
        // A failed connection, read or JSON parse all land in the catch, and data then stays null.
        val loaded = Gson().fromJson(URL(url).readText(), Data::class.java)
        runOnUiThread {
          data = loaded
          showPatterns()
        }
      } catch (e: Exception) {
        Log.e("MainActivity", "Pattern database not read from $url", e)
      }
    }
  }

  /** Shows the pages of the provider whose game the last URL opened, else hides the panel. */
  private fun showPatterns() {
    val url = lastUrl.orEmpty()
    val pages = data?.let {
      // Branches are tried in order and the first substring match wins, so a URL holding two
      // provider markers gets the earlier provider's pages; without data every URL yields null.
      when {
        url.contains(BuildConfig.pragmaticPlayUrl) -> it.pragmaticPlay
        url.contains(BuildConfig.pgSoftUrl) -> it.pocketGamesoft
        url.contains(BuildConfig.nolimitPlayUrl) -> it.nolimitCity
        else -> null
      }
    }
    // Visibility is set before the early return, so leaving a game page, or opening one before the
    // data arrives, hides a panel shown earlier.
    findViewById<View>(R.id.patternPanel).visibility = if (pages == null) View.GONE else View.VISIBLE
    if (pages == null) return
    carouselAdapter.setItems(pages)
    // A refill always starts at page 0: the dots get the new count with 0 active, and the pager
    // jumps there without animation so the two agree.
    dotsAdapter.setData(pages.size, 0)
    findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0, false)
  }
}
