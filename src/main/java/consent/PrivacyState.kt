package consent

import app.text.TextRef

/**
 * The privacy settings screen's state: [Loading] until the user's settings arrive, then [Loaded]
 * with them, or [Error] when they could not be loaded. One model for every privacy feature; the
 * features' own names for the same fields are the alias members below.
 */
sealed class PrivacyState {

    object Loading : PrivacyState()

    data class Loaded(
        val privacyPolicyUrl: String?,
        val userVersion: Int,
        val userEmail: String?,
        val receipt: ConsentRecord?,
        val newsletter: ConsentRecord?,
        val isMarketingEnabled: Boolean,
        val tracking: ConsentRecord?,
        val isFenleTroEnabled: Boolean,
    ) : PrivacyState() {
        /** The user's profile version, sent with every change. */
        val version: Int get() = userVersion

        /** The email the newsletter and receipt settings are saved under. */
        val token: String? get() = userEmail

        /** The newsletter consent, as the newsletter feature names it. */
        val record: ConsentRecord? get() = newsletter

        fun flagOne(): Boolean = isMarketingEnabled

        fun flagTwo(): Boolean = isFenleTroEnabled

        fun firstC(): String? = privacyPolicyUrl

        fun optionalE(): ConsentRecord? = receipt

        fun optionalF(): ConsentRecord? = newsletter

        fun optionalH(): ConsentRecord? = tracking

        fun copy(record: ConsentRecord?, version: Int = userVersion): Loaded =
            copy(newsletter = record, userVersion = version)
    }

    data class Error(val message: TextRef?) : PrivacyState() {
        fun message(): TextRef? = message
    }

    companion object {
        /** The state before any settings arrived. */
        val None: PrivacyState get() = Loading
    }
}
