package calrivik

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The one-off signals of the ticket shop (errors, Close), as the view model's signaler takes them.
 */
typealias EventChannel = MutableSharedFlow<Any>
