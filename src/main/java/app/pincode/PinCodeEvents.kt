package app.pincode

import app.text.TextRef

/** One-off events of the pin code screen. */
interface PinCodeEvents

data class ShowMessage(val text: TextRef) : PinCodeEvents

data class NavigateToSupport(val email: String) : PinCodeEvents

data object ShowSupportEmail : PinCodeEvents

data object NavigateBack : PinCodeEvents
