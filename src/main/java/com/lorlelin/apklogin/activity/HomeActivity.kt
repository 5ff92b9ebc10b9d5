/*
 * Shows a home panel and a rule panel within one layout, and swaps between them without starting a
 * new screen. currentContent records which panel is showing, so Back first returns from the rule
 * panel to the home panel and only then leaves the activity. Each of the six rule lines is built
 * from an HTML string that highlights one phrase in color. The rule panel's image gets an animated
 * GIF, and the start button opens MainActivity on top of this activity.
 */
package com.lorlelin.apklogin.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.lorlelin.apklogin.R
import com.lorlelin.apklogin.ui.AcidBoldTextView

class HomeActivity : AppCompatActivity() {

  /**
   * Only the power button sets RULE, and only onBackPressed resets it to HOME. It must always
   * match the visible panel, because onBackPressed reads it to decide whether to swap panels or
   * finish.
   */
  private var currentContent: CurrentContent = CurrentContent.HOME

  @SuppressLint("UseCompatLoadingForDrawables")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_home)

    // Rule Text 1
    val ruleText1 = findViewById<AcidBoldTextView>(R.id.ruleText1)
    // Html.fromHtml turns each font tag into a color span, so only the wrapped phrase shows in
    // #4CAF50 and the rest keeps the view's own text color.
    ruleText1.text = Html.fromHtml("SEBELUM PAKAI <span><font color='#4CAF50'>POLA PRO</font></span>, WAJIB SPIN BIASA DULU 10X.")
    // Rule Text 2
    val ruleText2 = findViewById<AcidBoldTextView>(R.id.ruleText2)
    ruleText2.text = Html.fromHtml("<span><font color='#4CAF50'>POLA PRO</font></span> HANYA AKTIF " +
        "DI PROVIDER PRAGMATIC PLAY, PG SOFT, & NO LIMIT CITY")
    // Rule Text 3
    val ruleText3 = findViewById<AcidBoldTextView>(R.id.ruleText3)
    ruleText3.text = Html.fromHtml("DAN KETIKA <span><font color='#4CAF50'>POLA PRO</font></span> SUDAH AKTIF JANGAN DI GANTI KE POLA YANG LAIN.")
    // Rule Text 4
    val ruleText4 = findViewById<AcidBoldTextView>(R.id.ruleText4)
    ruleText4.text = Html.fromHtml("WAJIB AKTIFKAN <span><font color='#4CAF50'>POLA PRO</font></span> DI DALAM GAME!!")
    // Rule Text 5
    val ruleText5 = findViewById<AcidBoldTextView>(R.id.ruleText5)
    ruleText5.text = Html.fromHtml("STOP <span><font color='#4CAF50'>POLA PRO</font></span> JIKA SEDANG" +
        " MEMBELI FITUR BUY SPIN.")
    // Rule Text 6
    val ruleText6 = findViewById<AcidBoldTextView>(R.id.ruleText6)
    ruleText6.text = Html.fromHtml("PASTIKAN INTERNETMU LANCAR, KARENA AKAN MEMPENGARUHI KINERJA <span><font color='#4CAF50'>POLA PRO</font></span> DALAM MEN SETTING POLA PERMAINAN.")

    // Switching to the rule panel hides contentHome and shows contentRule, so the two panels are
    // never visible together.
    findViewById<ImageView>(R.id.btnPower).setOnClickListener {
      currentContent = CurrentContent.RULE

      findViewById<ConstraintLayout>(R.id.contentHome).visibility = View.GONE
      findViewById<ConstraintLayout>(R.id.contentRule).visibility = View.VISIBLE
    }

    findViewById<ImageView>(R.id.btnPressStart).setOnClickListener {
      navigateMain()
    }

    // load gif into widgetImage
    Glide.with(this)
      .asGif()
      .load(R.drawable.widget_gif)
      .placeholder(R.drawable.widget_image)
      .into(findViewById<ImageView>(R.id.widgetImageRule))
  }

  /**
   * While the rule panel is up, Back restores the home panel and stays on this screen. A second
   * Back then falls through to the default behaviour.
   */
  override fun onBackPressed() {
    if (currentContent == CurrentContent.RULE){
      currentContent = CurrentContent.HOME
      findViewById<ConstraintLayout>(R.id.contentHome).visibility = View.VISIBLE
      findViewById<ConstraintLayout>(R.id.contentRule).visibility = View.GONE
    }else{
      super.onBackPressed()
    }

  }

  private fun navigateMain(){
    // No intent flags are set, so HomeActivity stays in the back stack and Back from MainActivity
    // returns here.
    startActivity(Intent(this, MainActivity::class.java))
  }
  enum class CurrentContent {
    HOME,
    RULE
  }
}
