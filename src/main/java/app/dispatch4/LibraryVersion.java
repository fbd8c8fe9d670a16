/*
 * Value pair of a library name and a version string. Equality checks both strings, and the hash
 * mixes their hash codes.
 */
package app.dispatch4;

import androidx.datastore.preferences.protobuf.b0_2;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        // Only version is null-checked, so a null version fails here with the message "Null
        // version".
        if (str2 == null) {
            throw new NullPointerException("Null version");
        }
        this.version = str2;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
    }

    public final int hashCode() {
        // The name's hash is XORed with 1000003 and multiplied by 1000003, with int overflow
        // wrapping around. The result is then XORed with the version's hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public final String toString() {
        StringBuilder m = new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=");
        return b0_2.o(m, this.version, "}");
    }
}
