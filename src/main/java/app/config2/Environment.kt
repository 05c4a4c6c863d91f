/*
 * Describes per-environment settings: production, demo and staging each carry a stellwerk secret,
 * an identifier and a Firebase Realtime Database URL, next to a locale.
 */
package app.config2

interface Environment {
    val productionSettings: Production;
    val demoSettings: Demo;
    val stagingSettings: Staging;
    val locale: java.util.Locale;

    data class Production(
        val stellwerkSecret: String,
        val stellwerkIdentifier: String,
        val firebaseRealtimeDatabaseUrl: String
    )

    /**
     * Staging has the same fields as Production but is a separate type, so values of one can't be
     * passed as the other.
     */
    data class Staging(
        val stellwerkSecret: String,
        val stellwerkIdentifier: String,
        val firebaseRealtimeDatabaseUrl: String
    )

    data class Demo(
        val stellwerkSecret: String,
        val stellwerkIdentifier: String,
        val firebaseRealtimeDatabaseUrl: String
    )
}
