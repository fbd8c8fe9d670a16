package app.reel

/** The reel export's outcomes that the screen shows (SwitchingCollector case 0): saved, failed, cancelled. */
enum class ExportEvent { Saved, Error, Cancelled }
