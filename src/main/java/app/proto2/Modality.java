/*
 * Four modalities whose getNumber returns the wire values 0 to 3 in declaration order.
 */
package app.proto2;

import app.proto.runtime.EnumLite;

public enum Modality implements EnumLite {
    FINAL(0),
    OPEN(1),
    ABSTRACT(2),
    SEALED(3);

    public final int value;

    Modality(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
