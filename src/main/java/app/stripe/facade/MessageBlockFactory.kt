package app.stripe.facade

import app.coroutine.CoroutineBlock

/**
 * A MessageResolver that names its resolve step block.
 */
interface MessageBlockFactory : MessageResolver {
    fun block(messageId: String): CoroutineBlock

    override fun resolve(messageId: String): CoroutineBlock = block(messageId)
}
