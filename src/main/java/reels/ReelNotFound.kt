package reels

/** ReelInitializer's answer when neither the saved reel nor the template with its media can be loaded. */
object ReelNotFound : Action
