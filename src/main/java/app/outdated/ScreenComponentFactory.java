package app.outdated;

import app.network2.PassengerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScreenComponentFactory implements Factory {

  public static AppVersionOutdatedViewModel resolveScreen(AppVersionOutdatedViewModelCreator module, ScreenDataSource source, PassengerService upstream) {
    // The creator builds the view model, and its result passes through Preconditions.checkNotNullFromProvides before returning.
    AppVersionOutdatedViewModel result = module.createViewModel(source, upstream);
    return Preconditions.checkNotNullFromProvides(result);
  }
}
