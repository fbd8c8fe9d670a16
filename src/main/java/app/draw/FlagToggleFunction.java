/*
 * Bridges a pointer callback: it takes a PointerState and a position, and forwards the position,
 * the captured DragHandle and a flag to the stored Callback.
 */
package app.draw;

import callbacks.Callback;

import input.PointerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l0.c_2;

public final class FlagToggleFunction implements Function2 {

    public final Callback callback;
    public final DragHandle state;
    public final int kind;

    public FlagToggleFunction(Callback callback, DragHandle state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object pointer, Object position) {
        int kind = this.kind;
        PointerState pointerState = (PointerState) pointer;
        c_2 offset = (c_2) position;
        // Every kind takes the same path; the flag passed on is true only when the pointer has not
        // been consumed, so a consumed event reaches the callback with false.
        switch (kind) {
            case 0: {
                Boolean flag = !pointerState.consumed;
                this.callback.invoke(offset, state, flag);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean flag = !pointerState.consumed;
                this.callback.invoke(offset, state, flag);
                return Unit.INSTANCE;
            }
            default: {
                Boolean flag = !pointerState.consumed;
                this.callback.invoke(offset, state, flag);
                return Unit.INSTANCE;
            }
        }
    }
}
