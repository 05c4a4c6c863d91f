/*
 * A library's name and version; create wraps two strings in a LibraryVersion.
 */
package app.license;

public abstract class LibraryVersionInfo {
    LibraryVersionInfo() {
    }

    static LibraryVersionInfo create(String str, String str2) {
        return new LibraryVersion(str, str2);
    }

    public abstract String getLibraryName();

    public abstract String getVersion();
}
