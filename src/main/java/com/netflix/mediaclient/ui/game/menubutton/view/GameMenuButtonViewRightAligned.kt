/*
 * Right-aligned menu button, chosen when the popup's gravity lacks LEFT. It builds its binding
 * from a LayoutInflater and this view, and exposes two of the binding's views as avatar and
 * headerText for the base class to fill.
 */
package com.netflix.mediaclient.ui.game.menubutton.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.netflix.nfgsdk.databinding.toString

class GameMenuButtonViewRightAligned @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : GameMenuButtonView(context, attrs, defStyle) {

    private val binding = toString.getMetric(
        LayoutInflater.from(context),
        this,
    )
    override var avatar: ImageView = binding.set
    override var headerText: TextView = binding.CompositeMetrics
}
