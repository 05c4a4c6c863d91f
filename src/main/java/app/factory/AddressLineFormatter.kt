/*
 * Turns addresses into short display strings. formatAddress takes the first usable option from an
 * Android Address: street plus number, then street plus locality, then feature name, then the
 * first address line. formatDate returns an ApiAddress's location name or, when that is blank, its
 * street line and postal line. formatName passes an Addressable's address through formatDate.
 */
package app.factory

import android.location.Address
import api.models.ApiAddress
import api.models.Addressable

public class AddressLineFormatter : AddressFormatter, AddressFormatter2 {
  private fun formatLine1(address: ApiAddress): String = "${address.postalCode} ${address.city}".trim()
	
	private fun formatLine2(address: ApiAddress): String = "${address.streetName} ${address.streetNumber}".trim()

  override fun formatAddress(address: Address): String {

    val streetName = address.thoroughfare
    val streetNumber = address.subThoroughfare

    if (!streetName.isNullOrEmpty() && !streetName.isBlank() && !streetNumber.isNullOrEmpty() && !streetNumber.isBlank()) {
      return "${address.thoroughfare} ${address.subThoroughfare}"
    }

    val locality = address.locality

    if (!streetName.isNullOrEmpty() && !streetName.isBlank() && !locality.isNullOrEmpty() && !locality.isBlank()) {
      return "${address.thoroughfare}, ${address.locality}"
    }

    val featureName = address.featureName

    if (!featureName.isNullOrEmpty() && !featureName.isBlank()) {
      return address.featureName
    }

    return address.getAddressLine(0)
  }

  override fun formatName(addressable: Addressable): String {
    return this.formatDate(addressable.address)
  }

  override fun formatDate(address: ApiAddress): String {
    val name: String = address.locationName

    if (name.isNullOrEmpty() || name.isBlank()) {
      // For example, street "Main", number "5", postal code "12345" and city "Town" give "Main 5,
      // 12345 Town".
      return "${this.formatLine2(address)}, ${this.formatLine1(address)}"
    }

    return name
  }
}
