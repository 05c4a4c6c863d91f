/*
 * Pairs a text reference with the message block that goes with it.
 */
package items

import app.text.TextRef
import callbacks.MessageBlock

data class CallableTextItem(val text: TextRef, val callback: MessageBlock)
