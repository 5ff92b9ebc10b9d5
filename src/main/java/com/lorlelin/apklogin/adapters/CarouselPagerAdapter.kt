/*
 * Serves pages, where each page is a list of strings shown in its own vertical nested RecyclerView
 * backed by a PatternsAdapter. setItems copies the given outer list, so later changes to the
 * caller's list do not show up until setItems is called again.
 */
package com.lorlelin.apklogin.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlelin.apklogin.R

class CarouselPagerAdapter : RecyclerView.Adapter<CarouselPagerAdapter.ViewHolder>() {

  private val list = ArrayList<List<String>>()

  @SuppressLint("NotifyDataSetChanged")
  fun setItems(items: List<List<String>>?) {
    list.clear()
    if (items != null) {
      list.addAll(items)
    }
    // A full refresh redraws every page. A null argument leaves zero pages.
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val itemView = LayoutInflater.from(parent.context)
      .inflate(R.layout.carousel_item, parent, false)
    return ViewHolder(itemView)

  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(list[position])
  }

  override fun getItemCount(): Int {
    return list.size
  }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)

    fun bind(items: List<String>) {
      // bind gives the holder a new layout manager and a new PatternsAdapter every time, so a
      // recycled holder never shows the rows of the page it held before.
      recyclerView.layoutManager = LinearLayoutManager(itemView.context)

      val adapter = PatternsAdapter()
      recyclerView.adapter = adapter

      adapter.setItems(items)
    }
  }
}
