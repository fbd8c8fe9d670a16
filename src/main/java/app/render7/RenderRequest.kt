/*
 * Pairs a MediaPlayer renderer with a uri argument.
 */
package app.render7

import app.media5.MediaPlayer

class RenderRequest(
    val renderer: MediaPlayer,
    uri: String
)
