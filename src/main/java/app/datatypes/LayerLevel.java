/*
 * Serializable wrapper around one int level, compared and hashed by that value and printed through
 * Counter.toText.
 */
package app.datatypes;

import com.landetia.android.app.core.model.datatypes.LayerLevel$Companion;

import serialization.Serializable;
import strings.HashUtils;
import app.util3.Counter;

@Serializable
public final class LayerLevel {
    public static final LayerLevel$Companion Companion = new LayerLevel$Companion();
    public final int level;

    public LayerLevel(int i) {
        this.level = i;
    }

    public final boolean equals(Object obj) {
        // Null and other types fail the instanceof test and return false, so no separate null
        // check is needed.
        return (obj instanceof LayerLevel) && this.level == ((LayerLevel) obj).level;
    }

    public final int hashCode() {
        Counter.Companion companion = Counter.COMPANION;
        // Integer.hashCode returns the int itself, so level 3 hashes to 3.
        return Integer.hashCode(this.level);
    }

    public final String toString() {
        return HashUtils.concat("LayerLevel(level=", Counter.toText(this.level), ")");
    }
}
