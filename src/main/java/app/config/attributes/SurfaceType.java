/*
 * Wraps an EGL surface-type code, compared and hashed by value, with names for seven single codes.
 */
package app.config.attributes;

public final class SurfaceType {
    public final int value;

    public SurfaceType(int value) {
        this.value = value;
    }

    public final boolean equals(Object other) {
        return (other instanceof SurfaceType) && this.value == ((SurfaceType) other).value;
    }

    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    public final String toString() {
        int i = this.value;
        // Only exact known codes get names, so 4 gives "WINDOW". A sum such as 5 matches no branch
        // and prints "5".
        return i == 512 ? "MULTISAMPLE_RESOLVE_BOX" : i == 1 ? "PBUFFER" : i == 2 ? "PIXMAP" : i == 1024 ? "SWAP_BEHAVIOR_PRESERVED" : i == 64 ? "VG_ALPHA_FORMAT_PRE" : i == 32 ? "VG_COLORSPACE_LINEAR" : i == 4 ? "WINDOW" : String.valueOf(i);
    }
}
