/*
 * Holds an inflated dot item for a RecyclerView and marks it active when its bound position equals
 * the selected one.
 */
package com.lorlelin.apklogin.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlelin.apklogin.R

class DotVH(private val parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.dot_item, parent, false)

) {


    fun showItem(dotPosition: Int, position: Int) {

        // Both branches set the background, so a recycled holder never keeps a previous active
        // drawable.
        if (dotPosition == position) {
            itemView.findViewById<View>(R.id.dot).background = parent.context.getDrawable(R.drawable.dot_active)
        } else {
            itemView.findViewById<View>(R.id.dot).background = parent.context.getDrawable(R.drawable.dot)
        }

    }
}
