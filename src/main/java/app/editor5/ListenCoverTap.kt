/*
 * Command carrying the LayerController it applies to; it defines no behaviour.
 */
package app.editor5

import app.layers.LayerController

data class ListenCoverTap(val app: LayerController) : EditCommand
