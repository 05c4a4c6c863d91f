/*
 * Wraps CancelArgs in one object that CancelRideViewModelFactory passes to the screen component
 * builder.
 */
package app.ui.state

import app.display.CancelArgs

class CancelArgsHolder(val cancelArgs: CancelArgs)
