/*
 * Exposes a session as an RxJava Observable with no element type.
 */
package app.format;

import io.reactivex.rxjava3.core.Observable;

public interface SessionHolder {

    Observable getSession();
}
