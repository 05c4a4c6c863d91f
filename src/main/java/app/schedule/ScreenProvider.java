/*
 * Creates the schedule screen's view model; ScreenComponent's inner component implements it.
 */
package app.schedule;

public interface ScreenProvider {
    ScreenViewModel createViewModel();
}
