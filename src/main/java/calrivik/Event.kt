package calrivik

/**
 * What the ticket shop's configuration step reports to the screen.
 */
sealed interface Event {
  data object Back : Event
}
