/*
 * A constraint layout that builds its child views from the progress layout and lets callers set
 * the label text, show or hide the cancel button, and react to taps on it. Each setter works
 * directly on the bound child views.
 */
package com.dormeria.lib.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.text.TextRef
import databinding.ProgressViewBinding
import extensions.setTextResource
import extensions.setVisibleOrGone

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true for attach makes the inflated views children of this view at construction, so
     * every setter can use them right away.
     */
    private val binding = ProgressViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCancelVisible(visible: Boolean) {
        binding.progressCancelButton.setVisibleOrGone(visible)
    }

    fun setOnCancelClicked(onClick: () -> Unit) {
        // Each call replaces the earlier listener, so only the most recent lambda runs on a tap.
        binding.progressCancelButton.setOnClickListener { onClick() }
    }

    fun setText(text: TextRef) {
        binding.progressTextView.setTextResource(text)
    }
}
