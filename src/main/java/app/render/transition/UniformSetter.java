/*
 * Function2 that uploads one value to a GL shader uniform, choosing the call by kind. Kinds 2 and
 * 5 send a Number as a float through glUniform1f. Every other kind sends an ActiveTexture value as
 * an int through glUniform1i. The first argument is always a UniformLocation, whose value is used
 * as the GL location. Calls must run on a thread with a current GL context.
 */
package app.render.transition;

import gl.UniformLocation;
import gl.ActiveTexture;

import android.opengl.GLES20;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UniformSetter implements Function2 {
    public final int kind;

    public UniformSetter(int i) {
        this.kind = i;
    }

    /**
     * Kind is taken from the second argument; the first does not affect behaviour.
     */
    public UniformSetter(int i, int i2) {
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts its arguments without checks, so pairing a kind with the wrong argument
        // type throws ClassCastException.
        switch (this.kind) {
            case 0:
                UniformLocation loc = (UniformLocation)obj;
                ActiveTexture tex = (ActiveTexture)obj2;
                GLES20.glUniform1i(loc.value, tex.value);
                return Unit.INSTANCE;
            case 1:
                UniformLocation loc2 = (UniformLocation)obj;
                ActiveTexture tex2 = (ActiveTexture)obj2;
                GLES20.glUniform1i(loc2.value, tex2.value);
                return Unit.INSTANCE;
            case 2:
                UniformLocation loc3 = (UniformLocation)obj;
                Number val = (Number)obj2;
                GLES20.glUniform1f(loc3.value, val.floatValue());
                return Unit.INSTANCE;
            case 3:
                UniformLocation loc4 = (UniformLocation)obj;
                ActiveTexture tex3 = (ActiveTexture)obj2;
                GLES20.glUniform1i(loc4.value, tex3.value);
                return Unit.INSTANCE;
            case 4:
                UniformLocation loc5 = (UniformLocation)obj;
                ActiveTexture tex4 = (ActiveTexture)obj2;
                GLES20.glUniform1i(loc5.value, tex4.value);
                return Unit.INSTANCE;
            case 5:
                UniformLocation loc6 = (UniformLocation)obj;
                Number val2 = (Number)obj2;
                GLES20.glUniform1f(loc6.value, val2.floatValue());
                return Unit.INSTANCE;
            case 6:
                UniformLocation loc7 = (UniformLocation)obj;
                ActiveTexture tex5 = (ActiveTexture)obj2;
                GLES20.glUniform1i(loc7.value, tex5.value);
                return Unit.INSTANCE;
            default:
                UniformLocation loc8 = (UniformLocation)obj;
                ActiveTexture tex6 = (ActiveTexture)obj2;
                GLES20.glUniform1i(loc8.value, tex6.value);
                return Unit.INSTANCE;
        }
    }
}
