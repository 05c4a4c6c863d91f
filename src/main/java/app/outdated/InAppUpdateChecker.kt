/*
 * Asks the Play update service for this app's update info and, when the state checks pass, pushes
 * a PotentialAppUpdate with a flexible or immediate fetch mode into the given ScreenDataSource.
 * The call to resolve only registers listeners, so the result arrives later through the success
 * listener. On cancellation or failure the outcome is only logged, and nothing is pushed in those
 * cases or when neither state branch matches.
 */
package app.outdated

import android.content.Context
import logging.LogLevel
import logging.Logger
import logging.logWarning

class InAppUpdateChecker(
    private val context: Context,
    private val potentialAppUpdateProvider: ScreenDataSource
) : Resolver {

    override suspend fun resolve() {
        // A new manager is created on every resolve call.
        val appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask
            .addOnSuccessListener { appUpdateInfo ->
                checkIfUpdateIsAvailable(appUpdateInfo)
            }
            .addOnCanceledListener {
                logCancelled()
            }
            .addOnFailureListener {
                logFailure(it)
            }
    }

    // The first matching state check decides which update mode is offered.
    private fun checkIfUpdateIsAvailable(appUpdateInfo: com.google.android.play.core.appupdate.AppUpdateInfo) {
        // Flexible needs kind three, or kind two with a count above 14, and in both cases the
        // first slot must be on.
        if ((StateChecks.isKindThree(appUpdateInfo) ||
                    (StateChecks.isKindTwo(appUpdateInfo) && StateChecks.isCountAbove(
                        appUpdateInfo,
                        14
                    )))
            && StateChecks.isFirstSlotOn(appUpdateInfo)
        ) {
            potentialAppUpdateProvider.setCallback(
                PotentialAppUpdate.ByVersionStalenessCheck(
                    appUpdateInfo,
                    FetchMode.Flexible.INSTANCE
                )
            )
        } else if ((StateChecks.isKindThree(appUpdateInfo)
            || StateChecks.isKindTwo(appUpdateInfo)) && StateChecks.isSecondSlotOn(appUpdateInfo)
        ) {
            // This branch has no count threshold. For example, kind two with a count not above 14
            // and only the second slot on skips the flexible branch and lands here as Immediate.
            potentialAppUpdateProvider.setCallback(
                PotentialAppUpdate.ByVersionStalenessCheck(
                    appUpdateInfo,
                    FetchMode.Immediate.INSTANCE
                )
            )
        }
    }

    private fun logCancelled() {
        // The level check means the warning is written only when WARN logging is enabled.
        if (Logger.isEnabled(LogLevel.WARN)) {
            Logger.warn(this, "InAppUpdate check got cancelled.", null)
        }
    }

    private fun logFailure(e: Exception) {
        logWarning(e)
    }
}
