package app.ixvilin.seriesdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NameResolver implements Factory {

    public static String resolveName(EldeZoArgs arguments) {
        // arguments must not be null, because getEldeZoId is called on it.
        return Preconditions.checkNotNullFromProvides(arguments.getEldeZoId());
    }
}
