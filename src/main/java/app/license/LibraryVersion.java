/*
 * Immutable library name and version pair that refuses null for either part. Equality, hashing and
 * toString all use both strings.
 */
package app.license;

final class LibraryVersion extends LibraryVersionInfo {
    private final String libraryName;
    private final String version;

    LibraryVersion(String str, String str2) {
        if (str == null) throw new NullPointerException("Null libraryName");
        this.libraryName = str;
        if (str2 == null) throw new NullPointerException("Null version");
        this.version = str2;
    }

    @Override
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Matches any LibraryVersionInfo, not only this class, when both name and version are
        // equal.
        if (!(obj instanceof LibraryVersionInfo)) return false;
        boolean z = true;
        LibraryVersionInfo libraryVersionInfo = (LibraryVersionInfo) obj;
        if (!this.libraryName.equals(libraryVersionInfo.getLibraryName())) return false;
        if (this.version.equals(libraryVersionInfo.getVersion())) return z;
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes using the multiplier 1000003; int multiplication overflow wraps
        // silently.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        // Example output: LibraryVersion{libraryName=foo, version=1.0}.
        return "LibraryVersion{" + "libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
