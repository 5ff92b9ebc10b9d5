package com.lorlelin.apklogin.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlelin.apklogin.viewholders.PatternVH

/**
 * Shows one PatternVH row per string. setItems replaces the whole list and treats null as empty.
 */
class PatternsAdapter : RecyclerView.Adapter<PatternVH>() {
  private val patterns = ArrayList<String>()

  @SuppressLint("NotifyDataSetChanged")
  fun setItems(patterns: List<String>?) {
    this.patterns.clear()
    if (patterns != null) {
      this.patterns.addAll(patterns)
    }
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatternVH =
    PatternVH(parent)

  override fun getItemCount(): Int = patterns.size

  override fun onBindViewHolder(holder: PatternVH, position: Int) {
    // getOrNull returns null instead of throwing if position is past the end, so
    // PatternVH.showItem must accept null.
    holder.showItem(patterns.getOrNull(position))
  }
}
