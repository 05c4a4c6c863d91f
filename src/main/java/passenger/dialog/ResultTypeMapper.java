/*
 * Maps a PassengerOption to an integer kind: a Passenger gives 0 and an Option gives 1.
 */
package passenger.dialog;

import app.passenger2.PassengerOption;
import kotlin.NoWhenBranchMatchedException;

public abstract class ResultTypeMapper {

    private static final int kindOfInternal(PassengerOption it) {
        if (it instanceof app.passenger2.PassengerOption.Passenger) {
            return 0;
        }
        if (it instanceof app.passenger2.PassengerOption.Option) {
            return 1;
        }
        // Any other subtype, and null since instanceof is false for it, throws
        // NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }

    public static final int kindOf(PassengerOption option) {
        return kindOfInternal(option);
    }
}
