package kotlin.jvm.internal;

import android.opengl.GLES20;

import app.logging.Logger2;
import gl.RenderShader;
import shader.ShaderProgram;

import kotlin.Unit;

/**
 * The GL program builder of the static helpers (the rest waits in q_2Roles.java, README).
 */
public abstract class q_2 {
    /**
     * Compiles each shader only if its status query does not read 1, attaches both, links, and
     * returns the program. It must run on a thread with a current GL context.
     */
    public static final ShaderProgram z(RenderShader vertexShader, RenderShader fragmentShader) {
        Intrinsics.checkNotNullParameter(vertexShader, "vertexShader");
        Intrinsics.checkNotNullParameter(fragmentShader, "fragmentShader");
        int program = GLES20.glCreateProgram();
        Intrinsics.checkNotNullParameter(vertexShader, "<this>");
        int[] vertexStatus = new int[1];
        GLES20.glGetShaderiv(vertexShader.shaderId, 35713, vertexStatus, 0);
        Unit unit = Unit.INSTANCE;
        int vertexCompiled = vertexStatus[0];
        int vertexId = vertexShader.shaderId;
        // Compile only shaders that are not compiled yet
        if (vertexCompiled != 1) {
            Intrinsics.checkNotNullParameter(vertexShader, "<this>");
            GLES20.glCompileShader(vertexId);
            Intrinsics.checkNotNullParameter(vertexShader, "<this>");
            int[] vertexResult = new int[1];
            GLES20.glGetShaderiv(vertexId, 35713, vertexResult, 0);
            // A failed compile is logged with the shader and its info log. Attach and link still run
            // afterwards.
            if (vertexResult[0] != 1) {
                Logger2.warn(null, () -> "Failed to compile " + vertexShader + ": " + GLES20.glGetShaderInfoLog(vertexId));
            }
        }
        Intrinsics.checkNotNullParameter(fragmentShader, "<this>");
        int[] fragmentStatus = new int[1];
        GLES20.glGetShaderiv(fragmentShader.shaderId, 35713, fragmentStatus, 0);
        int fragmentCompiled = fragmentStatus[0];
        int fragmentId = fragmentShader.shaderId;
        if (fragmentCompiled != 1) {
            Intrinsics.checkNotNullParameter(fragmentShader, "<this>");
            GLES20.glCompileShader(fragmentId);
            Intrinsics.checkNotNullParameter(fragmentShader, "<this>");
            int[] fragmentResult = new int[1];
            GLES20.glGetShaderiv(fragmentId, 35713, fragmentResult, 0);
            if (fragmentResult[0] != 1) {
                Logger2.warn(null, () -> "Failed to compile " + fragmentShader + ": " + GLES20.glGetShaderInfoLog(fragmentId));
            }
        }
        // Attach order is vertex then fragment, using the ids read before compiling.
        Intrinsics.checkNotNullParameter(vertexShader, "$this$attach");
        GLES20.glAttachShader(program, vertexId);
        Intrinsics.checkNotNullParameter(fragmentShader, "$this$attach");
        GLES20.glAttachShader(program, fragmentId);
        GLES20.glLinkProgram(program);
        return new ShaderProgram(program);
    }
}
