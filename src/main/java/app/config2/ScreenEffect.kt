package app.config2

/**
 * The splash's effects, as its reducer (StateReducers case 0) emits them and the view model's
 * effect mapping (PredicateFunc kind 2) runs them: EffectNone checks the onboarding and sends the
 * route, EffectBack waits for the minimum time, EffectDismiss loads the config, EffectClose hands
 * the screen its closing step, and CompleteWithNavigation opens the route.
 */
internal sealed interface ScreenEffect

internal data object EffectNone : ScreenEffect

internal data object EffectBack : ScreenEffect

internal data object EffectDismiss : ScreenEffect

internal data object EffectClose : ScreenEffect
