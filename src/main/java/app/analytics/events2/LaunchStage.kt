package app.analytics.events2

/** Where the premium popup was opened. */
enum class LaunchStage {
    FirstLaunch,
    Launch,
    Export,
    Subscription,
    RemoveBgTransparent,
}
