package app.core.di;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.o0_2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.coroutines.flow.Flow;

public interface ConsentManager {

    /**
     * Declaration order sets the ordinals. Reordering changes ordinal() and the order of entries.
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
    void handleMessage(@NonNull o0_2 message);
    void setToken(@NonNull String token);
    @NonNull Flow getStatus();

}
