/*
 * Typed wrapper around an EGL config attribute code. It holds a fixed list of the attributes known
 * here and a lookup that turns a code into the name of its EGL constant. Equality, hashing and
 * text all depend only on the wrapped int, so two wrappers of the same code are interchangeable as
 * map keys. toString shows the EGL name when the code is known and the decimal number otherwise.
 */
package app.config.attributes;

import android.opengl.EGL14;
import android.opengl.EGLExt;

import kotlinx.collections.immutable.PersistentList;

import util.ListUtils;

public final class EglConfigAttribute {
    /**
     * Fixed, ordered list of 34 wrapped attributes, built as a kotlinx PersistentList, so callers
     * cannot change it. Code that walks it sees the attributes in exactly this order.
     */
    public static final PersistentList VALUES = ListUtils.listOf(new EglConfigAttribute[]{new EglConfigAttribute(EGL14.EGL_LEVEL), new EglConfigAttribute(EGL14.EGL_BUFFER_SIZE), new EglConfigAttribute(EGL14.EGL_RED_SIZE), new EglConfigAttribute(EGL14.EGL_GREEN_SIZE), new EglConfigAttribute(EGL14.EGL_BLUE_SIZE), new EglConfigAttribute(EGL14.EGL_ALPHA_SIZE), new EglConfigAttribute(EGL14.EGL_ALPHA_MASK_SIZE), new EglConfigAttribute(EGL14.EGL_LUMINANCE_SIZE), new EglConfigAttribute(EGL14.EGL_DEPTH_SIZE), new EglConfigAttribute(EGL14.EGL_STENCIL_SIZE), new EglConfigAttribute(EGL14.EGL_RENDERABLE_TYPE), new EglConfigAttribute(EGL14.EGL_SAMPLE_BUFFERS), new EglConfigAttribute(EGL14.EGL_SAMPLES), new EglConfigAttribute(EGL14.EGL_SURFACE_TYPE), new EglConfigAttribute(EGLExt.EGL_RECORDABLE_ANDROID), new EglConfigAttribute(EGL14.EGL_TRANSPARENT_TYPE), new EglConfigAttribute(EGL14.EGL_TRANSPARENT_RED_VALUE), new EglConfigAttribute(EGL14.EGL_TRANSPARENT_GREEN_VALUE), new EglConfigAttribute(EGL14.EGL_TRANSPARENT_BLUE_VALUE), new EglConfigAttribute(EGL14.EGL_BIND_TO_TEXTURE_RGB), new EglConfigAttribute(EGL14.EGL_BIND_TO_TEXTURE_RGBA), new EglConfigAttribute(EGL14.EGL_COLOR_BUFFER_TYPE), new EglConfigAttribute(EGL14.EGL_CONFIG_CAVEAT), new EglConfigAttribute(EGL14.EGL_CONFIG_ID), new EglConfigAttribute(EGL14.EGL_CONFORMANT), new EglConfigAttribute(EGL14.EGL_MATCH_NATIVE_PIXMAP), new EglConfigAttribute(EGL14.EGL_MAX_PBUFFER_WIDTH), new EglConfigAttribute(EGL14.EGL_MAX_PBUFFER_HEIGHT), new EglConfigAttribute(EGL14.EGL_MAX_PBUFFER_PIXELS), new EglConfigAttribute(EGL14.EGL_MAX_SWAP_INTERVAL), new EglConfigAttribute(EGL14.EGL_MIN_SWAP_INTERVAL), new EglConfigAttribute(EGL14.EGL_NATIVE_RENDERABLE), new EglConfigAttribute(EGL14.EGL_NATIVE_VISUAL_ID), new EglConfigAttribute(EGL14.EGL_NATIVE_VISUAL_TYPE)});
    /**
     * Raw EGL attribute code and the only state, so it alone decides equality, hashing and the
     * printed name.
     */
    public final int value;

    public EglConfigAttribute(int value) {
        this.value = value;
    }

    /**
     * Compares two raw codes directly, without creating wrappers.
     */
    public static final boolean sameValue(int a, int b) {
        return a == b;
    }

