/*
 * Enumerates four member kinds, each carrying the wire number that getNumber returns, from 0 to 3
 * in declaration order.
 */
package app.proto2;

import app.proto.runtime.EnumLite;

public enum MemberKind implements EnumLite {
    DECLARATION(0),
    FAKE_OVERRIDE(1),
    DELEGATION(2),
    SYNTHESIZED(3);

    public final int value;

    MemberKind(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
