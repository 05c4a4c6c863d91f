package app.environment

import java.util.Locale

/**
 * The backend the app talks to and the client credentials it sends. Read from Java system
 * properties (environment.baseUrl, environment.clientIdentifier, environment.clientSecret,
 * environment.appLinkHost, environment.firebaseDatabaseUrl; environment.name is optional), which
 * the start command and the tests set; a missing one throws on start.
 *
 * The selected backend serves as each of the config side's production, staging and demo settings.
 */
class Environment(
    val name: String,
    val baseUrl: String,
    val clientIdentifier: String,
    val clientSecret: String,
    val appLinkHost: String,
    val firebaseDatabaseUrl: String,
) : app.config2.Environment {

    override val productionSettings: app.config2.Environment.Production
        get() = app.config2.Environment.Production(clientSecret, clientIdentifier, firebaseDatabaseUrl)

    override val stagingSettings: app.config2.Environment.Staging
        get() = app.config2.Environment.Staging(clientSecret, clientIdentifier, firebaseDatabaseUrl)

    override val demoSettings: app.config2.Environment.Demo
        get() = app.config2.Environment.Demo(clientSecret, clientIdentifier, firebaseDatabaseUrl)

    override val locale: Locale
        get() = Locale.getDefault()

    /**
     * The Stripe publishable key (system property environment.stripePublishableKey), read when
     * Stripe is first configured, so a start without it only fails there.
     */
    val stripePublishableKey: String
        get() = property("environment.stripePublishableKey")

    /**
     * The status page's address (environment.statusPageUrl, optional): the backend's when unset.
     */
    val statusPageUrl: String
        get() = System.getProperty("environment.statusPageUrl") ?: baseUrl

    /**
     * Where crash reports go (environment.sentryDsn, optional): a Sentry DSN; unset, Sentry sends nothing.
     */
    val sentryDsn: String?
        get() = System.getProperty("environment.sentryDsn")

    /**
     * Only the name and host: the secret stays out of logs.
     */
    override fun toString(): String = "Environment($name, $baseUrl)"

    companion object {
        const val PRODUCTION = "production"

        fun fromSystemProperties(): Environment = Environment(
            name = System.getProperty("environment.name", PRODUCTION),
            baseUrl = property("environment.baseUrl"),
            clientIdentifier = property("environment.clientIdentifier"),
            clientSecret = property("environment.clientSecret"),
            appLinkHost = property("environment.appLinkHost"),
            firebaseDatabaseUrl = property("environment.firebaseDatabaseUrl"),
        )

        private fun property(key: String): String =
            checkNotNull(System.getProperty(key)) { "System property $key is not set" }
    }
}
