package app.editor

/**
 * An event of the editor's bottom menu, which its reducer turns into a new menu session: a tap
 * on an item, or a change made in the open panel (adjust, crop, filter, opacity, colour, border,
 * effect, removed background).
 */
interface CollectFloatContinuationB
