package app.addcard;

import android.content.Intent;

import f30.o_2;
import f30.u_2;

import com.stripe.android.model.CardParams;

import app.mapping.BaseViewModel;

/**
 * Contract for the add-card screen: it takes settings and activity results in and exposes streams
 * out.
 */
public abstract class BaseScreenViewModel extends BaseViewModel {

    /**
     * Mirrors the base class default, so subclasses and callers share one flag value.
     */
    public static final int defaultFlags = BaseViewModel.DEFAULT_FLAGS;

    public abstract o_2 observeResults();
    public abstract void setSettings(CardParams params);
    public abstract void handleActivityResult(int requestCode, Intent data);
    public abstract o_2 observeState();
    public abstract o_2 observeErrors();
    public abstract o_2 observeEvents();
    public abstract o_2 observeLoading();
    public abstract o_2 observeNavigation();
    public abstract u_2 observeFlow();
}
