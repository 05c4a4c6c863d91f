/*
 * Process-wide, lazily created holder of a set of LibraryVersionInfo entries, which it exposes to
 * the package only as a read-only view.
 */
package app.license;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {
    /**
     * volatile lets the unlocked first read in getInstance see a fully constructed object.
     */
    private static volatile LibraryVersionRegistry instance;
    private final Set<LibraryVersionInfo> libraryVersions = new HashSet();

    LibraryVersionRegistry() {
    }

    // Lazily creates the shared instance using double-checked locking.
    public static LibraryVersionRegistry getInstance() {
        LibraryVersionRegistry libraryVersionRegistry = instance;
        if (libraryVersionRegistry == null) {
            synchronized (LibraryVersionRegistry.class) {
                // Read again under the lock so that two threads that both saw null create only one
                // instance.
                libraryVersionRegistry = instance;
                if (libraryVersionRegistry == null) {
                    instance = libraryVersionRegistry = new LibraryVersionRegistry();
                }
            }
        }
        return libraryVersionRegistry;
    }

    Set<LibraryVersionInfo> getLibraryVersions() {
        Set<LibraryVersionInfo> unmodifiableSet;
        synchronized (this.libraryVersions) {
            // Collections.unmodifiableSet wraps rather than copies, so callers see later changes
            // but cannot modify the set.
            unmodifiableSet = Collections.unmodifiableSet(this.libraryVersions);
        }
        return unmodifiableSet;
    }
}
