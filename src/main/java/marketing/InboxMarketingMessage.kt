package marketing

/**
 * The inbox message the marketing stream hands out; the message center lists it.
 */
typealias InboxMarketingMessage = app.inbox.SessionState
