/*
 * Supplies one corner of a BorderRect on demand, packed into an OffsetHolder.
 */
package app.draw;

import kotlin.jvm.functions.Function0;

import units.OffsetHolder;

import util.ListUtils;

public final class SizeProvider implements Function0 {

    public final BorderRect state;
    public final int kind;

    public SizeProvider(BorderRect state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 select top-left, top-right and bottom-right; any other value gives
        // bottom-left. The corner is read at each invoke, so later changes to the rect show up.
        switch (kind) {
            case 0:
                long value = ListUtils.pack(this.state.topLeft);
                return new OffsetHolder(value);
            case 1:
                value = ListUtils.pack(this.state.topRight);
                return new OffsetHolder(value);
            case 2:
                value = ListUtils.pack(this.state.bottomRight);
                return new OffsetHolder(value);
            default:
                value = ListUtils.pack(this.state.bottomLeft);
                return new OffsetHolder(value);
        }


    }
}
