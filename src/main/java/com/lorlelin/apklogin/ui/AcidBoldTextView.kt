/*
 * Every instance, whether inflated from XML or built in code, loads the acid_bold font resource in
 * its initializer and uses it as its typeface.
 */
package com.lorlelin.apklogin.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.lorlelin.apklogin.R

/** A TextView in the acid bold font. */
class AcidBoldTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
  init {
    typeface = ResourcesCompat.getFont(context, R.font.acid_bold)
  }
}
