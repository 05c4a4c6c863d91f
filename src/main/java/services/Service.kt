package services

/**
 * The plug-in service that loadService finds; it hands out the token.
 */
interface Service {
    val token: String
}
