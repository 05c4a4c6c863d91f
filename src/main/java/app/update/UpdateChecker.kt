package app.update

/**
 * The app-update provider under the name the user component's builder takes it by.
 */
typealias UpdateChecker = app.outdated.AppUpdateProvider
