/*
 * Single-method source of a BaseViewModel, implemented by the component's ComponentImpl.
 */
package passenger.dialog;

public interface ViewModelProvider {

    BaseViewModel getViewModel();
}
