package app.checkout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.rx.ActionEvent;
import io.reactivex.rxjava3.core.Observable;
import app.ui.BaseUiFragment;

/**
 * Contract for checkout screens: UI state exposed as observables, plus a fragment manager supplied
 * through attachFragmentManager.
 */
public abstract class BaseFragment extends BaseUiFragment {

    public static final int defaultFlags
            = BaseUiFragment.DEFAULT_FLAGS;

    @NonNull
    public abstract ActionEvent getActionEvent();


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
