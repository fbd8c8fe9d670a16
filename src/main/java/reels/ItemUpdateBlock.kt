/*
 * Turns a confirmed color from a W9.ConfirmColor source into an updated menu or shape item, hands
 * it to the sink, and returns what the sink's b returns. Kinds 2 and 3 make no update themselves.
 * They register matcher branches on a FactoryRegistry, and each branch's handler is another
 * ItemUpdateBlock of an updating kind, sharing the same sink and source.
 */
package reels

class ItemUpdateBlock(val sink: app.editor.menu.Session2, val source: W9.ColorProvider, val kind: Int) : Function1<Any?, Any?> {

    /**
     * The kind picks both the type that state must have and the update made. A state of another
     * type fails its cast with ClassCastException, and any kind above 6 goes to the else branch.
     */
    override fun invoke(state: Any?): Any? {
        when (this.kind) {
            0 -> {
                val simpleMenuItem = state as app.text2.TextColorMenuItem
                val nextPage = this.source as W9.ConfirmColor
                val color: Long = nextPage.color
                // The chosen color joins additionalColors only when it is in neither that list nor
                // ColorPalette.palette, so a color already offered is never listed twice;
                // otherwise the list passes on unchanged.
                var additionalColors = simpleMenuItem.additionalColors
                if (!additionalColors.contains(androidx.compose.ui.graphics.Color((color).toULong())) && !app.ui.gradient.ColorPalette.palette.contains(androidx.compose.ui.graphics.Color((nextPage.color).toULong()))) {
                    additionalColors = additionalColors.add_2(androidx.compose.ui.graphics.Color((nextPage.color).toULong()))
                }
                // The text color item is given the raw Long color, while the text fill item in
                // kind 1 is given it wrapped as a Color.
                return sink.b(app.text2.TextColorMenuItem.d(simpleMenuItem, color, additionalColors, false, 8))
            }
            1 -> {
                val simpleMenuItem2 = state as app.text2.TextFillMenuItem
                val nextPage2 = this.source as W9.ConfirmColor
                val color2: Long = nextPage2.color
                val additionalColors2 = simpleMenuItem2.additionalColors
                val colors2 = if (!additionalColors2.contains(androidx.compose.ui.graphics.Color((color2).toULong())) && !app.ui.gradient.ColorPalette.palette.contains(androidx.compose.ui.graphics.Color((nextPage2.color).toULong()))) additionalColors2.add_2(androidx.compose.ui.graphics.Color((nextPage2.color).toULong())) else additionalColors2
                return sink.b(app.text2.TextFillMenuItem.d(simpleMenuItem2, androidx.compose.ui.graphics.Color((color2).toULong()), colors2, false, 8))
            }
            2 -> {
                // Pairs matcher 3 with kind 0 (text color) and matcher 0 with kind 1 (text fill);
                // each handler is set on b of the branch that registry.a returns.
                val registry = state as app.core.registry.FactoryRegistry
                val colorBranch = registry.a(ItemMatcher(sink, 3))
                colorBranch.b = ItemUpdateBlock(sink, source, 0)
                val fillBranch = registry.a(ItemMatcher(sink, 0))
                fillBranch.b = ItemUpdateBlock(sink, source, 1)
                return Unit
            }
            3 -> {
                // Shape variant: matchers 8, 9, 10 and 11 get kinds 5, 6, 7 and 4. Kinds 5 and 6
                // repeat kinds 0 and 1, and kind 7 goes to the else branch.
                val registry2 = state as app.core.registry.FactoryRegistry
                val colorBranch = registry2.a(ItemMatcher(sink, 8))
                colorBranch.b = ItemUpdateBlock(sink, source, 5)
                val fillBranch = registry2.a(ItemMatcher(sink, 9))
                fillBranch.b = ItemUpdateBlock(sink, source, 6)
                val foregroundBranch = registry2.a(ItemMatcher(sink, 10))
                foregroundBranch.b = ItemUpdateBlock(sink, source, 7)
                val borderBranch = registry2.a(ItemMatcher(sink, 11))
                borderBranch.b = ItemUpdateBlock(sink, source, 4)
                return Unit
            }
            4 -> {
                val shapeBorder = state as app.editor.ShapeBorder
                return sink.b(app.editor.ShapeBorder.d(shapeBorder, app.datatypes.ColorFillColor(Lb.b_2.q((this.source as W9.ConfirmColor).color)), 0.0f, false, 2))
            }
            5 -> {
                val simpleMenuItem3 = state as app.text2.TextColorMenuItem
                val nextPage3 = this.source as W9.ConfirmColor
                val color3: Long = nextPage3.color
                var additionalColors3 = simpleMenuItem3.additionalColors
                if (!additionalColors3.contains(androidx.compose.ui.graphics.Color((color3).toULong())) && !app.ui.gradient.ColorPalette.palette.contains(androidx.compose.ui.graphics.Color((nextPage3.color).toULong()))) {
                    additionalColors3 = additionalColors3.add_2(androidx.compose.ui.graphics.Color((nextPage3.color).toULong()))
                }
                return sink.b(app.text2.TextColorMenuItem.d(simpleMenuItem3, color3, additionalColors3, false, 8))
            }
            6 -> {
                val simpleMenuItem4 = state as app.text2.TextFillMenuItem
                val nextPage4 = this.source as W9.ConfirmColor
                val color4: Long = nextPage4.color
                val additionalColors4 = simpleMenuItem4.additionalColors
                val colors4 = if (!additionalColors4.contains(androidx.compose.ui.graphics.Color((color4).toULong())) && !app.ui.gradient.ColorPalette.palette.contains(androidx.compose.ui.graphics.Color((nextPage4.color).toULong()))) additionalColors4.add_2(androidx.compose.ui.graphics.Color((nextPage4.color).toULong())) else additionalColors4
                return sink.b(app.text2.TextFillMenuItem.d(simpleMenuItem4, androidx.compose.ui.graphics.Color((color4).toULong()), colors4, false, 8))
            }
            else -> {
                // Unlike the border, which is passed through ShapeBorder.d, the foreground is
                // built anew from the confirmed color with false, so nothing from the previous
                // foreground is carried over.
                val foreground = state as app.editor.ShapeForeground
                val fill = app.datatypes.ColorFillColor(Lb.b_2.q((this.source as W9.ConfirmColor).color))
                return sink.b(app.editor.ShapeForeground(fill, false))
            }
        }
    }
}
