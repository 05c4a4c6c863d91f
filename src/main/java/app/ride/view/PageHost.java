/*
 * Contract for the page's view model: most members expose RxJava Observables of page content such
 * as titles, texts, actions and tooltips, while the void methods receive lifecycle events
 * (onStart, onResume, onPause, onStop) and UI commands such as spinners, errors, toasts, dialogs
 * and details. getPageConfig returns a Completable, getNavigator a Single, and getRepository and
 * getDataSource kotlinx Flows, so each must be subscribed to or collected in its own way.
 */
package app.ride.view;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import kotlinx.coroutines.flow.Flow;

public interface PageHost {

    Observable getHeader();

    void clearHeader();

    Observable getTitle();

    Completable getPageConfig();

    Observable getSubtitle();

    Observable getIcon();

    Observable getBadge();

    Observable getFooter();

    Observable getActionLabel();

    Observable getMessage();

    Observable getHint();

    Observable getPrimaryText();

    Observable getSecondaryText();

    void showSpinner();

    Observable getCaption();

    void hideSpinner();

    void showError();

    Observable getErrorText();

    void onStart();

    Observable getLeftAction();

    Observable getRightAction();

    Observable getTopAction();

    void showToast(String message);

    void showDialog(String message);

    Observable getBottomAction();

    void refreshContent();

    void onStop();

    Observable getSearchHint();

    Observable getEmptyText();

    void openDetails();

    void closeDetails();

    void onResume();

    Observable getAvatar();

    Observable getSubject();

    Observable getSummary();

    Single getNavigator();

    void onPause();

    Flow getRepository();

    Observable getDescription();

    Observable getLabel();

    Flow getDataSource();

    Observable getTooltip();

    void dismissTooltip();

    Observable getStatusText();

    Observable getNote();
}
