/*
 * A Clock that also takes a ZonedDateTime and streams Durations for a session.
 */
package app.format;

import io.reactivex.rxjava3.core.Observable;

import clock.Clock;

import java.time.ZonedDateTime;

public interface ZonedDateTimeStore extends Clock {
    void setDateTime(ZonedDateTime dateTime);

    Observable<java.time.Duration> getSession();
}
