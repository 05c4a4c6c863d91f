/*
 * Stores true under the given key. This writer never writes false, so it can only set the flag.
 */
package location

import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPrefBooleanWriter(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
) : BooleanWriter {
    override suspend operator fun invoke() {
        sharedPreferences.edit {
            this.putBoolean(key, true)
        }
    }
}
