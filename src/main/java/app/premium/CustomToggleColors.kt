/*
 * Bundles six toggle colors as Longs and gives them value semantics: the two track colors and the
 * thumb color come from shared sources, and the other three are passed in. equals, hashCode and
 * toString cover the same six fields, so two instances built with the same three arguments compare
 * equal and hash alike.
 */
package app.premium

import app.compose3.ComposeIconHolder
import m0.u_2

class CustomToggleColors(
    disabled: Long,
    textColorEnabled: Long,
    textColorDisabled: Long
) {
    // Track colors and the thumb color are fixed; only the remaining colors are passed in.
    val checkedTrackColor: Long = ComposeIconHolder.toggleCheckedTrackColor
    val uncheckedTrackColor: Long = ComposeIconHolder.toggleUncheckedTrackColor
    val disabled: Long = disabled
    val thumbColor: Long = u_2.e
    val textColorEnabled: Long = textColorEnabled
    val textColorDisabled: Long = textColorDisabled

    /**
     * Checks identity first, then compares the fields in declaration order and returns false at
     * the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CustomToggleColors) {
            return false
        }
        if (checkedTrackColor != other.checkedTrackColor) {
            return false
        }
        if (uncheckedTrackColor != other.uncheckedTrackColor) {
            return false
        }
        if (disabled != other.disabled) {
            return false
        }
        if (thumbColor != other.thumbColor) {
            return false
        }
        if (textColorEnabled != other.textColorEnabled) {
            return false
        }
        if (textColorDisabled != other.textColorDisabled) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with the usual multiply-by-31 scheme, in the order equals checks them,
        // so equal instances give equal hashes.
        var result = checkedTrackColor.hashCode()
        result = result * 31 + uncheckedTrackColor.hashCode()
        result = result * 31 + disabled.hashCode()
        result = result * 31 + thumbColor.hashCode()
        result = result * 31 + textColorEnabled.hashCode()
        result = result * 31 + textColorDisabled.hashCode()
        return result
    }

    override fun toString(): String {
        // Each color is passed through u_2.h rather than printed as the raw Long.
        return "CustomToggleDefaults(checkedTrackColor=" + u_2.h(checkedTrackColor) +
            ", uncheckedTrackColor=" + u_2.h(uncheckedTrackColor) +
            ", disabled=" + u_2.h(disabled) +
            ", thumbColor=" + u_2.h(thumbColor) +
            ", textColorEnabled=" + u_2.h(textColorEnabled) +
            ", textColorDisabled=" + u_2.h(textColorDisabled) + ")"
    }
}
