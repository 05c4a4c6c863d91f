/*
 * Shows BaseHelpItem rows in a RecyclerView. Each row is a plain TextView made in code rather than
 * inflated from a layout. Binding sets the row's icon, text and tap action. DIFF decides which
 * rows are kept or rebound when a new list is submitted.
 */
package help

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import extensions.setTextResource

/**
 * The help rows: the icon before the label; a tap runs the row's action.
 */
internal class HelpAdapter : ListAdapter<BaseHelpItem, HelpAdapter.ViewHolder>(DIFF) {

    /**
     * The view fills the parent's width and wraps its height, with no layout resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Passing 0 for the other sides leaves them empty. The relative start side puts the icon
        // on the right in right-to-left layouts.
        holder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
        holder.textView.setTextResource(item.text)
        // The listener is replaced on every bind, so a recycled view runs the action of the item
        // it now shows.
        holder.textView.setOnClickListener { item.onClick() }
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<BaseHelpItem>() {
            // Rows match by icon and text, so two rows with the same icon and text count as the
            // same item.
            override fun areItemsTheSame(oldItem: BaseHelpItem, newItem: BaseHelpItem): Boolean =
                oldItem.icon == newItem.icon && oldItem.text == newItem.text

            // Only pairs that passed areItemsTheSame are compared here, and false rebinds the row.
            override fun areContentsTheSame(oldItem: BaseHelpItem, newItem: BaseHelpItem): Boolean =
                oldItem == newItem
        }
    }
}
