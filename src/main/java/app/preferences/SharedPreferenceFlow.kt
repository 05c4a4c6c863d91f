/*
 * Turns one SharedPreferences key into a Flow of Optional values: each collector first gets the
 * key's current value, then a fresh one whenever a change to that key is reported, and the change
 * listener is removed when collection ends.
 */
package app.preferences

import android.content.SharedPreferences
import optional.toOptional
import java.util.Optional
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.runBlocking

class SharedPreferenceFlow(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
) : SelectedProductIdListener {
    /**
     * Reads the key from the full map snapshot, so a missing key or a null value is sent as
     * Optional.empty rather than failing.
     */
    private suspend fun SendChannel<Optional<Any>>.emitValue() {
        val value = sharedPreferences.all[key]

        if (value == null) {
            send(Optional.empty())
        } else {
            send(value.toOptional())
        }
    }

    override fun observe(): Flow<Optional<Any>> {
        return callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (changedKey == key) {
                    // The listener is not suspending, so it waits until the new value is sent.
                    runBlocking {
                        channel.emitValue()
                    }
                }
            }

            channel.emitValue()
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

            awaitClose {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }
}
