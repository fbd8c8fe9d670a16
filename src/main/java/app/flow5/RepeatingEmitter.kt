package app.flow5

// Emits from the start value unpacked from count up to count's low 32 bits, advancing by step.
internal suspend inline fun SequenceScope<Int>.emitRepeating(step: Int, count: Long): Unit {
    var current = PackedIntRange.unpackFirst(count)
    val last = count.toInt()
    // Inclusive of last; a first value above last emits nothing.
    while (current <= last) {
        yield(current)
        current += step
    }
}
