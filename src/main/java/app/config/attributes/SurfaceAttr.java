/*
 * Wraps a raw surface attribute code, which decides equality and hashing.
 */
package app.config.attributes;

public final class SurfaceAttr {
    public final int value;

    public SurfaceAttr(int value) {
        this.value = value;
    }

    public final boolean equals(Object other) {
        return (other instanceof SurfaceAttr) && this.value == ((SurfaceAttr) other).value;
    }

    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    public final String toString() {
        int i = this.value;
        // Three codes get names, so 12375 gives "WIDTH". Any other code prints as its decimal
        // number.
        return i == 12422 ? "RENDER_BUFFER" : i == 12375 ? "WIDTH" : i == 12374 ? "HEIGHT" : String.valueOf(i);
    }
}
