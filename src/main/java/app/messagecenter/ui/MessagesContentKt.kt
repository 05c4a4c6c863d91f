/*
 * Lays out the message list as a vertically scrolling column of list items and disables the first
 * message that reports itself as loading. It ends with a spacer sized to the navigation bar inset,
 * so the last item can scroll clear of that bar.
 */
package app.messagecenter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox.MessagesAction as MessageCenterEvent
import app.inbox.OptInState.WithMessages
import app.inbox.SessionState

@Composable
internal fun MessagesContent(
    onEvent: (MessageCenterEvent) -> Unit,
    state: WithMessages,
    onClickMessage: (SessionState) -> Unit,
    contentPadding: PaddingValues = PaddingValues()
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(contentPadding)
    ) {
        // indexOfFirst yields -1 when nothing is loading, so every item stays enabled. If the
        // items at indexes 1 and 2 are both loading, only index 1 is disabled.
        val loadingIndex = state.messages.indexOfFirst { message: SessionState -> message.isLoading }
        state.messages.forEachIndexed { index, message ->
            MessageCenterListItem(
                item = message,
                onEvent = onEvent,
                enabled = index != loadingIndex,
                onClickMessage = onClickMessage,
            )
        }

        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}
