package reels

/** An action of the reel editor that leaves the screen: export or the paywall. */
interface ScreenAction
