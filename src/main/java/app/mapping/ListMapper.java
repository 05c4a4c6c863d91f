/*
 * Maps a ConstraintChange to a List through a UiModule's map method and rejects a null result.
 */
package app.mapping;

import java.util.List;

import app.passenger2.ConstraintChange;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ListMapper implements Factory {
    public static List toList(UiModule mapper, ConstraintChange productMapper) {
        // checkNotNullFromProvides throws a NullPointerException when map returns null.
        return (List) Preconditions.checkNotNullFromProvides(mapper.map(productMapper));
    }
}
