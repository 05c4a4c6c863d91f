/*
 * Builds a display name from a user profile's first and last names, joined by one space.
 */
package app.bootstrap2;

import app.userprofile.UserProfile;

import kotlin.text.StringsKt;

public abstract class NameFormatter {
    public static final String format(UserProfile userProfile) {
        return formatName(userProfile);
    }

    private static final String formatName(UserProfile userProfile) {
        StringBuilder builder = new StringBuilder();
        String firstName = userProfile.getFirstName();
        // Null names become empty strings, so the builder never appends the text "null".
        if (firstName == null) {
            firstName = "";
        }
        StringBuilder append = builder.append(firstName).append(" ");
        String lastName = userProfile.getLastName();
        if (lastName == null) {
            lastName = "";
        }
        // Trimming removes the joining space when a name is missing: first "Ann" and last null
        // give "Ann " and then "Ann".
        return StringsKt.trim(append.append(lastName).toString()).toString();
    }
}
