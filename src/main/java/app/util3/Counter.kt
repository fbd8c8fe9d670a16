package app.util3

/** The project's name for kotlin's UInt (slot numbers, survey and layer counters). */
typealias Counter = UInt
