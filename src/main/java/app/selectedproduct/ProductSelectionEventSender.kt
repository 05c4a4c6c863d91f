package app.selectedproduct

/**
 * Asks for the product selection to be shown (the drawer's product row).
 */
fun interface ProductSelectionEventSender {
    suspend fun send()
}
