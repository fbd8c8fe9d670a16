package app.reels2

/**
 * The screen the reels maker was opened from; the reels and reel export routes carry its [value] as "context".
 */
enum class ContextInfo(val value: String) {
    MAIN_SCREEN("main"),
    MY_PROJECTS("my_projects"),
}
