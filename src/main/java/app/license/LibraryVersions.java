package app.license;

import j40.l_2;

public abstract class LibraryVersions {
    public static String getVersion() {
        // Returns null instead of failing when the class behind l_2 cannot be loaded.
        try {
            return l_2.f.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
