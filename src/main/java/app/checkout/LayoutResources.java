/*
 * Holds one layout resource id in a mutable static field, so readers see its current value.
 */
package app.checkout;

import androidx.annotation.LayoutRes;

public abstract class LayoutResources {

    @LayoutRes
    public static int layoutContent = 2131427386;
}
