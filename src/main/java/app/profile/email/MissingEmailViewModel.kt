package app.profile.email

/**
 * The missing-email screen's view model type: the presenter contract EditEmailViewModel fulfils.
 */
typealias MissingEmailViewModel = PresenterBase
