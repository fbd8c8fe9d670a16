package app.adjust

/**
 * An event of the adjust panel: an adjustment selected ([SelectedAdjust]), its value picked while
 * the slider moves ([PickedValue]), confirmed ([ConfirmedValue]) or the selection left
 * ([UnselectedValue]).
 */
interface AdjustState
