/*
 * TextStyleUpdate that carries a single float leading value. Equality uses Float.compare, so NaN
 * equals NaN and 0.0f differs from -0.0f, which matches Float.hashCode.
 */
package app.text;

/**
 * Update the leading
 *
 */
public final class Leading implements TextStyleUpdate {
    public final float leading;

    public Leading(float leading) {
        this.leading = leading;
    }

    @Override
    public final boolean equals(Object other) {
        Leading leading1;
        if (other instanceof Leading) {
            leading1 = (Leading)other;
            if (Float.compare(this.leading, leading1.leading) == 0) {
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
        return Float.hashCode(this.leading);
    }

    @Override
    public final String toString() {
        return "Leading(leading=" + this.leading + ")";
    }
}
