/*
 * Declares a hook for registering an activity-result callback with an ActivityResultCaller and a
 * detach hook; both default to doing nothing.
 */
package app.activityresult

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller

interface ActivityResultRegistrar {
    // Does nothing by default.
    fun onDetach() {
    }

    // Does nothing by default.
    fun register(
        activityResultCaller: ActivityResultCaller,
        activityResultCallback: ActivityResultCallback<ActivityResult>,
    ) {
    }
}
