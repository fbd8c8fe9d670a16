/*
 * Delegates each call to the calling thread's ThreadLocalRandom, so an instance keeps no generator
 * state.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * [Bk.a_2] implementation backed by [ThreadLocalRandom].
 */
public class ThreadLocalRandomSource : Bk.a_2 {

    public constructor() : super(0)

    public constructor(unused: Int) : super(0)

    /**
     * ThreadLocalRandom throws IllegalArgumentException unless from is below until.
     */
    override fun h(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    /**
     * nextLong(bound) likewise requires a positive bound.
     */
    override fun j(bound: Long): Long =
        ThreadLocalRandom.current().nextLong(bound)

    override fun k(untilBound: Long): Long =
        ThreadLocalRandom.current().nextLong(0L, untilBound)

    override fun l(): Random = ThreadLocalRandom.current()
}
