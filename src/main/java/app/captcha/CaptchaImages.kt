package app.captcha

import images.ImageSource

/** The image's bytes, in the form Glide loads. */
internal fun ImageSource.toModel(): ByteArray = toByteArray()
