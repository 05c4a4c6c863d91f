/*
 * Abstract view-model contract for a checkout screen. Subclasses expose a one-shot action as a
 * Completable, plus title, subtitle, loading and error states as Observables a UI can subscribe
 * to, and they receive a FragmentActivity through attachFragmentManager.
 */
package app.checkout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import app.ui.BaseViewModel;

public abstract class BaseFragment extends BaseViewModel {

    public static final int defaultFlags
            = BaseViewModel.DEFAULT_FLAGS;

    /**
     * A Completable carries no value; it only signals completion or an error.
     */
    @NonNull
    public abstract Completable getActionEvent();


    @NonNull
    public abstract Observable<CharSequence> getErrorState();

    @NonNull
    public abstract Observable<Boolean> getLoadingState();

    @NonNull
    public abstract Observable<String> getSubtitleState();

    @NonNull
    public abstract Observable<String> getTitleState();


    public abstract void attachFragmentManager(
            @NonNull FragmentActivity fragmentManager
    );
}
