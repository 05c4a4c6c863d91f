/*
 * Lists the error kinds, each tied to a fixed snake_case code string that getCode returns.
 */
package app.net;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorCode {
    /**
     * Codes differ from constant names, for example VERSION_OUTDATED uses
     * "version_outdated_error", so name() cannot stand in for getCode().
     */
    PHONE_NUMBER_IN_USE("phone_number_already_in_use"),
    VERSION_OUTDATED("version_outdated_error"),
    TERMS_NOT_ACCEPTED("terms_not_accepted"),
    CURRENT_TERMS_NOT_ACCEPTED("user_did_not_accept_current_terms"),
    CANCELLATION_VOUCHER_NOT_FOUND("cancellation_voucher_not_found"),
    CANNOT_CREATE_RIDE_DUE_TO_FAILED_PAYMENTS("cannot_create_rides_due_to_failed_payments"),
    USER_EMAIL_MISSING("user_email_missing");

    /**
     * Kotlin EnumEntries list built from values() once, when the enum class is initialised.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * All seven declared codes are distinct, so a code identifies exactly one constant.
     */
    private final String code;

    ErrorCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
