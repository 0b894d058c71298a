/*
 * Draws a soft glow behind the achievement cards marked activated (the recently unlocked ones),
 * a rounded rectangle slightly larger than the card.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView

class GlowShadowItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spread = GLOW_DP * context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = GLOW_COLOR }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!child.isActivated) continue
            rect.set(child.left - spread, child.top - spread, child.right + spread, child.bottom + spread)
            canvas.drawRoundRect(rect, spread * 2, spread * 2, paint)
        }
    }

    private companion object {
        const val GLOW_DP = 4f
        const val GLOW_COLOR = 0x66E50914
    }
}
