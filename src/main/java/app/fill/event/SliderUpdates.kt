package app.fill.event

/** The layer's opacity; [isTemporary] while the slider is still moving. */
data class OpacityUpdate(val value: Float, val isTemporary: Boolean) : FillUpdate

/** The width of the layer's border; [isTemporary] while the slider is still moving. */
data class BorderWidthUpdate(val value: Float, val isTemporary: Boolean) : FillUpdate

/** The size of the layer's shadow; [isTemporary] while the slider is still moving. */
data class ShadowSizeUpdate(val value: Float, val isTemporary: Boolean) : FillUpdate

/** The layer's corner radius; [isTemporary] while the slider is still moving. */
data class CornerRadiusUpdate(val value: Float, val isTemporary: Boolean) : FillUpdate
