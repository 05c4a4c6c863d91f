package publictransport.tickets.ui

/**
 * The notched ticket outline the list items draw; enabled keeps the notches.
 */
internal typealias TicketShape = TabShape

internal typealias TicketItemShape = TabShape
