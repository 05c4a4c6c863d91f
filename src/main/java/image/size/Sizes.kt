package image.size

/** Gets whether this size represents [Size.ORIGINAL]. */
public val Size.isOriginal: Boolean get() = this == Size.ORIGINAL
