package app.messages

import app.coroutine.CoroutineBlock

/**
 * The content ErrorMessageProvider gives every message: without a messaging plug-in there is no
 * message to show, so the content is empty.
 */
internal object CustomTabsBlocks {
    fun createBlock(): CoroutineBlock = {}
}
