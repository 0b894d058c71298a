/*
 * Left-aligned menu button, chosen when the popup's gravity includes LEFT. It builds its binding
 * from a LayoutInflater and this view, and exposes two of the binding's views as avatar and
 * headerText for the base class to fill.
 */
package com.netflix.mediaclient.ui.game.menubutton.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.netflix.nfgsdk.databinding.isValid

class GameMenuButtonViewLeftAligned @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : GameMenuButtonView(context, attrs, defStyle) {

    private val binding = isValid.CompositeMetrics(
        LayoutInflater.from(context),
        this,
    )
    override var avatar: ImageView = binding.getMetric
    override var headerText: TextView = binding.CompositeMetrics
}
