/*
 * View-model surface made of a state flow, two further flows and an acceptTerms action.
 */
package clientinfo;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface ViewModelContract {
  StateFlow getState();

  Flow getPrimaryFlow();

  Flow getSecondaryFlow();

  void acceptTerms();
}
