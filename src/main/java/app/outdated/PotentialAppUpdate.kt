/*
 * Names the two reasons to update: a required minimum version, or Play Store update info with a
 * fetch mode.
 */
package app.outdated

import com.google.android.play.core.appupdate.AppUpdateInfo

sealed interface PotentialAppUpdate {
    data class ByOutdatedAppVersion(val minVersion: String) : PotentialAppUpdate
    data class ByVersionStalenessCheck(val appUpdateInfo: AppUpdateInfo, val type: FetchMode) : PotentialAppUpdate
}
