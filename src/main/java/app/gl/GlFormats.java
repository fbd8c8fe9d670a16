/*
 * Translates pixel type and format bit values into GLES20 enum constants, throwing
 * IllegalStateException when no known bit or level matches.
 */
package app.gl;

import android.opengl.GLES20;
import gl.GlConstants;
import gl.TextureParams;

public abstract class GlFormats {
    public static final TextureParams DEFAULT_PIXEL_STORE = new TextureParams(2, 2, 1, 1);

    // Maps a pixel type to its GL data type enum.
    public static final int toGlType(int bits) {
        // Levels are tested in order from 0 to 3 and the first match wins, so a value matching two
        // levels maps to the lower one.
        if (GlConstants.hasLevel(bits, 0)) {
            return GLES20.GL_UNSIGNED_BYTE;
        }
        if (GlConstants.hasLevel(bits, 1)) {
            return GLES20.GL_UNSIGNED_SHORT_5_6_5;
        }
        if (GlConstants.hasLevel(bits, 2)) {
            return GLES20.GL_UNSIGNED_SHORT_4_4_4_4;
        }
        if (GlConstants.hasLevel(bits, 3)) {
            return GLES20.GL_UNSIGNED_SHORT_5_5_5_1;
        }
        // Reaching here means no level matched; the message names the value through
        // GlConstants.typeString.
        StringBuilder sb = new StringBuilder();
        sb.append("Unknown type: ");
        throw new IllegalStateException(sb.append(GlConstants.typeString(bits)).toString());
    }

    // Maps a pixel format to its GL format enum.
    public static final int toGlFormat(int bits) {
        // Bits are tested in order from 0 to 5 and the first match decides: if hasBit holds for
        // both 1 and 2, GL_RGB is returned.
        if (GlConstants.hasBit(bits, 0)) {
            return GLES20.GL_ALPHA;
        }
        if (GlConstants.hasBit(bits, 1)) {
            return GLES20.GL_RGB;
        }
        if (GlConstants.hasBit(bits, 2)) {
            return GLES20.GL_RGBA;
        }
        if (GlConstants.hasBit(bits, 3)) {
            return GLES20.GL_LUMINANCE;
        }
        if (GlConstants.hasBit(bits, 4)) {
            return GLES20.GL_LUMINANCE_ALPHA;
        }
        if (GlConstants.hasBit(bits, 5)) {
            return GLES20.GL_DEPTH_COMPONENT;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Unknown format: ");
        throw new IllegalStateException(sb.append(GlConstants.formatString(bits)).toString());
    }

}
