package app.range

/** The project's name for kotlin's closed range (its time, counter and int ranges implement it). */
typealias TimeRange<T> = ClosedRange<T>
