package app.schedule;

import androidx.lifecycle.ViewModel;

import u50.g_2;
import u50.p0_2;

/**
 * Schedule screen contract; ScreenComponent's provider returns a ScheduleViewModel for it.
 */
public abstract class ScreenViewModel extends ViewModel {
    public abstract void reload();

    public abstract p0_2 getState();

    public abstract g_2 getLoadingState();

    public abstract void selectPage(int i);
}
