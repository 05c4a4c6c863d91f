package clientinfo;

import u50.g_2;
import u50.p0_2;

public interface ViewModelContract {
  p0_2 getState();

  g_2 getPrimaryFlow();

  g_2 getSecondaryFlow();

  /**
   * The only mutating call; the other members expose state and flows.
   */
  void acceptTerms();
}
