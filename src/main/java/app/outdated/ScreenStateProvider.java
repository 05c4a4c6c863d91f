/*
 * Dagger factory whose get() returns a new PhoneNumberViewModel per call; the shared factory is
 * created lazily by the holder class on the first getInstance().
 */
package app.outdated;

import dagger.internal.Factory;

public final class ScreenStateProvider implements Factory {

  public static ScreenStateProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }
  
  public static PhoneNumberViewModel createController() {
    return new PhoneNumberViewModel();
  }
  
  @Override
  public PhoneNumberViewModel get() {
    return createController();
  }


  private static abstract class InstanceHolder {

    static final ScreenStateProvider INSTANCE = new ScreenStateProvider();
  }
}
