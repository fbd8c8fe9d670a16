package app.index;

import java.util.function.IntUnaryOperator;

/**
 * Maps a slot index to the next slot in the owner's pool. kind is the pool's kind (0 looper
 * dispatchers, 1 single-thread executors).
 */
public final class CyclicIndexOperator implements IntUnaryOperator {
    public final int kind;
    public final DispatcherPool owner;

    public CyclicIndexOperator(DispatcherPool owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    // Advances to the next slot of the owner's pool, wrapping around at the end. The pool is an
    // AutoCloseable[] whatever its kind, so it is read without a cast to the element type.
    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        // With a pool of 4, index 3 maps to 0. An empty pool throws ArithmeticException.
        return (i + 1) % this.owner.pool.length;
    }
}
