package image.size

/**
 * Gives the [Size] an image is loaded at.
 */
public interface SizeResolver {

    public suspend fun size(): Size
}
