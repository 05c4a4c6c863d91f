/*
 * Models what the navigation drawer shows: a loading placeholder until data arrives, then one
 * ContentReady value with the user's names, environment, selected product, imprint link, optional
 * logo and menu rows. Each row pairs text and an icon with a destination and an analytics event,
 * plus an optional notification dot and coachmark key.
 */
package navigation.drawer

import analytics.events.Trackable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import api.flags.Avatar
import app.destination.Destination
import app.text.TextRef

@Immutable
internal sealed interface DrawerContentState {

    public data object Loading : DrawerContentState

    public data class ContentReady(
        public val firstName: TextRef,
        public val lastName: TextRef,
        public val environment: TextRef,
        public val selectedProductName: TextRef,
        public val imprintUrl: String,
        public val isProductSelectionVisible: Boolean,
        public val items: List<DrawerMenuItem>,
        public val productLogo: Avatar?,
    ) : DrawerContentState {

        /**
         * Computed from isProductSelectionVisible on every read rather than stored, so the two
         * flags can never disagree.
         */
        public val isProductSelectionHidden: Boolean
            get() = !isProductSelectionVisible

        @Immutable
        public data class DrawerMenuItem(
            public val text: TextRef,
            @DrawableRes public val iconRes: Int,
            public val destination: Destination,
            public val analyticsEvent: Trackable,
            public val showNotificationDot: Boolean = false,
            public val coachmarkKey: Any? = null,
        ) {
            /** The row's icon and coachmark key as the drawer's list names them. */
            public val icon: Int get() = iconRes

            public val revealKey: Any? get() = coachmarkKey
        }
    }
}
