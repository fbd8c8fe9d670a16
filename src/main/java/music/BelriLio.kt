/*
 * MusicOrigin variant that wraps one Rectangle and compares by that value.
 */
package music

data class BelriLio(val inner: Rectangle) : MusicOrigin
