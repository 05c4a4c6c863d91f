/*
 * The base type for points, compared by x and y. equals also requires the same runtime class, so
 * instances of two different subclasses with equal coordinates are unequal.
 */
package geometry

abstract class Point(@JvmField val x: Double, @JvmField val y: Double) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Point

    return x == other.x && y == other.y
  }

  override fun hashCode(): Int {
    var result = x.hashCode()
    result = 31 * result + y.hashCode()
    return result
  }

  override fun toString(): String {
    return "Point(x=$x, y=$y)"
  }
}
