/*
 * Builds playback failures from a message, from a wrapped IllegalAccessException, or from two
 * timestamps whose mismatch is put into the message.
 */
package app.audio

class PlaybackException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    // Kind 2 carries the inaccessible-property message; any other kind wraps the cause as is.
    constructor(illegalAccessException: IllegalAccessException, kind: Int) : super (
        when (kind) {
        2 -> "Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible"
        else -> illegalAccessException.toString()
    }, illegalAccessException)
    /**
     * The arguments come as got and then expected, but the message prints expected first, so (500,
     * 480) reads "expected 480, got 500".
     */
    constructor(got: Long, expected: Long) : super("Unexpected audio track timestamp discontinuity: expected $expected, got $got")
    constructor(message: String?, kind: Int) : super(message)
}
