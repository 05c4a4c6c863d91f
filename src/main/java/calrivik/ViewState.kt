/*
 * Sealed screen states sharing isLoading: Shop holds tickets, selection and options, Loading is
 * fixed, Config holds options only.
 */
package calrivik

sealed interface ViewState {
  val isLoading: Boolean

  data class Shop(
    override val isLoading: Boolean,
    val tickets: List<TicketingItemView>,
    val selectedTicketingProductSlug: String?,
    val configOptions: List<TicketingOption<*>>,
    val locationSelection: LocationSelection?
  ) : ViewState

  data object Loading : ViewState {
    /**
     * Fixed at true, since Loading carries no other state.
     */
    override val isLoading: Boolean = true
  }

  data class Config(
    override val isLoading: Boolean,
    val options: List<TicketingOption<*>>,
    val locationSelection: LocationSelection?
  ) : ViewState
}
