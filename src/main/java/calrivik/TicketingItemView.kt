package calrivik

/** The shop state's tickets, as the product step shows them. */
typealias TicketingItemView = ixdafen.TicketingProductDisplayModel
