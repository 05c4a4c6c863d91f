/*
 * Display data for one passenger row: icon, texts, visibility flags and the edit and remove
 * actions.
 */
package passenger.options

import app.text.TextRef

data class PassengerItem(
    val icon: Int,
    val titleText: TextRef,
    val subtitleText: TextRef,
    val subtitleTextVisible: Boolean,
    val removeIconVisible: Boolean,
    val onEditClick: DriverData?,
    val onRemoveClick: DriverData,
)
