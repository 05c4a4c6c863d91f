// Stand-in for com.google.firebase.database.snapshot.ChildKey (firebase-database, not served): one segment of a
// database path, as the first-commit copies of the database's write operations (package operation) use it.
package com.google.firebase.database.snapshot;

public class ChildKey {
    private final String key;

    private ChildKey(String key) {
        this.key = key;
    }

    public static ChildKey fromString(String key) {
        return new ChildKey(key);
    }

    public String asString() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChildKey && key.equals(((ChildKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "ChildKey(\"" + key + "\")";
    }
}
