/*
 * Returns CustomTabsBlocks.createBlock() for every messageId, and the id itself is never read.
 */
package app.messages

import app.coroutine.CoroutineBlock
import app.stripe.facade.MessageBlockFactory

class ErrorMessageProvider : MessageBlockFactory {
    override fun block(messageId: String): CoroutineBlock {
        return CustomTabsBlocks.createBlock()
    }
}
