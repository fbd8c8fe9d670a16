package app.asset.player

import app.asset.AssetLoadError

/** The fixed-duration player's frame processor failed or was released before it was ready. */
data object FramePlayerNotReady : AssetLoadError
