// Stand-in for com.google.firebase.database.core.utilities.Utilities (firebase-database, not served): the
// assertions that the first-commit copies of the database's write operations (package operation) make.
package com.google.firebase.database.core.utilities;

public class Utilities {
    private Utilities() {
    }

    public static void hardAssert(boolean condition) {
        hardAssert(condition, "");
    }

    public static void hardAssert(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
