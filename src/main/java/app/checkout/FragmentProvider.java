/*
 * Single-method view of the checkout component, returning the screen's view model typed as
 * BaseFragment.
 */
package app.checkout;

import org.jetbrains.annotations.NotNull;

public interface FragmentProvider {

    @NotNull
    BaseFragment getFragment();
}
