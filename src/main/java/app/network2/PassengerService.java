/*
 * Joins five feature interfaces into one type that adds no members of its own.
 */
package app.network2;

public interface PassengerService extends AccountApi, DoorStateApi, PromotionsApi, TicketingVoucherApi, PassengerSettingsApi {

}
