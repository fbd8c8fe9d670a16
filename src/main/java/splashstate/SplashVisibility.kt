package splashstate

/**
 * Where MainActivity's splash stands: shown while the app starts, hiding while its exit animation
 * runs, hidden once that animation has ended.
 */
enum class SplashVisibility { Showing, Hiding, Hidden }
