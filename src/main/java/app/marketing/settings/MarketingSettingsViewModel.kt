/*
 * Drives the marketing settings screen. It loads the channels once on creation, which moves the
 * state from Init to Ready. User toggles then act on that Ready state. A channel toggle flips one
 * flag in a copied list and hands the old and new lists to the merger. On success the new list is
 * kept; on failure the old list stays and the error text goes out through uiEvents. The
 * phone-settings link is shown whenever the push condition returns false.
 */
package app.marketing.settings

import app.contract.values
import androidx.lifecycle.viewModelScope
import app.contract.StateFactoryHolder
import app.flow.toLoggedStateFlow
import app.marketing.Condition
import app.marketing.SuspendLoader
import app.marketing.SuspendMerger
import app.result.Result
import app.status.Status
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import logging.logWarning

class MarketingSettingsViewModel(
  private val loadMarketingChannelsAction: SuspendLoader,
  private val updateMarketingChannelsAction: SuspendMerger<Result<Unit, Status>>,
  private val isPushNotificationChannelEnabledAction: Condition
) : AbstractMarketingSettingsViewModel() {

  /**
   * The current UI state.
   */
  private val mutableState = toLoggedStateFlow<MarketingSettingsState>(
    value = MarketingSettingsState.Init,
    scope = viewModelScope,
    tag = "MarketingSettings"
  )

  override val state: StateFlow<MarketingSettingsState> = mutableState

  /**
   * Emits one-off UI events, such as error messages.
   */
  private val settingsRepository: StateFactoryHolder =
    StateFactoryHolder.factory.create()

  override val uiEvents: Flow<TextRef> = settingsRepository.provideSource().values()

  init {
    // Load the marketing channels
    viewModelScope.launch {
      // The load and the push condition both run before the state leaves Init. Until then,
      // togglePushNotifications does nothing and toggleChannel throws.
      mutableState.value = MarketingSettingsState.Ready(
        marketingChannels = loadMarketingChannelsAction.load(),
        displayLinkToPhoneSettings = !isPushNotificationChannelEnabledAction(),
        loading = false
      )
    }
  }

  override fun togglePushNotifications() {
    // Called before the first load finishes, this returns without change. Otherwise it re-reads
    // the push condition and updates only the link flag.
    val ready = mutableState.value as? MarketingSettingsState.Ready ?: return
    mutableState.value = ready.copy(
      displayLinkToPhoneSettings = !isPushNotificationChannelEnabledAction()
    )
  }

  override fun toggleChannel(marketingChannel: MarketingChannel) {
    val state = mutableState.value
    // check throws IllegalStateException while the state is still Init. Every write below copies
    // this snapshot taken at call time.
    check(state is MarketingSettingsState.Ready) { "Unexpected state: $state" }
    viewModelScope.launch {
      // Loading started
      mutableState.value = state.copy(loading = true)
      // New value for [isEnabled] state.
      val isEnabled = !marketingChannel.isEnabled
      // Example: with [EMAIL on, SMS off] and EMAIL toggled, isEnabled is false and the new list
      // is [EMAIL off, SMS off]. The merger then gets the old list, the new list, key EMAIL and
      // data false.
      val marketingChannels = state.updateChannelList(marketingChannel, isEnabled)
      // Store the change with [updateMarketingChannelsAction]
      when (
        val result = updateMarketingChannelsAction.merge(
          left = state.marketingChannels,
          right = marketingChannels,
          key = marketingChannel.type,
          data = isEnabled
        )
      ) {
        is Result.Failure -> {
          "MarketingSettings".logWarning {
            "Failed to update marketing channel"
          }
          settingsRepository.emit(result.error.message)
          // Only loading changes, so the screen keeps showing the list from before the toggle.
          mutableState.value = state.copy(loading = false)
        }
        is Result.Success -> {
          mutableState.value = state.copy(
            marketingChannels = marketingChannels,
            loading = false
          )
        }
      }
    }
  }

  /**
   * Returns a copy of [marketingChannels] with the channels of the given type set to [isEnabled].
   */
  private fun MarketingSettingsState.Ready.updateChannelList(
    marketingChannel: MarketingChannel,
    isEnabled: Boolean
  ): List<MarketingChannel> {
    // Every channel whose type matches is changed. All others keep their instance and position.
    return marketingChannels.map {
      if (it.type == marketingChannel.type) {
        it.copy(isEnabled = isEnabled)
      } else {
        it
      }
    }
  }
}
