package app.reel

/**
 * The reel export's outcomes that the screen shows (SwitchingCollector case 0): saved, failed, cancelled. They come
 * on the view model's signals, which the screen's navigation also reads as ReelResult (EventCollector kind 0).
 */
enum class ExportEvent : ReelResult { Saved, Error, Cancelled }
