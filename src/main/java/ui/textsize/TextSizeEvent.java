/*
 * Immutable text size value with a flag that marks in-progress sizes.
 */
package ui.textsize;

import strings.HashUtils;

public final class TextSizeEvent {
    public final float size;
    public final boolean intermediate;

    public TextSizeEvent(float size, boolean intermediate) {
        this.size = size;
        this.intermediate = intermediate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSizeEvent)) {
            return false;
        }
        TextSizeEvent other = (TextSizeEvent) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with hashCode.
        return Float.compare(this.size, other.size) == 0 && this.intermediate == other.intermediate;
    }

    @Override
    public final int hashCode() {
        // Multiplies the size hash by 31 and adds the boolean hash.
        return Boolean.hashCode(this.intermediate) + (Float.hashCode(this.size) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextSizeEvent(size=");
        sb.append(this.size);
        sb.append(", intermediate=");
        return HashUtils.appendField(sb, this.intermediate, ")");
    }
}
