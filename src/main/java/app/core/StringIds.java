/*
 * Holds string-table values as public static ints: eighty numbered fields set to fixed literals,
 * then named fields copied from R.string when the class first loads. The literals stand on their
 * own, while each named field holds whatever R.string had at class initialization. No field is
 * final, so any code can reassign one, and every later reader then sees the new value.
 */
package app.core;

public abstract class StringIds {
    /**
     * Each numbered field is an independent literal, so adding, removing or editing one leaves
     * every other field unchanged. Nothing in this class maps a numbered field to a named one, so
     * any match between them can only be made by value.
     */
    public static int stringId01 = 2131820699;
    public static int stringId02 = 2131820703;
    public static int stringId03 = 2131820704;
    public static int stringId04 = 2131820705;
    public static int stringId05 = 2131820706;
    public static int stringId06 = 2131820707;
    public static int stringId07 = 2131820708;
    public static int stringId08 = 2131820709;
    public static int stringId09 = 2131820710;
    public static int stringId10 = 2131820714;
    public static int stringId11 = 2131820715;
    public static int stringId12 = 2131820865;
    public static int stringId13 = 2131820869;
    public static int stringId14 = 2131821169;
    public static int stringId15 = 2131821170;
    public static int stringId16 = 2131821196;
    public static int stringId17 = 2131821197;
    public static int stringId18 = 2131821198;
    public static int stringId19 = 2131821199;
    public static int stringId20 = 2131821291;
    public static int stringId21 = 2131821292;
    public static int stringId22 = 2131821302;
    public static int stringId23 = 2131821303;
    public static int stringId24 = 2131821304;
    public static int stringId25 = 2131821307;
    public static int stringId26 = 2131821308;
    public static int stringId27 = 2131821309;
    public static int stringId28 = 2131821310;
    public static int stringId29 = 2131821311;
    public static int stringId30 = 2131821312;
    public static int stringId31 = 2131821313;
    public static int stringId32 = 2131821314;
    public static int stringId33 = 2131821325;
    public static int stringId34 = 2131821326;
    public static int stringId35 = 2131821327;
    public static int stringId36 = 2131821328;
    public static int stringId37 = 2131821329;
    public static int stringId38 = 2131821330;
    public static int stringId39 = 2131821331;
    public static int stringId40 = 2131821332;
    public static int stringId41 = 2131821333;
    public static int stringId42 = 2131821334;
    public static int stringId43 = 2131821335;
    public static int stringId44 = 2131821336;
    public static int stringId45 = 2131821337;
    public static int stringId46 = 2131821338;
    public static int stringId47 = 2131821339;
    public static int stringId48 = 2131821340;
    public static int stringId49 = 2131821341;
    public static int stringId50 = 2131821342;
    public static int stringId51 = 2131821343;
    public static int stringId52 = 2131821344;
    public static int stringId53 = 2131821345;
    public static int stringId54 = 2131821346;
    public static int stringId55 = 2131821347;
    public static int stringId56 = 2131821348;
    public static int stringId57 = 2131821349;
    public static int stringId58 = 2131821350;
    public static int stringId59 = 2131821351;
    public static int stringId60 = 2131821352;
    public static int stringId61 = 2131821353;
    public static int stringId62 = 2131821354;
    public static int stringId63 = 2131821373;
    public static int stringId64 = 2131821374;
    public static int stringId65 = 2131821375;
    public static int stringId66 = 2131821376;
    public static int stringId67 = 2131821383;
    public static int stringId68 = 2131821384;
    public static int stringId69 = 2131821385;
    public static int stringId70 = 2131821386;
    public static int stringId71 = 2131821388;
    public static int stringId72 = 2131821390;
    public static int stringId73 = 2131821392;
    public static int stringId74 = 2131821395;
    public static int stringId75 = 2131821427;
    public static int stringId76 = 2131821672;
    public static int stringId77 = 2131821673;
    public static int stringId78 = 2131821674;
    public static int stringId79 = 2131821675;
    public static int stringId80 = 2131821679;

