package app.logging

data class SentryMetaData(
    val wlAppIdTag: String,
    val versionTag: String,
    val environmentTag: String,
    /** Where the reports go (the environment's Sentry DSN); none: Sentry stays off. */
    val dsn: String? = null
) {
    /**
     * Fixed rather than a constructor parameter, so equals, hashCode and copy ignore it.
     */
    val packageName: String = "com.example.passenger"
}
