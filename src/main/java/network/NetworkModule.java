package network;

import app.dialog2.SuspendQuery;
import app.dialog2.VoidAction;

/**
 * What the referral screens take from the app: whether referrals are enabled, and the action that
 * marks the referral prompt as shown.
 */
public interface NetworkModule {
    SuspendQuery suspendQuery();

    VoidAction voidAction();
}
