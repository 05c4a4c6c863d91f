package images

import okio.ByteString

/**
 * The image of a captcha, as downloaded.
 */
typealias ImageSource = ByteString
