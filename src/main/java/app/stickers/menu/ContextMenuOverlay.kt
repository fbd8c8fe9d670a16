package app.stickers.menu

/** What a context menu ([ContextMenuState]) shows: nothing until a press opens it. */
sealed interface ContextMenuOverlay

/** The closed menu: nothing is shown. */
data object NullOverlay : ContextMenuOverlay
