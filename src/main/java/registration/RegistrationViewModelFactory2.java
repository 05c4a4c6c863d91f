/*
 * Single-method factory returning a registration view model; RegistrationComponent supplies the
 * implementation.
 */
package registration;

public abstract interface RegistrationViewModelFactory2 {
  public RegistrationViewModel2 viewModel();
}
