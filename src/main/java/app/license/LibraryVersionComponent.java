/*
 * Produces a space-separated name/version summary of libraries. The part taken from the set the
 * container injects is built once, in the constructor. The registry's entries are read again on
 * every describe call and appended after it.
 */
package app.license;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent implements Describable {
    private final String description;
    private final LibraryVersionRegistry libraries;

    /**
     * Later changes to the injected set do not reach description, because the string is built
     * here.
     */
    LibraryVersionComponent(Set<LibraryVersionInfo> set, LibraryVersionRegistry libraryVersionRegistry) {
        this.description = describeLibraries(set);
        this.libraries = libraryVersionRegistry;
    }

    public static Component getComponent() {
        // Provides a Describable that depends on the set of all LibraryVersionInfo entries, which
        // the container hands in through setOf.
        return Component.builder(Describable.class).add(Dependency.setOf(LibraryVersionInfo.class)).factory(container -> new LibraryVersionComponent(container.setOf(LibraryVersionInfo.class), LibraryVersionRegistry.getInstance())).build();
    }

    // Joins entries as "name/version" separated by spaces.
    private static String describeLibraries(Set<LibraryVersionInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator it2 = set.iterator();
        while (it2.hasNext()) {
            LibraryVersionInfo libraryVersionInfo = (LibraryVersionInfo) it2.next();
            sb.append(libraryVersionInfo.getLibraryName());
            sb.append('/');
            sb.append(libraryVersionInfo.getVersion());
            // A space goes only between entries. For example, {a/1, b/2} gives a/1 b/2 in the
            // set's iteration order, and an empty set gives an empty string.
            if (it2.hasNext()) sb.append(' ');
        }
        return sb.toString();
    }

    @Override
    public String describe() {
        // If the injected set was empty but the registry is not, the result starts with the
        // joining space.
        if (this.libraries.getLibraryVersions().isEmpty()) return this.description;
        return this.description + ' ' + describeLibraries(this.libraries.getLibraryVersions());
    }
}
