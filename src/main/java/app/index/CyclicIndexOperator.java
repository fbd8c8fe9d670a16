package app.index;

import java.util.function.IntUnaryOperator;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/**
 * Maps a slot index to the next slot in the owner's pool. kind decides whether the pool is read as
 * a LooperDispatcher[] or an ExecutorCoroutineDispatcher[].
 */
public final class CyclicIndexOperator implements IntUnaryOperator {
    public final int kind;
    public final DispatcherPool owner;

    public CyclicIndexOperator(DispatcherPool owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    // Advances to the next slot of the owner's pool, wrapping around at the end.
    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        switch (this.kind) {
            case 0:
                // With a pool of 4, index 3 maps to 0. An empty pool throws ArithmeticException.
                return (i + 1) % ((LooperDispatcher[]) this.owner.pool).length;
            default:
                return (i + 1) % ((ExecutorCoroutineDispatcher[]) this.owner.pool).length;
        }
    }
}
