package app.booking.ui;

import f30.o_2;

/**
 * saveSetting receives a single String named key and no separate value.
 */
public interface SettingsController {
    o_2 getEventFlow();
    o_2 getSettingsFlow();
    o_2 getStatusFlow();
    void saveSetting(String key);
}
