package app.services

/** The callback told about each new push token (built by createFirebaseTokenAction). */
typealias FirebaseTokenAction = TokenCallback

typealias FirebaseNewTokenAction = TokenCallback

/** The callback told about each push message received (built by createCache). */
typealias MarketingMessageReceivedAction = MessageCallback

typealias FirebaseMessageReceivedAction = MessageCallback

/** The plug-in service that createPrefetcher finds; it hands out the token. */
typealias FirebaseMessagingHandler = services.Service
