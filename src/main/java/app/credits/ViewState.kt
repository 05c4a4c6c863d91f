/*
 * Models the credits screen as one of three states: Loading always shows the progress bar, Empty
 * never does, and Ready carries the price, the buy-button flag and the selectable items.
 */
package app.credits

import app.text.TextRef

sealed interface ViewState {
    val isProgressBarVisible: Boolean

    /** [isProgressBarVisible] under the name the fragment's top bar reads. */
    val isLoading: Boolean get() = isProgressBarVisible

    data object Loading : ViewState {
        override val isProgressBarVisible: Boolean = true
    }

    data object Empty : ViewState {
        override val isProgressBarVisible: Boolean = false
    }

    data class Ready(
        val isBuyEnabled: Boolean,
        val price: TextRef,
        val items: List<CreditsItem>,
        override val isProgressBarVisible: Boolean
    ) : ViewState {

        data class CreditsItem(
            val isSelected: Boolean,
            val valueText: TextRef,
            val costText: TextRef,
            val contentDescription: TextRef,
            val onPressed: BuyCreditsAction
        )
    }
}
