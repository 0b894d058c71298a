/*
 * Shows, in the sublist container above the main achievements list, the title of the sublist
 * (unlocked or locked) that the first visible card belongs to, and keeps it current while the
 * list scrolls or its content changes.
 */
package com.netflix.mediaclient.ui.achievements

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SublistTitlesController(
    private val container: ViewGroup,
    private val controller: AchievementsEpoxyController,
) {
    private val title = TextView(container.context)

    fun attach(recyclerView: RecyclerView) {
        container.addView(title)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update(recyclerView)
        })
        recyclerView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> update(view as RecyclerView) }
    }

    private fun update(recyclerView: RecyclerView) {
        val first = recyclerView.getChildAt(0)?.let { recyclerView.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        title.text = controller.sublistTitleAt(first).orEmpty()
    }
}
