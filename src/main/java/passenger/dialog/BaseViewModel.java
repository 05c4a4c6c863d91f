/*
 * Abstract view-model contract for the dialog: state is exposed as a StateFlow, events as an
 * EventStream, actions go in through dispatch, and setters take the selected id, query and filter.
 */
package passenger.dialog;

import androidx.lifecycle.ViewModel;

import app.actions.DialogAction;
import app.events.EventStream;
import kotlinx.coroutines.flow.StateFlow;

public abstract class BaseViewModel extends ViewModel {
    public abstract StateFlow getState();

    public abstract EventStream getEvents();

    public abstract void dispatch(DialogAction action, Object o);

    public abstract void setSelectedId(String str);

    public abstract void setQuery(String str);

    public abstract void setFilter(String str);
}
