/*
 * Gives fragment code a non-null view model, throwing `IllegalStateException` while it is
 * unassigned.
 */
package calrivik

fun CalriVikFragment.requireViewModel(): CalriVikViewModel =
    checkNotNull(viewModel) { "ViewModel is not initialized" }
