package passenger.dialog;

import androidx.lifecycle.ViewModel;

import app.actions.DialogAction;
import app.events.EventStream;
import u50.p0_2;

/**
 * Dialog contract: state and events flow out; actions, the selected id, the query and the filter
 * flow in.
 */
public abstract class BaseViewModel extends ViewModel {
    public abstract p0_2 getState();

    public abstract EventStream getEvents();

    public abstract void dispatch(DialogAction action, Object o);

    public abstract void setSelectedId(String str);

    public abstract void setQuery(String str);

    public abstract void setFilter(String str);
}
