/*
 * Opens the "user_auth_prefs" file as EncryptedSharedPreferences. Keys are encrypted with
 * AES256-SIV and values with AES256-GCM, under a master key that MasterKeys creates on first use
 * and reuses afterwards.
 */
package auth

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

internal fun createUserAuthPreferences(context: Context): SharedPreferences {
    return EncryptedSharedPreferences.create(
        "user_auth_prefs",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
