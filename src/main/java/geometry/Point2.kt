package geometry

/**
 * A [Point] that destructures into its coordinates: `val (x, y) = point`.
 */
class Point2(x: Double, y: Double) : Point(x, y) {
  operator fun component1() = x

  operator fun component2() = y
}
