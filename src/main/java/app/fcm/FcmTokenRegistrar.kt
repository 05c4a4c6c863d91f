/*
 * Reacts to each new token by clearing the stored registration state through the repository.
 */
package app.fcm

import registry.TokenEventListener

class FcmTokenRegistrar(
    private val fcmTokenStateRepository: FcmTokenStateRepository2
) : TokenEventListener {
    override suspend fun onNewToken(token: String) {
        fcmTokenStateRepository.clear()
    }
}
