package app.fill.event

/** An event of the text and fill panels, which the editor's app-event handler dispatches. */
interface AppEvent

/** A change of the selected layer's text or fill, applied to the story through the layer controller. */
interface FillUpdate : AppEvent

/** A panel event that is only reported (font chosen, font category shown). */
interface FillEvent : AppEvent

/** The layer's opacity; [isTemporary] while the slider is still moving. */
data class OpacityUpdate(val value: Float, val isTemporary: Boolean) : FillUpdate

/** The width of the layer's border; [isTemporary] while the slider is still moving. */
data class BorderWidthUpdate(val value: Float, val isTemporary: Boolean) : FillUpdate

/** The size of the layer's shadow; [isTemporary] while the slider is still moving. */
data class ShadowSizeUpdate(val value: Float, val isTemporary: Boolean) : FillUpdate

/** The layer's corner radius; [isTemporary] while the slider is still moving. */
data class CornerRadiusUpdate(val value: Float, val isTemporary: Boolean) : FillUpdate
