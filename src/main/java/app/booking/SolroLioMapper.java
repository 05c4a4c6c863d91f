package app.booking;

import app.display.Passenger;
import booking.PassengerOption;
import com.dormeria.feature.ride.creation.actions.util.PassengerEntity;
import com.dormeria.feature.ride.creation.actions.util.PassengerOptionEntity;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public abstract class SolroLioMapper {
    public static final List<PassengerOptionEntity> toPresentationList(List<PassengerOption> list) {
        return toAnswerItems(list);
    }

    public static final PassengerEntity toPresentationState(Passenger passenger) {
        return toDraftState(passenger);
    }

    /**
     * Each option becomes its type code paired with its value as text. For example, an
     * NumberOption of 3 gives the Integer code and "3", and a BooleanOption of true gives "true".
     * Any other subtype throws NoWhenBranchMatchedException.
     */
    private static final Pair toOptionPair(PassengerOption passengerOption) {
        if (passengerOption instanceof PassengerOption.BooleanOption) {
            return TuplesKt.to(PassengerOptionEntity.PassengerOptionValue.PassengerOptionValueType.Boolean.getCode(), String.valueOf(((PassengerOption.BooleanOption) passengerOption).getValue()));
        }
        if (passengerOption instanceof PassengerOption.NumberOption) {
            return TuplesKt.to(PassengerOptionEntity.PassengerOptionValue.PassengerOptionValueType.Integer.getCode(), String.valueOf(((PassengerOption.NumberOption) passengerOption).getValue()));
        }
        if (!(passengerOption instanceof PassengerOption.StringOption)) {
            throw new NoWhenBranchMatchedException();
        }
        return TuplesKt.to(PassengerOptionEntity.PassengerOptionValue.PassengerOptionValueType.String.getCode(), String.valueOf(((PassengerOption.StringOption) passengerOption).getValue()));
    }

    private static final List toAnswerItems(List list) {
        Pair of;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PassengerOption passengerOption : (List<PassengerOption>) list) {
            of = toOptionPair(passengerOption);
            // The zeros are the Kotlin defaults of the first two arguments.
            arrayList.add(new PassengerOptionEntity(0, 0, passengerOption.getOptionId(), new PassengerOptionEntity.PassengerOptionValue(((Number) of.getFirst()).intValue(), (String) of.getSecond())));
        }
        return arrayList;
    }

    private static final PassengerEntity toDraftState(Passenger passenger) {
        String id2 = passenger.getType().getId();
        Passenger.Name name = passenger.getName();
        // The 0 is the first argument's default. A passenger without a name yields an
        // entity with a null name.
        return new PassengerEntity(0, id2, name != null ? new PassengerEntity.PassengerName(name.getFirstName(), name.getLastName()) : null);
    }
}
