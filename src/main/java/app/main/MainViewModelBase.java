package app.main;

import androidx.lifecycle.i1_2;

import app.format.SessionHolder;

import notifications.NotificationsProvider;

import app.root.RootStatusSource;

import app.tos.TosState;

/**
 * One object serves as TOS state, notifications provider, session holder and root status source.
 */
public abstract class MainViewModelBase extends i1_2 implements TosState, NotificationsProvider, SessionHolder, RootStatusSource {
}
