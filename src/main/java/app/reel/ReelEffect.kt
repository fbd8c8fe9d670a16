package app.reel

/** An effect of the reels screen, such as loading a reel's preview (LoadPreview). */
interface ReelEffect
