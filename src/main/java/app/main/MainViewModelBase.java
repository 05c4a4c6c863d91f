/*
 * Abstract ViewModel that joins the TosState, NotificationsProvider, SessionHolder and
 * RootStatusSource contracts into a single type.
 */
package app.main;

import androidx.lifecycle.ViewModel;

import app.format.SessionHolder;

import notifications.NotificationsProvider;

import app.root.RootStatusSource;

import app.tos.TosState;

public abstract class MainViewModelBase extends ViewModel implements TosState, NotificationsProvider, SessionHolder, RootStatusSource {
}
