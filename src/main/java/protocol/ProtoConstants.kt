package protocol

/** The width markers of app.codec3's compact integers (CompactEncoder writes them). */
object ProtoConstants {
    const val SHORT_MARKER: UByte = 251u
    const val INT_MARKER: UByte = 252u
    const val LONG_MARKER: UByte = 253u
}
