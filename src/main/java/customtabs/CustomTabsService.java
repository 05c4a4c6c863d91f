/*
 * Binder interface for a custom tabs service. Stub.asInterface turns a raw IBinder into a
 * CustomTabsService, using the local implementation when the binder lives in this process and a
 * Proxy that holds the binder otherwise.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface CustomTabsService extends IInterface {
    /**
     * The replace turns every '$' into '.', so the descriptor reads
     * android.support.customtabs.ICustomTabsService.
     */
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');

    public static abstract class Stub extends Binder implements CustomTabsService {
        public static CustomTabsService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(CustomTabsService.DESCRIPTOR);
            // A binder in this process returns its registered implementation from
            // queryLocalInterface. A remote binder returns null, so it gets wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof CustomTabsService)) {
                return new Proxy(iBinder);
            }
            return (CustomTabsService) queryLocalInterface;
        }

        private static class Proxy implements CustomTabsService {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
