package app.outdated;

import f30.u_2;

/**
 * Passed as the source to the view model creator in resolveScreen.
 */
public interface ScreenDataSource {

  u_2 observeState();

  void setCallback(PotentialAppUpdate callback);
}
