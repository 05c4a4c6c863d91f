/*
 * Three untyped RxJava Observable getters plus saveSetting, which takes one String key and returns
 * nothing.
 */
package app.booking.ui;

import io.reactivex.rxjava3.core.Observable;

public interface SettingsController {
    Observable getEventFlow();
    Observable getSettingsFlow();
    Observable getStatusFlow();
    void saveSetting(String key);
}
