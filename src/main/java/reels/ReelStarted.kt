package reels

/**
 * The reels maker's first effect (ReelEditorViewModel's LoadAction): kind 9 of app.ui.EffectDispatcher runs
 * ReelInitializer for it, which loads the reel and builds its player.
 */
object ReelStarted : ReelMarker
