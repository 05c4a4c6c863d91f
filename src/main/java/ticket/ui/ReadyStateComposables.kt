package ticket.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ticketing2.StringIds2
import ui.list.ListCaption

/**
 * Collection of composable lambdas used by the vouchers ready state.
 */
object ReadyStateComposables {

    /**
     * Renders the header caption with a small top padding.
     */
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        ListCaption(
            stringResource(StringIds2.headerCaption),
            Modifier.padding(top = 8.dp),
        )
    }

    /**
     * Displays the message when no active tickets are available with dashed border styling.
     */
    val noActiveTicketsItem: @Composable LazyItemScope.() -> Unit = {
        NoActiveTicketsView.showNoActiveTickets()
    }

    /**
     * Renders a section caption.
     */
    val iconItem: @Composable LazyItemScope.() -> Unit = {
        ListCaption(stringResource(StringIds2.sectionCaption))
    }

    /**
     * Text content of the main action button.
     */
    val actionButtonItem: @Composable () -> Unit = {
        Text(text = stringResource(StringIds2.actionButtonLabel))
    }

    /**
     * Text content of the secondary action button.
     */
    val secondaryButtonItem: @Composable () -> Unit = {
        Text(text = stringResource(StringIds2.secondaryButtonLabel))
    }

    /**
     * Renders a spacer sized by the [navigationBarsPadding] modifier.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.navigationBarsPadding())
    }
}
