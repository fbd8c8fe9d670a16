/*
 * Writes one scalar value through a ValueEncoder: kind 0 casts the value to String and calls
 * addString, any other kind casts it to Boolean and calls addBooleanValue.
 */
package app.json;

import encoding.ScalarEncoder;
import encoding.ValueEncoder;

import java.io.IOException;

public final class ScalarWriter implements ScalarEncoder {
    public final int kind;

    public ScalarWriter(int kind) {
        this.kind = kind;
    }

    @Override // encoding.ScalarEncoder, encoding.Encoder
    public final void write(Object obj, Object obj2) throws IOException {
        // A value of the wrong type for the kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ValueEncoder) obj2).addString((String) obj);
                return;
            default:
                ((ValueEncoder) obj2).addBooleanValue(((Boolean) obj).booleanValue());
                return;
        }
    }
}
