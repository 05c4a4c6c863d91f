/*
 * Source of logout reasons as an RxJava Observable.
 */
package auth;

import io.reactivex.rxjava3.core.Observable;
import listeners.LogoutReason;

public interface SessionHolder {

    Observable<LogoutReason> getSession();

}
