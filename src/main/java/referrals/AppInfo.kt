/*
 * Holds an app's name as one read-only value.
 */
package referrals

class AppInfo(val appName: String)
