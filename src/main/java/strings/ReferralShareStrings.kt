package strings

/**
 * The referral share texts' resource ids, read as strings.share_message and the like.
 */
val share_message: Int get() = R.string.share_message

val share_app_description: Int get() = R.string.share_app_description

val share_app_message: Int get() = R.string.share_app_message
