package app.phone.edit;

import androidx.lifecycle.ViewModel;

import u50.g_2;
import u50.p0_2;

/**
 * Phone edit contract; SearchComponent's provider returns an EditPhoneNumberViewModel for it.
 */
public abstract class InputViewModel extends ViewModel {
  public abstract p0_2 getState();

  public abstract g_2 getResults();

  public abstract g_2 getSearchState();

  public abstract void setInput(String query);

  public abstract void setQuery(String query);

  public abstract g_2 getSuggestions();
}
