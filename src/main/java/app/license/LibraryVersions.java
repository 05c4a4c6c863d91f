package app.license;

import kotlin.KotlinVersion;

public abstract class LibraryVersions {
    public static String getVersion() {
        // Returns null instead of failing when the class behind KotlinVersion cannot be loaded.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
