package app.license;

import android.content.Context;

import ze.q_2;

public abstract class LibraryVersionComponents {
    public static ze.c_2 createStaticComponent(String str, String str2) {
        // Registers a fixed name and version as a LibraryVersionInfo entry.
        return ze.c_2.l(LibraryVersionInfo.create(str, str2), LibraryVersionInfo.class);
    }

    public static ze.c_2 createContextComponent(String str, LibraryVersionFormatter libraryVersionFormatter) {
        // Context is a required dependency, and the formatter turns it into the version string.
        return ze.c_2.m(LibraryVersionInfo.class).b(q_2.k(Context.class)).f(container -> LibraryVersionInfo.create(str, libraryVersionFormatter.format((Context) container.a(Context.class)))).d();
    }

    public static interface LibraryVersionFormatter {
        String format(Object obj);
    }
}
