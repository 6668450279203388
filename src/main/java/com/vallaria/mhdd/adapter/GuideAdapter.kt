/*
 * Pages through the guide items of one guide type, picked once by selectedIndex: each item fills a
 * page with its title, content and a page counter.
 */
package com.vallaria.mhdd.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.view.ShapeTextView
import com.youxi.zwql.R
import com.vallaria.mhdd.bean.GuideTypeBean
import com.vallaria.mhdd.R.id

class GuideAdapter(private var guideTypeBean: List<GuideTypeBean>, private var selectedIndex: Int) :
    RecyclerView.Adapter<GuideAdapter.MyViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(id.tv_title).text =
            guideTypeBean[selectedIndex].guideItemBean[position].title
        holder.itemView.findViewById<ShapeTextView>(id.tv_content).text =
            guideTypeBean[selectedIndex].guideItemBean[position].content
        // One-based counter: with 3 items the pages read 1, 2 and 3, each beside a total of 3.
        holder.itemView.findViewById<TextView>(id.tv_page).text = (position + 1).toString()
        holder.itemView.findViewById<TextView>(id.tv_total_page_count).text =
            guideTypeBean[selectedIndex].guideItemBean.size.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_guide, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Counts the same list the bind reads, so every bound position is a valid index; selectedIndex
     * must lie within guideTypeBean or this throws.
     */
    override fun getItemCount(): Int {
        return guideTypeBean[selectedIndex].guideItemBean.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
