/*
 * TextStyleUpdate that carries one float size. Equality uses Float.compare, which matches
 * Float.hashCode, and toString labels the value Size rather than Size2.
 */
package app.text;

/**
 * Update the text size
 *
 */
public final class Size2 implements TextStyleUpdate {
    public final float size;

    public Size2(float size) {
        this.size = size;
    }

    @Override
    public final boolean equals(Object other) {
        Size2 size2;
        if (other instanceof Size2) {
            size2 = (Size2)other;
            if (Float.compare(this.size, size2.size) == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "Size(size=" + this.size + ")";
    }
}
