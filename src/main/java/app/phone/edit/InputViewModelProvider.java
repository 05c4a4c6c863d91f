/*
 * Creates InputViewModel instances; the default viewModel() just calls createViewModel.
 */
package app.phone.edit;

public interface InputViewModelProvider {

  InputViewModel createViewModel();

  default InputViewModel viewModel() {
    return createViewModel();
  }
}
