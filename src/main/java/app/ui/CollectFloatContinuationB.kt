package app.ui

/**
 * The templates tab's effect that follows the home banners' pictures and the remove-background
 * intro flag (EffectDispatcher 0 runs ScopedBannerCollector for it).
 */
data object CollectFloatContinuationB : IntroAction
