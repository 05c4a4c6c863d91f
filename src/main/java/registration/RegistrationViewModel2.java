package registration;

import androidx.lifecycle.ViewModel;
import app.payment.selector.PlaybackCallbacks;
import app.payment.selector.PlayerCommands;
import app.payment.selector.QueueCommands;
import app.payment.selector.TransportCommands;
import u50.g_2;
import u50.p0_2;

/**
 * Extends ViewModel and implements TransportCommands, PlayerCommands, PlaybackCallbacks and
 * QueueCommands, the same types RegistrationComponent injects into RegistrationViewModel.
 */
public abstract class RegistrationViewModel2 extends ViewModel implements TransportCommands, PlayerCommands, PlaybackCallbacks, QueueCommands {
  public abstract g_2 getScope();

  public abstract g_2 getState();

  public abstract g_2 getEvents();

  public abstract p0_2 getErrors();

  public abstract g_2 getLoading();

  public abstract g_2 getProgress();

  public abstract g_2 getNavigation();

  public abstract g_2 getMessages();

  public abstract g_2 getResults();
}
