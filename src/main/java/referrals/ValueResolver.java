/*
 * Supplies the app name from AppInfo and throws a NullPointerException when getAppName returns
 * null.
 */
package referrals;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ValueResolver implements Factory {
    public static String resolve(AppInfo module) {
        return Preconditions.checkNotNullFromProvides(module.getAppName());
    }
}
