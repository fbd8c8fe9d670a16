/*
 * Wraps an EGL renderable-type code, compared and hashed by value, with readable names for five
 * codes.
 */
package app.config.attributes;

public final class RenderableType {
    public final int value;

    public RenderableType(int value) {
        this.value = value;
    }

    public final boolean equals(Object other) {
        return (other instanceof RenderableType) && this.value == ((RenderableType) other).value;
    }

    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    public final String toString() {
        int i = this.value;
        // Known codes map to API names, so 4 gives "OpenGL ES2". Any other value, including a sum
        // of known bits such as 5, prints as its decimal number.
        return i == 8 ? "OpenGL" : i == 1 ? "OpenGL ES" : i == 4 ? "OpenGL ES2" : i == 64 ? "OpenGL ES3" : i == 2 ? "OpenVG" : String.valueOf(i);
    }
}
