package app.ui

/**
 * The templates tab's first effect: loading the template categories (the view model's context,
 * which EffectDispatcher 0 returns for it).
 */
data object DecodeOptions : IntroAction
