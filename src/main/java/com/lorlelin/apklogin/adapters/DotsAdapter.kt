package com.lorlelin.apklogin.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlelin.apklogin.viewholders.DotVH

/**
 * Draws dotsSize indicator dots. Each dot gets both the selected index and its own index, so DotVH
 * can mark the current one. Until setData is called, it shows 8 dots with dot 0 selected.
 */
class DotsAdapter : RecyclerView.Adapter<DotVH>() {
  private var dotsSize : Int = 8
  private var dotPosition : Int = 0

  @SuppressLint("NotifyDataSetChanged")
  fun setData(size: Int, position: Int){
    dotsSize = size
    dotPosition = position
    notifyDataSetChanged()
  }

  @SuppressLint("NotifyDataSetChanged")
  fun setPosition(position: Int){
    dotPosition = position
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DotVH = DotVH(parent)

  override fun getItemCount(): Int = dotsSize

  override fun onBindViewHolder(holder: DotVH, position: Int) {
    holder.showItem(dotPosition, position)
  }
}
