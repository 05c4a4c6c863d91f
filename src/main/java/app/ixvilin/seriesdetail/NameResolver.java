package app.ixvilin.seriesdetail;

import s10.e_2;
import s10.h_2;

public abstract class NameResolver implements e_2 {

    public static String resolveName(EldeZoArgs arguments) {
        // arguments must not be null, because getEldeZoId is called on it.
        return h_2.e(arguments.getEldeZoId());
    }
}
