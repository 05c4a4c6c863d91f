package image.fetch

import image.decode.DataSource
import image.decode.ImageSource

/**
 * A [ImageFetchResult] that stores an [ImageSource] which can be decoded.
 *
 * @param dataSource The [ImageSource] that will be decoded.
 * @param mimeType An optional MimeType for the image data.
 * @param source The type of data source that produced this result.
 */
class FetchResult(
    val dataSource: ImageSource,
    val mimeType: String?,
    val source: DataSource
) : ImageFetchResult() {

    /**
     * All three fields take part in equality. hashCode must combine the same fields so equal
     * results hash alike.
     */
    override fun equals(other: Any?) = this === other ||
        other is FetchResult &&
        dataSource == other.dataSource &&
        mimeType == other.mimeType &&
        source == other.source

    override fun hashCode(): Int {
        var result = dataSource.hashCode()
        // A null mimeType contributes 0, matching equals, where two null types compare equal.
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + source.hashCode()
        return result
    }
}
