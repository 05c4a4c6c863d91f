/*
 * Factories for Firebase components that each add one LibraryVersionInfo to the container's set,
 * which LibraryVersionComponent collects through Dependency.setOf.
 */
package app.license;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public abstract class LibraryVersionComponents {
    public static Component createStaticComponent(String str, String str2) {
        return Component.intoSet(LibraryVersionInfo.create(str, str2), LibraryVersionInfo.class);
    }

    /**
     * The version is computed from the Context only when the container builds this entry, so a
     * Context must be registered there.
     */
    public static Component createContextComponent(String str, LibraryVersionFormatter libraryVersionFormatter) {
        return Component.intoSetBuilder(LibraryVersionInfo.class).add(Dependency.required(Context.class)).factory(container -> LibraryVersionInfo.create(str, libraryVersionFormatter.format((Context) container.get(Context.class)))).build();
    }

    public static interface LibraryVersionFormatter {
        String format(Object obj);
    }
}
