/*
 * Converts a change entry into an UpdateResult payload, choosing the payload kind by the entry's
 * runtime type.
 */
package app.firebase;

import api.models.UpdateResult;

import com.dormeria.lib.firebase.change.detector.DefaultEntry;
import com.dormeria.lib.firebase.change.detector.VehiclePositionEntry;

import kotlin.NoWhenBranchMatchedException;

public abstract class EntryMapper {

    public static final UpdateResult.Payload map(ChangeEntry changeEntry) {
        return mapInternal(changeEntry);
    }

    private static final UpdateResult.Payload mapInternal(ChangeEntry changeEntry) {
        // DefaultEntry keeps updatedAt and randomizedValue as they are; only its debug id is
        // patched.
        if (changeEntry instanceof DefaultEntry) {
            DefaultEntry defaultEntry = (DefaultEntry) changeEntry;
            String debugId = defaultEntry.debugId;
            // A null debugId is replaced with an empty string, so the payload always receives a
            // non-null id.
            if (debugId == null) {
                debugId = "";
            }
            return new UpdateResult.Payload.Default(defaultEntry.updatedAt, defaultEntry.randomizedValue, debugId);
        } else if (changeEntry instanceof VehiclePositionEntry) {
            VehiclePositionEntry vehiclePositionEntry = (VehiclePositionEntry) changeEntry;
            String encrypted = vehiclePositionEntry.encrypted;
            String iv = vehiclePositionEntry.iv;
            String tag = vehiclePositionEntry.tag;
            String debugId2 = vehiclePositionEntry.debugId;
            if (debugId2 == null) {
                debugId2 = "";
            }
            // The debug id goes first here, ahead of encrypted, iv and tag, unlike the order in
            // which the fields are read.
            return new UpdateResult.Payload.VehiclePosition(debugId2, encrypted, iv, tag);
        } else {
            // Any ChangeEntry that is neither a DefaultEntry nor a VehiclePositionEntry ends here
            // with NoWhenBranchMatchedException rather than a null payload.
            throw new NoWhenBranchMatchedException();
        }
    }
}
