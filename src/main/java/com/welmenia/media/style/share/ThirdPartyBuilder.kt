/*
 * Lays items out as a single grid row in a RecyclerView, each one a TextView with its icon on top.
 * The Builder gathers the items, the padding in pixels and the text size in sp. build wraps the
 * Builder itself, and buildInPageRecyclerView reads its list and settings when binding and reports
 * clicks by adapter position.
 */
package com.welmenia.media.style.share

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of login items, each its icon above its title.
 */
class ThirdPartyBuilder private constructor(private val builder: Builder) {
    class Item(val drawable: Drawable?, val title: String)

    class Builder {
        internal val items = mutableListOf<Item>()
        internal var drawablePadding = 0
        internal var textSize = 14

        fun add(items: List<Item>) = apply { this.items.addAll(items) }
        fun drawablePadding(px: Int) = apply { drawablePadding = px }
        fun textSize(sp: Int) = apply { textSize = sp }
        fun build() = ThirdPartyBuilder(this)
    }

    /** [onClick] gets the clicked item's adapter position. */
    fun buildInPageRecyclerView(recyclerView: RecyclerView, onClick: (Int) -> Unit) {
        val items = builder.items
        // One column per item keeps them all on one row, so 3 items give 3 columns. maxOf keeps an
        // empty list at 1, since GridLayoutManager rejects a span count below 1.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, maxOf(items.size, 1))
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            // The click listener is attached once per holder and reads the position at click time,
            // so a recycled holder reports the item it now shows.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    gravity = Gravity.CENTER
                    compoundDrawablePadding = builder.drawablePadding
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize.toFloat())
                }) {}.apply { itemView.setOnClickListener { onClick(bindingAdapterPosition) } }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).let {
                    it.text = items[position].title
                    it.setCompoundDrawablesWithIntrinsicBounds(null, items[position].drawable, null, null)
                }
            }
        }
    }
}