    /**
     * Maps a raw code to the name of its EGL constant: EGL14.EGL_DEPTH_SIZE gives
     * "EGL_DEPTH_SIZE", while an unknown code such as -1 gives "-1".
     */
    public static String nameOf(int attr) {
        // EGL_RECORDABLE_ANDROID comes from EGLExt and is checked before the switch, which handles
        // only EGL14 constants.
        if (attr == EGLExt.EGL_RECORDABLE_ANDROID) {
            return "EGL_RECORDABLE_ANDROID";
        }
        switch (attr) {
            case EGL14.EGL_LEVEL:
                return "EGL_LEVEL";
            case EGL14.EGL_BUFFER_SIZE:
                return "EGL_BUFFER_SIZE";
            case EGL14.EGL_ALPHA_SIZE:
                return "EGL_ALPHA_SIZE";
            case EGL14.EGL_BLUE_SIZE:
                return "EGL_BLUE_SIZE";
            case EGL14.EGL_GREEN_SIZE:
                return "EGL_GREEN_SIZE";
            case EGL14.EGL_RED_SIZE:
                return "EGL_RED_SIZE";
            case EGL14.EGL_DEPTH_SIZE:
                return "EGL_DEPTH_SIZE";
            case EGL14.EGL_STENCIL_SIZE:
                return "EGL_STENCIL_SIZE";
            case EGL14.EGL_CONFIG_CAVEAT:
                return "EGL_CONFIG_CAVEAT";
            case EGL14.EGL_CONFIG_ID:
                return "EGL_CONFIG_ID";
            case EGL14.EGL_NATIVE_RENDERABLE:
                return "EGL_NATIVE_RENDERABLE";
            case EGL14.EGL_NATIVE_VISUAL_ID:
                return "EGL_NATIVE_VISUAL_ID";
            case EGL14.EGL_NATIVE_VISUAL_TYPE:
                return "EGL_NATIVE_VISUAL_TYPE";
            case EGL14.EGL_SAMPLES:
                return "EGL_SAMPLES";
            case EGL14.EGL_SAMPLE_BUFFERS:
                return "EGL_SAMPLE_BUFFERS";
            case EGL14.EGL_SURFACE_TYPE:
                return "EGL_SURFACE_TYPE";
            case EGL14.EGL_TRANSPARENT_TYPE:
                return "EGL_TRANSPARENT_TYPE";
            case EGL14.EGL_TRANSPARENT_BLUE_VALUE:
                return "EGL_TRANSPARENT_BLUE_VALUE";
            case EGL14.EGL_TRANSPARENT_GREEN_VALUE:
                return "EGL_TRANSPARENT_GREEN_VALUE";
            case EGL14.EGL_TRANSPARENT_RED_VALUE:
                return "EGL_TRANSPARENT_RED_VALUE";
            // EGL_NONE also gets a name although VALUES does not contain it, so a printed
            // terminator reads EGL_NONE rather than a number.
            case EGL14.EGL_NONE:
                return "EGL_NONE";
            case EGL14.EGL_BIND_TO_TEXTURE_RGB:
                return "EGL_BIND_TO_TEXTURE_RGB";
            case EGL14.EGL_BIND_TO_TEXTURE_RGBA:
                return "EGL_BIND_TO_TEXTURE_RGBA";
            case EGL14.EGL_COLOR_BUFFER_TYPE:
                return "EGL_COLOR_BUFFER_TYPE";
            case EGL14.EGL_LUMINANCE_SIZE:
                return "EGL_LUMINANCE_SIZE";
            case EGL14.EGL_ALPHA_MASK_SIZE:
                return "EGL_ALPHA_MASK_SIZE";
            case EGL14.EGL_MATCH_NATIVE_PIXMAP:
                return "EGL_MATCH_NATIVE_PIXMAP";
            case EGL14.EGL_MAX_PBUFFER_HEIGHT:
                return "EGL_MAX_PBUFFER_HEIGHT";
            case EGL14.EGL_MAX_PBUFFER_PIXELS:
                return "EGL_MAX_PBUFFER_PIXELS";
            case EGL14.EGL_MAX_PBUFFER_WIDTH:
                return "EGL_MAX_PBUFFER_WIDTH";
            case EGL14.EGL_MAX_SWAP_INTERVAL:
                return "EGL_MAX_SWAP_INTERVAL";
            case EGL14.EGL_MIN_SWAP_INTERVAL:
                return "EGL_MIN_SWAP_INTERVAL";
            case EGL14.EGL_CONFORMANT:
                return "EGL_CONFORMANT";
            case EGL14.EGL_RENDERABLE_TYPE:
                return "EGL_RENDERABLE_TYPE";
            // Unknown codes fall back to their decimal text, so nameOf never returns null.
            default:
                return String.valueOf(attr);
        }
    }

    /**
     * Equal exactly when the codes match. null or any other type is unequal.
     */
    public final boolean equals(Object other) {
        return (other instanceof EglConfigAttribute) && this.value == ((EglConfigAttribute) other).value;
    }

    /**
     * Hash of the code, consistent with equals, so wrappers work as HashMap or HashSet keys.
     */
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    /**
     * Goes through nameOf, so VALUES prints as a list of EGL names.
     */
    public final String toString() {
        return nameOf(this.value);
    }
}
