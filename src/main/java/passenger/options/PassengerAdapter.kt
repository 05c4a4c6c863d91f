/*
 * Shows passenger rows in a RecyclerView and reports taps back to its owner through the onClick
 * callback. setItems replaces the whole list and redraws every row. Each bound row turns taps into
 * DriverData.Edit or DriverData.Remove carrying the row's position, and logs a matching analytics
 * event.
 */
package passenger.options

import analytics.events.PassengerEditListitemTap
import analytics.events.PassengerRemoveIconTap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.AppResourceIds
import app.ui.setAccessibleLabel
import app.ui.setDoubleTapAction
import extensions.setVisibleOrGone
import extensions.setVisibleOrInvisible
import tracking.logEvent
import ui.binding2.ItemBinding

internal class PassengerAdapter(private val onClick: (DriverData) -> Unit) :
    RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder>() {

    /**
     * Owned by the adapter and changed only by setItems, which copies the caller's list into it
     * instead of keeping a reference to it.
     */
    private val items: ArrayList<PassengerItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder =
        PassengerViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        holder.bind(items[position], position, onClick)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<PassengerItem>) {
        this.items.clear()
        this.items.addAll(newItems)
        // Redraws every row, because no per-item difference is computed.
        notifyDataSetChanged()
    }

    class PassengerViewHolder(private val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PassengerItem, index: Int, onClick: (DriverData) -> Unit) = with(binding) {
            firstIcon.setImageResource(item.icon)
            secondLabel.text = item.titleText.resolve(itemView.context)
            subtitle.text = item.subtitleText.resolve(itemView.context)
            subtitle.setVisibleOrGone(item.subtitleTextVisible)

            // A row with no onEditClick gets no click listener. Otherwise a tap reports Edit for
            // the position passed to bind.
            if (item.onEditClick == null) {
                itemView.setOnClickListener(null)
                LogoutListener.disable(itemView)
            } else {
                itemView.setOnClickListener {
                    onClick(DriverData.Edit(index))
                    logEvent(PassengerEditListitemTap)
                }
                LogoutListener.enable(itemView)
            }

            // The invisible state keeps the icon's layout space. Its remove listener is set
            // whether or not the icon shows.
            iconRemove.setVisibleOrInvisible(item.removeIconVisible)
            iconRemove.setOnClickListener {
                onClick(DriverData.Remove(index))
                logEvent(PassengerRemoveIconTap)
            }

            // Accessibility: double-tap action and label for the whole item
            itemView.setDoubleTapAction(
                itemView.context.getString(AppResourceIds.passengerDoubleTapAction),
            )
            itemView.setAccessibleLabel(AppResourceIds.passengerItemLabel)
        }
    }
}
