/*
 * Combines four state sources into one MainViewModelBase subclass by Kotlin interface delegation:
 * members of TosState, GlobalNotificationsProvider, SessionHolder and RootStatusSource are
 * forwarded to the matching constructor argument.
 */
package app.main

import app.format.SessionHolder
import app.root.RootStatusSource
import app.tos.TosState
import notifications.GlobalNotificationsProvider

class MainDelegate(
    private val tosNotAcceptedDelegate: TosState,
    private val globalNotificationsDelegate: GlobalNotificationsProvider,
    private val clientTimeOffsetDelegate: SessionHolder,
    private val  rootCheckerDelegate: RootStatusSource
) :
    MainViewModelBase(),
    TosState by tosNotAcceptedDelegate,
    GlobalNotificationsProvider by globalNotificationsDelegate,
    SessionHolder by clientTimeOffsetDelegate,
    RootStatusSource by rootCheckerDelegate
