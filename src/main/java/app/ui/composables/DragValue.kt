package app.ui.composables

/**
 * The two anchors of [SlideToUnlock]: the handle at the start of the track, or slid to its end.
 */
enum class DragValue {
    Start,
    End,
}
