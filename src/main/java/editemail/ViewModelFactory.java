/*
 * Creates edit-email view models; viewModel only delegates to create.
 */
package editemail;

public abstract interface ViewModelFactory {
  BaseViewModel create();

  default BaseViewModel viewModel() {
    return create();
  }
}
