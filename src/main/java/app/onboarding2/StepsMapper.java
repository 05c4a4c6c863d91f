/*
 * Converts SignUp.Details into an api User, with trimmed names and email and the newsletter and
 * receipt choices placed in ContactPreferences.
 */
package app.onboarding2;

import api.models.ContactPreferences;
import api.models.User;

import kotlin.text.StringsKt;

public abstract class StepsMapper {
    public static final User mapToUiState(SignUp.Details $this$mapToUiState) {
        return buildUiState($this$mapToUiState);
    }

    private static final User buildUiState(SignUp.Details details) {
        ContactPreferences contactPreferences = new ContactPreferences(StringsKt.trim(details.getEmail()).toString(), Boolean.valueOf(details.getNewsletters()), Boolean.valueOf(details.getReceipts()), null);
        // StringsKt.trim drops leading and trailing whitespace, so " Ann " becomes "Ann". The
        // third User argument is always true and the last always 0, whatever the details hold.
        return new User(StringsKt.trim(details.getFirstName()).toString(), StringsKt.trim(details.getLastName()).toString(), true, details.getMinimumAgeConfirmed(), contactPreferences, 0);
    }
}
