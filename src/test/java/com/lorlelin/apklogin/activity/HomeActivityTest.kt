/*
 * Drives HomeActivity, built from the launcher intent, through its two screens, the home content
 * and the rules content, of which only one is visible at a time. Each test gets a fresh activity
 * from the field initializer.
 */
package com.lorlelin.apklogin.activity

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.lorlelin.apklogin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
  private val app = RuntimeEnvironment.getApplication()
  private val activity = Robolectric.buildActivity(HomeActivity::class.java,
    app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

  /**
   * Checks both visibilities together, so a test catches a screen that failed to hide as well as
   * one that failed to show.
   */
  private fun assertShown(home: Int, rule: Int) {
    assertEquals(home, activity.findViewById<View>(R.id.contentHome).visibility)
    assertEquals(rule, activity.findViewById<View>(R.id.contentRule).visibility)
  }

  @Test
  fun launcherShowsHome() {
    assertEquals(HomeActivity::class.java.name, activity.intent.component!!.className)
    assertShown(View.VISIBLE, View.GONE)
  }

  @Test
  fun powerShowsTheRules() {
    activity.findViewById<View>(R.id.btnPower).performClick()
    assertShown(View.GONE, View.VISIBLE)
    for (id in listOf(R.id.ruleText1, R.id.ruleText2, R.id.ruleText3, R.id.ruleText4, R.id.ruleText5, R.id.ruleText6)) {
      val text = activity.findViewById<TextView>(id).text as Spanned
      // single() throws if a rule has no colored span or more than one, so each rule line must
      // highlight exactly one run of text.
      val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
      assertEquals("POLA PRO", text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
      // The hex literal is above Int range and so is a Long in Kotlin; toInt() gives the signed
      // ARGB int that foregroundColor returns.
      assertEquals(0xFF4CAF50.toInt(), span.foregroundColor)
    }
    assertTrue(activity.findViewById<TextView>(R.id.ruleText2).text.contains("AKTIF DI PROVIDER"))
    // Glide loads the rules image asynchronously, so the test polls until an animated GIF drawable
    // has been set.
    waitFor { activity.findViewById<ImageView>(R.id.widgetImageRule).drawable is GifDrawable }
  }

  @Test
  fun backLeavesTheRulesThenFinishes() {
    activity.findViewById<View>(R.id.btnPower).performClick()
    // The first back only returns from the rules to home, and the second back finishes the
    // activity.
    activity.onBackPressed()
    assertShown(View.VISIBLE, View.GONE)
    assertFalse(activity.isFinishing)
    activity.onBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun startOpensMainAndStays() {
    activity.findViewById<View>(R.id.btnPressStart).performClick()
    assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    assertFalse(activity.isFinishing)
  }
}
