package app.ui4

/**
 * A picker row's selected position. Int.MIN_VALUE stands for "none" and Int.MIN_VALUE + 1 for a
 * value that is on no row (the callers' sentinels); the pickers compare it by value.
 */
data class SelectedIndex(val index: Int)
