package app.config2

/** The splash's route for a user past onboarding: the app's main screens. */
internal data object PermissionGranted : PermissionListener

/** The splash's route for a user who has not passed onboarding. */
internal data object PermissionDenied : PermissionListener

/** OnboardingCheck's names for the two routes, which EventCollector reads as PermissionGranted/PermissionDenied. */
internal typealias HomeDestination = PermissionGranted
internal typealias OnboardingDestination = PermissionDenied

/** Asks the screen to close the splash (EffectClose); the screen answers AssetList once it has. */
internal data object ConfigWrapper
