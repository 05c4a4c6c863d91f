// Stand-in for com.google.firebase.database.core.Path (firebase-database, not served): a path of child keys, as
// the first-commit copies of the database's write operations (package operation) use it.
package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.ChildKey;

import java.util.Arrays;

public class Path {
    private static final Path EMPTY_PATH = new Path();

    private final ChildKey[] segments;

    public Path(ChildKey... segments) {
        this.segments = segments.clone();
    }

    public static Path getEmptyPath() {
        return EMPTY_PATH;
    }

    public boolean isEmpty() {
        return segments.length == 0;
    }

    /**
     * The first key, or null for the empty path.
     */
    public ChildKey getFront() {
        return isEmpty() ? null : segments[0];
    }

    /**
     * The path without its first key; the empty path stays empty.
     */
    public Path popFront() {
        return isEmpty() ? this : new Path(Arrays.copyOfRange(segments, 1, segments.length));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && Arrays.equals(segments, ((Path) o).segments);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(segments);
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "/";
        }
        StringBuilder builder = new StringBuilder();
        for (ChildKey segment : segments) {
            builder.append('/').append(segment.asString());
        }
        return builder.toString();
    }
}
