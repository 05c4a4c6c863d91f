/*
 * Exposes the outstanding-money source that the screen component builds on request.
 */
package app.screen;

import org.jetbrains.annotations.NotNull;

public interface PresenterProvider {

    @NotNull
    OutstandingMoneySource getPresenter();
}
