package app.bootstrap2

import app.result.Result
import app.status.Status

/** Kotlin copy of SetupCallback.java: loads what the SEPA form starts from. */
interface SetupCallback {
    suspend fun loadProfileData(): Result<StepsOverview, Status>

    /** The name the SEPA flow calls. */
    suspend fun load(): Result<StepsOverview, Status> = loadProfileData()
}
