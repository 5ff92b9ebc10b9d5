/*
 * Checks how the adapters handle null: setItems(null) leaves an empty list instead of keeping the
 * old items.
 */
package com.lorlelin.apklogin.adapters

import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
  @Test
  fun setItemsNullEmptiesTheListAndAMissingRowShowsEmpty() {
    val carousel = CarouselPagerAdapter()
    carousel.setItems(listOf(listOf("A")))
    carousel.setItems(null)
    assertEquals(0, carousel.itemCount)
    val patterns = PatternsAdapter()
    patterns.setItems(listOf("A"))
    // A bare FrameLayout is enough of a parent for the adapter to inflate its row view.
    val holder = patterns.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
    patterns.onBindViewHolder(holder, 0)
    patterns.setItems(null)
    assertEquals(0, patterns.itemCount)
    // Binding a position that the list no longer has must not throw, and the row is expected to
    // show empty text.
    patterns.onBindViewHolder(holder, 0)
    assertEquals("", (holder.itemView as TextView).text.toString())
  }
}
