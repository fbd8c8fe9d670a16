package app.navigation3

/**
 * An effect of the dashboard's store; DashboardViewModel runs each: open a route (NavigateRoute),
 * watch for an in-app update, mark onboarding passed, and check the subscription.
 */
sealed interface NavigationEffect

data object AppUpdateEffect : NavigationEffect

data object OnboardingEffect : NavigationEffect

data object SubscriptionCheckEffect : NavigationEffect
