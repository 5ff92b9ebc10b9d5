/*
 * Holds an inflated pattern item for a RecyclerView and shows caller-supplied text in it.
 */
package com.lorlelin.apklogin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlelin.apklogin.R
import com.lorlelin.apklogin.ui.AcidBoldTextView

class PatternVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.pattern_item, parent, false)

) {


    fun showItem(text: String?) {

        // Text is replaced on every bind, so recycled holders carry nothing over.
        itemView.findViewById<AcidBoldTextView>(R.id.patternTextView).text = text

    }
}
