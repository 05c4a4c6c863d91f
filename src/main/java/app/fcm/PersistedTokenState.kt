/*
 * Keeps one registration state in a persisted nullable string, converting both ways through
 * RegistrationStateMapper, so reads see what the last write stored.
 */
package app.fcm

import app.prefs.PersistedValue

internal class PersistedTokenState(
    private val persistedValue: PersistedValue<String?>
) : StateStore {
    override fun write(state: FcmTokenStateRepository2.RegistrationState) {
        persistedValue.value = RegistrationStateMapper.serializeState(state)
    }

    override fun read(): FcmTokenStateRepository2.RegistrationState =
        RegistrationStateMapper.parseState(persistedValue.value as String?)
}
