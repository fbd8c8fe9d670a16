/*
 * Action carrying a reel audio URI string, compared by value.
 */
package reels

data class ReelAudioUriUpdated(val uri: String): Action
