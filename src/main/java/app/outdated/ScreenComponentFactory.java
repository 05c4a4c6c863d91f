package app.outdated;

import app.network2.PassengerService;

import s10.e_2;
import s10.h_2;

public abstract class ScreenComponentFactory implements e_2 {

  public static AppVersionOutdatedViewModel resolveScreen(AppVersionOutdatedViewModelCreator module, ScreenDataSource source, PassengerService upstream) {
    // The creator builds the view model, and its result passes through h_2.e before returning.
    AppVersionOutdatedViewModel result = module.createViewModel(source, upstream);
    return h_2.e(result);
  }
}
