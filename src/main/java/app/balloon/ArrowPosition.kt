package app.balloon

/**
 * The balloon edge that carries the arrow; the arrow sits at the middle of that edge.
 */
enum class ArrowPosition {
    Top,
    Bottom,
}
