/*
 * Serializable holder of a single clickable flag that defaults to true. Equality, hashing and text
 * form depend only on that flag.
 */
package app.datatypes;

import com.landetia.android.app.core.model.datatypes.Modifiers$Companion;

import serialization.Serializable;
import strings.HashUtils;

@Serializable
public final class Modifiers {
    public static final Modifiers$Companion Companion = new Modifiers$Companion();
    public final boolean clickable;

    public Modifiers() {
        this(true);
    }

    /**
     * Bitmask constructor: when bit 0 of i is clear, z is ignored and clickable becomes true. So
     * Modifiers(0, false) is clickable, while Modifiers(1, false) is not.
     */
    public Modifiers(int i, boolean z) {
        if ((i & 1) == 0) {
            this.clickable = true;
        } else {
            this.clickable = z;
        }
    }

    public Modifiers(boolean z) {
        this.clickable = z;
    }

    public final boolean getClickable() {
        return this.clickable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Modifiers)) {
            return false;
        }
        return this.clickable == ((Modifiers) obj).clickable;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.clickable);
    }

    public final String toString() {
        return HashUtils.appendBoolean(new StringBuilder("Modifiers(clickable="), this.clickable, ")");
    }
}
