/*
 * map is a Kotlin suspend function in Java form: Continuation in, Object out.
 */
package app.userdiscount;

import kotlin.coroutines.Continuation;

public interface ResultMapper {
    Object map(Continuation $completion);
}
