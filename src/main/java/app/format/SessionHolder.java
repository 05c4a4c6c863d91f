package app.format;

import reactive.Observable;

/**
 * Exposes the session as an untyped Observable.
 */
public interface SessionHolder {

    Observable getSession();
}
