package com.dormeria.feature.user.privacy.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat

/**
 * A settings row: a switch labelled with the layout's android:text and, beside it, a progress
 * indicator shown while the switch's change is being saved. The listener hears only the user's
 * toggles, not [setChecked].
 */
class SettingsSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val switch = SwitchCompat(context)
    private val progress = ProgressBar(context)
    private var listener: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        switch.text = attributes.getText(0)
        attributes.recycle()
        progress.isIndeterminate = true
        progress.visibility = View.GONE
        addView(switch, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        switch.setOnCheckedChangeListener { _, isChecked -> listener?.invoke(isChecked) }
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    fun setChecked(checked: Boolean) {
        val current = listener
        listener = null
        switch.isChecked = checked
        listener = current
    }

    fun setProgressVisible(visible: Boolean) {
        progress.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