    /**
     * From here on, each field is assigned from R.string during static initialization, in source
     * order. None of them reads another field, so reordering these lines changes no value.
     */
    public static int additionalModes = R.string.journey_additional_modes;
    /**
     * The ride_cancel entries are spread through the list by field name rather than grouped.
     * applyFailed, driverCancelled, driverNotAcceptedInTime, driverRejected, noStationsFound,
     * noTaskListFound, noVehicleAvailable, parallelFilter, passengerNotAcceptedInTime,
     * rideRequestOutdated and transactionSaveFailed all read ride_cancel entries.
     */
    public static int applyFailed = R.string.ride_cancel_apply_failed;
    public static int arrivalAt = R.string.booking_arrival_at;
    public static int bookRideButton = R.string.book_ride;
    public static int bookingAwaitingInfo = R.string.booking_awaiting_info;
    public static int bookingReadyAnnouncement = R.string.booking_ready_announcement;
    /**
     * Each of the five bookingTime fields reads its own booking_time entry, so the invalid,
     * outside opening hours, too early, too late and unavailable cases stay distinct values.
     */
    public static int bookingTimeInvalid = R.string.booking_time_invalid;
    public static int bookingTimeOutsideOpeningHours = R.string.booking_time_outside_opening_hours;
    public static int bookingTimeTooEarly = R.string.booking_time_too_early;
    public static int bookingTimeTooLate = R.string.booking_time_too_late;
    public static int bookingTimeUnavailable = R.string.booking_time_unavailable;
    public static int confirmButton = R.string.confirm;
    /**
     * A few fields, such as date_per_page and walk_description, keep the exact snake_case name of
     * their R.string entry. Most camelCase fields differ from theirs: bookRideButton reads
     * book_ride and confirmButton reads confirm. To find a field, search by the R.string name, not
     * the field name.
     */
    public static int date_per_page = R.string.date_per_page;
    public static int departNow = R.string.depart_now;
    public static int departureAt = R.string.booking_departure_at;
    public static int destinationAddressMissing = R.string.destination_address_missing;
    public static int destinationOutsideArea = R.string.destination_outside_area;
    public static int driverCancelled = R.string.ride_cancel_driver_cancelled;
    public static int driverNotAcceptedInTime = R.string.ride_cancel_driver_not_accepted_in_time;
    public static int driverRejected = R.string.ride_cancel_driver_rejected;
    public static int durationText = R.string.journey_duration;
    /**
     * The three eldeZo fields read ride_series entries, in step with DrawableIds.eldeZo, which
     * reads ic_ride_series.
     */
    public static int eldeZoCount = R.string.ride_series_count;
    public static int eldeZoLabel = R.string.ride_series_label;
    public static int eldeZoTitle = R.string.ride_series_title;
    public static int fromTo = R.string.journey_from_to;
    public static int laterButton = R.string.time_later;
    public static int legsSummary = R.string.journey_legs_summary;
    /**
     * The two location permission fields read separate entries, one for the rationale and one for
     * the permanently denied case.
     */
    public static int locationPermissionPermanentlyDenied = R.string.location_permission_permanently_denied;
    public static int locationPermissionRationale = R.string.location_permission_rationale;
    public static int next_hop_description = R.string.next_hop_description;
    public static int noDrtHint = R.string.journey_no_drt_hint;
    public static int noDrtParallelHint = R.string.journey_no_drt_parallel_hint;
    public static int noResults = R.string.journey_no_results;
    public static int noStationsFound = R.string.ride_cancel_no_stations_found;
    public static int noTaskListFound = R.string.ride_cancel_no_task_list_found;
    public static int noVehicleAvailable = R.string.ride_cancel_no_vehicle_available;
    /**
     * nowButton, laterButton and prebookButton read time_ entries, while departNow reads the
     * separate depart_now entry, so the two sets can hold different values.
     */
    public static int nowButton = R.string.time_now;
    public static int offers_list_on_screen = R.string.offers_list_on_screen;
    public static int originOutsideArea = R.string.origin_outside_area;
    public static int parallelFilter = R.string.ride_cancel_parallel_filter;
    public static int passengerNotAcceptedInTime = R.string.ride_cancel_passenger_not_accepted_in_time;
    /**
     * Four paymentMethodReminder fields read payment_method_reminder entries for title, message,
     * confirm and reject. Their confirm and reject labels, with ticketReminderAccept and
     * ticketReminderReject, share names with the four ReminderType constants, though nothing here
     * links them in code.
     */
    public static int paymentMethodReminderConfirm = R.string.payment_method_reminder_confirm;
    public static int paymentMethodReminderMessage = R.string.payment_method_reminder_message;
    public static int paymentMethodReminderReject = R.string.payment_method_reminder_reject;
    public static int paymentMethodReminderTitle = R.string.payment_method_reminder_title;
    public static int prebookButton = R.string.time_prebook;
    public static int publicTransportHint = R.string.public_transport_hint;
    public static int rideRequestOutdated = R.string.ride_cancel_request_outdated;
    public static int select_dates_title = R.string.select_dates_title;
    public static int select_offer_label = R.string.select_offer_label;
    public static int ticketReminderAccept = R.string.ticket_reminder_accept;
    public static int ticketReminderReject = R.string.ticket_reminder_reject;
    public static int timeSelectionTitle = R.string.time_selection_title;
    public static int transactionSaveFailed = R.string.ride_cancel_transaction_save_failed;
    public static int transport_icon_description = R.string.transport_icon_description;
    public static int tripDuration = R.string.trip_duration;
    public static int usePublicTransportApp = R.string.use_public_transport_app;
    public static int voucherNotificationMessage = R.string.voucher_notification_message;
    public static int voucherNotificationTitle = R.string.voucher_notification_title;
    public static int walk_description = R.string.walk_description;
    /**
     * A second alphabetical run of field names starts here. The named fields above form their own
     * sorted run, so the list as a whole is not in one order.
     */
    public static int cancellationVoucherNotFound = R.string.cancellation_voucher_not_found;
    /**
     * emailChannelTitle, smsChannelTitle and unsupportedChannelTitle read notification_channel
     * entries; unsupportedChannelTitle takes the notification_channel_other entry.
     */
    public static int emailChannelTitle = R.string.notification_channel_email;
    public static int emailNotConfirmedHint = R.string.notification_email_not_confirmed;
    public static int emailNotProvidedHint = R.string.notification_email_not_provided;
    public static int screenTitle = R.string.notification_settings_title;
    public static int smsChannelTitle = R.string.notification_channel_sms;
    public static int unsupportedChannelTitle = R.string.notification_channel_other;
}
