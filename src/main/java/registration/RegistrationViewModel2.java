/*
 * Abstract registration view model that also receives calls for four command and callback
 * interfaces. One object therefore both takes those calls and exposes its scope, state, events,
 * loading, progress, navigation, message and result flows, plus an errors StateFlow.
 */
package registration;

import androidx.lifecycle.ViewModel;
import app.payment.selector.PlaybackCallbacks;
import app.payment.selector.PlayerCommands;
import app.payment.selector.QueueCommands;
import app.payment.selector.TransportCommands;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class RegistrationViewModel2 extends ViewModel implements TransportCommands, PlayerCommands, PlaybackCallbacks, QueueCommands {
  public abstract Flow getScope();

  public abstract Flow getState();

  public abstract Flow getEvents();

  public abstract StateFlow getErrors();

  public abstract Flow getLoading();

  public abstract Flow getProgress();

  public abstract Flow getNavigation();

  public abstract Flow getMessages();

  public abstract Flow getResults();
}
