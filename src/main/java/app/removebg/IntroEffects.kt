package app.removebg

import paywall.ui.OnboardingStep

/** Effects of the remove-background intro, each run by its handler in EffectDispatcher. */
data object VideoUriChanged : OnboardingStep

/** The intro closes. */
data object CloseIntro : OnboardingStep

/** The user continued: the media picker opens and its result is handled. */
data object MediaPicked : OnboardingStep
