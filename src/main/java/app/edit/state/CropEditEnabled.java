/*
 * Immutable edit state carrying one flag for whether crop editing is on; two instances are equal
 * exactly when their flags match, and the hash follows the flag, so equal values hash alike.
 */
package app.edit.state;

import strings.HashUtils;

public final class CropEditEnabled implements EditState {
    public final boolean isEnabled;

    public CropEditEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CropEditEnabled) && this.isEnabled == ((CropEditEnabled) obj).isEnabled;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isEnabled);
    }

    @Override
    public final String toString() {
        return HashUtils.appendBoolean(new StringBuilder("CropEditEnabled(isEnabled="), this.isEnabled, ")");
    }
}
