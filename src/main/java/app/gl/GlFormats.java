package app.gl;

import gl.GlConstants;
import gl.TextureParams;

public abstract class GlFormats {
    public static final TextureParams DEFAULT_PIXEL_STORE = new TextureParams(2, 2, 1, 1);

    // Maps a pixel type to its GL data type enum.
    public static final int toGlType(int bits) {
        if (GlConstants.hasLevel(bits, 0)) {
            return 5121;
        }
        if (GlConstants.hasLevel(bits, 1)) {
            return 33635;
        }
        if (GlConstants.hasLevel(bits, 2)) {
            return 32819;
        }
        if (GlConstants.hasLevel(bits, 3)) {
            return 32820;
        }
        // Any bits that match no level end in an IllegalStateException that names the type.
        StringBuilder sb = new StringBuilder();
        sb.append("Unknown type: ");
        throw new IllegalStateException(sb.append(GlConstants.typeString(bits)).toString());
    }

    // Maps a pixel format to its GL format enum.
    public static final int toGlFormat(int bits) {
        if (GlConstants.hasBit(bits, 0)) {
            return 6406;
        }
        if (GlConstants.hasBit(bits, 1)) {
            return 6407;
        }
        if (GlConstants.hasBit(bits, 2)) {
            return 6408;
        }
        if (GlConstants.hasBit(bits, 3)) {
            return 6409;
        }
        if (GlConstants.hasBit(bits, 4)) {
            return 6410;
        }
        if (GlConstants.hasBit(bits, 5)) {
            return 6402;
        }
        // Bits that match none of the known formats throw IllegalStateException.
        StringBuilder sb = new StringBuilder();
        sb.append("Unknown format: ");
        throw new IllegalStateException(sb.append(GlConstants.formatString(bits)).toString());
    }

}
