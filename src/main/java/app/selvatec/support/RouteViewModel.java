package app.selvatec.support;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;

/**
 * Base view model whose subclasses expose the support contact states as a Flow.
 */
public abstract class RouteViewModel extends ViewModel {

    public abstract Flow<ContactSupportState> getContactStateFlow();
}
