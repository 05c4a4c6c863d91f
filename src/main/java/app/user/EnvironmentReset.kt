/*
 * Implements a reset that deletes the app's shared_prefs folder but keeps environment.xml: it
 * reads that file first, wipes the folder, then writes the saved text back.
 */
package app.user

import android.content.Context
import java.io.File

class EnvironmentReset(private val context: Context) : ResetAction {
    private fun clearSharedPrefs(): Boolean {
        val sharedPrefsFolder = File(context.filesDir.parent, "shared_prefs")
        return sharedPrefsFolder.deleteRecursively()
    }

    private fun readEnvironmentFile(): String? {
        val file = File(context.filesDir.parent, "shared_prefs/environment.xml")
        return if (file.exists()) {
            file.readText()
        } else {
            null
        }
    }

    private fun writeEnvironmentFile(contents: String): File {
        val file = File(context.filesDir.parent, "shared_prefs/environment.xml")
        // mkdirs recreates the shared_prefs folder, which the wipe removed.
        file.parentFile?.mkdirs()
        file.writeText(contents)
        return file
    }

    // Wipes all shared preferences but keeps the environment file.
    override operator fun invoke() {
        // Reads before the wipe. A missing file yields null, so nothing is rewritten.
        val env = readEnvironmentFile()
        clearSharedPrefs()
        env?.let(::writeEnvironmentFile)
    }
}
