/*
 * Holds a frame player, the texture it renders into, and its readiness flag.
 */
package app.asset.player

import app.audio.staticframes.FramePlayer2
import video.texture.ExternalTexture

class FramePlayerHandle(
    val framePlayer : FramePlayer2,
    @JvmField val externalTexture: ExternalTexture,
    val ready : Boolean
)
