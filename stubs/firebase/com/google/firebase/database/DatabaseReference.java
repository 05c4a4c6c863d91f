// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, not served): a path in the
// database at FirebaseDatabase's URL.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, join(path, pathString));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    // Paths are kept without leading, trailing or doubled slashes.
    static String join(String parent, String child) {
        StringBuilder joined = new StringBuilder(parent);
        for (String segment : child.split("/")) {
            if (!segment.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append('/');
                }
                joined.append(segment);
            }
        }
        return joined.toString();
    }

    @Override
    public String toString() {
        return "DatabaseReference(/" + path + ")";
    }
}
