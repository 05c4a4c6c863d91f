/*
 * Models what the stations screen renders: either one details tab alone, or a list of tabs with a
 * selected index.
 */
package app.schedule

import app.schedule2.ScheduleData as Schedule
import app.text.TextRef
import kotlinx.collections.immutable.ImmutableList

sealed interface StationsViewState {

  /**
   * Every tab carries its own title, so titles can be read through Tab without checking which kind
   * it is.
   */
  sealed interface Tab {

    val title: TextRef

    data class DetailsTab(
      val stationName: TextRef,
      val locationText: TextRef,
      val description: TextRef?,
      val stationImageUrl: String,
    ) : Tab {
      /**
       * Declared in the body rather than the constructor, so it is left out of equals, hashCode
       * and copy.
       */
      override val title = TextRef.ofResource(R.string.stations_tab_details)
    }

    data class ConnectionsTab(
      val stationName: TextRef,
      val dropOffTime: String,
      val isRefreshing: Boolean,
      val schedules: ImmutableList<Schedule>,
    ) : Tab {
      override val title = TextRef.ofResource(R.string.stations_tab_connections)
    }

    /** The connections tab under the name and argument names the station previews build it by. */
    companion object {
      /**
       * Maps its arguments onto the fields: timestamp becomes dropOffTime, echoTube becomes
       * isRefreshing, and stops becomes schedules.
       */
      fun Connections(name: TextRef, timestamp: String, echoTube: Boolean, stops: ImmutableList<Schedule>) =
        ConnectionsTab(stationName = name, dropOffTime = timestamp, isRefreshing = echoTube, schedules = stops)
    }
  }

  data class SelectedTab(val index: Int)

  data class SingleView(val tab: Tab.DetailsTab) : StationsViewState

  /**
   * Nothing here checks selectedTab.index against the size of tabs.
   */
  data class TabbedView(val tabs: ImmutableList<Tab>, val selectedTab: SelectedTab) : StationsViewState
}
