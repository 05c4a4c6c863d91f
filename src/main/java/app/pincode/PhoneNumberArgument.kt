/*
 * Wraps the phone number that the factory hands to the PinCodeComponent builder.
 */
package app.pincode

class PhoneNumberArgument(val phoneNumber: String)
