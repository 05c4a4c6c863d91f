package app.userdiscount;

import n40.Continuation;

public interface ResultMapper {
    /**
     * The result comes back as an untyped Object, which the caller must cast.
     */
    Object map(Continuation $completion);
}
