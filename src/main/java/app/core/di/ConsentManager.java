/*
 * Contract for the marketing consent component: lifecycle calls, incoming remote messages, push
 * token updates and a Flow that reports its status.
 */
package app.core.di;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.coroutines.flow.Flow;

public interface ConsentManager {

    /**
     * Three statuses, which keep a disable at SDK level apart from the user's own choice.
     */
    enum Status {
        SDK_DISABLED,
        USER_DISABLED,
        USER_ENABLED;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    void start();
    void stop();
    void initialize();
    void handleMessage(@NonNull RemoteMessage message);
    void setToken(@NonNull String token);
    @NonNull Flow getStatus();

}
