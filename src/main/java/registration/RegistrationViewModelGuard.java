/*
 * Fetches the fragment's view model and throws IllegalStateException if it is null, so callers get
 * a non-null value or fail early.
 */
package registration;

public abstract class RegistrationViewModelGuard {
  public static final RegistrationViewModel2 requireViewModel(RegistrationFragment r) {
    return checkViewModel(r);
  }

  private static final RegistrationViewModel2 checkViewModel(RegistrationFragment r) {
    RegistrationViewModel2 vm = r.getViewModel();
    if (vm == null) {
      throw new IllegalStateException("ViewModel is not initialized");
    }
    return vm;
  }
}
