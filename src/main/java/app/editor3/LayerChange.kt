package app.editor3

/**
 * A change to one layer of the scene: [LayerAdded], [LayerRemoved], [LayerReplaced] or
 * [LayerUpdated]. Sealed, so a when over it needs no else branch.
 */
sealed interface LayerChange
