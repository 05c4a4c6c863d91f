package referrals

/** The app-name module under the name the view model factories build it by. */
typealias AppModule = AppInfo
