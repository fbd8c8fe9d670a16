/*
 * Key type for the one context attribute supported here. It holds no fields, all instances are
 * equal, and hashing uses the single EGL_CONTEXT_CLIENT_VERSION code.
 */
package app.config.attributes;

import android.opengl.EGL14;

public final class EglContextClientVersionAttr {
    public EglContextClientVersionAttr() {
    }

    /**
     * Tests whether a raw attribute code is EGL_CONTEXT_CLIENT_VERSION.
     */
    public static final boolean isContextClientVersion(int value) {
        return EGL14.EGL_CONTEXT_CLIENT_VERSION == value;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof EglContextClientVersionAttr)) {
            return false;
        }
        ((EglContextClientVersionAttr) other).getClass();
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(EGL14.EGL_CONTEXT_CLIENT_VERSION);
    }

    public final String toString() {
        return "EGLContextAttr(value=12440)";
    }
}
