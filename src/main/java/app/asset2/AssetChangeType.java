/*
 * Value type that wraps one int change type. Two instances are equal when their ints match, and
 * the hash and text come from that int.
 */
package app.asset2;

import app.format.StringFormatter;

public final class AssetChangeType {
    public final int type;

    public AssetChangeType(int i) {
        this.type = i;
    }

    public boolean equals(Object obj) {
        if (obj instanceof AssetChangeType) {
            if (this.type == ((AssetChangeType) obj).type) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Hashes only type, which keeps hashCode consistent with equals.
        return Integer.hashCode(this.type);
    }

    public String toString() {
        return StringFormatter.appendAndBuild(new StringBuilder("AssetChangeType(type="), this.type, ")");
    }
}
