package app.ui4

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

val unselectedBackgroundColor = m0.S_2.d(4281902479L)

/**
 * Text color for selected categories.
 */
val selectedTextColor = m0.u_2.e

/**
 * Text color for unselected categories.
 */
val unselectedTextColor = m0.S_2.d(4290624957L)

/**
 * Draws a category chip: [text] on an animated rounded background, with an
 * indicator in the top end corner that is shown while [showIcon] is true.
 *
 * The composer and the two flag words are passed explicitly.
 *
 * @param text The text to display in the category.
 * @param selected Whether the category is selected; drives the background and text colors.
 * @param showIcon Boolean to control the visibility of the indicator.
 * @param modifier Modifier for customizing the layout and appearance.
 * @param changed Bits telling which arguments are already known to be unchanged.
 * @param defaults Bit 4 set means [showIcon] was left out and is false.
 */
fun Content(
    text: String,
    selected: Boolean,
    showIcon: Boolean,
    modifier: Modifier,
    composer: T.n_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as T.r_2
    composerImpl.startRestartGroup(631788196)

    // Collect which arguments changed since the last composition
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(text)) 4 else 2) or changed
    } else {
        changed
    }
    // Each argument has a two-bit slot in dirty: selected uses 0x30, where 16 marks it unchanged
    // and 32 changed.
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.changed(selected)) 32 else 16
    }
    val showIconDefault = defaults and 4
    if (showIconDefault != 0) {
        // A left-out showIcon sets both of its bits (0x180), which includes the 0x80 bit the skip
        // check tests, so it never blocks skipping.
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.changed(showIcon)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.changed(modifier)) 2048 else 1024
    }

    var iconVisible = showIcon
    // Skips only when every slot's low bit (0x2, 0x10, 0x80, 0x400) is set and bit 0 is clear,
    // that is dirty and 0x493 equals 0x492, and A() also returns true.
    if ((dirty and 0x493) == 1170 && composerImpl.skipping) {
        // Nothing changed: skip this composition
        composerImpl.skipToGroupEnd()
    } else {
        // Defaulting applies only on this path; on the skip path iconVisible keeps the passed
        // showIcon.
        if (showIconDefault != 0) {
            iconVisible = false
        }

        val backgroundColor = u.p0_2.a(
            if (selected) unselectedBackgroundColor else m0.u_2.h,
            null,
            "CategoryItem#backgroundAnimation",
            composerImpl,
            384,
            10
        )

        val textColor = u.p0_2.a(
            if (selected) selectedTextColor else unselectedTextColor,
            null,
            "CategoryItem#textColor",
            composerImpl,
            384,
            10
        )

        val contentAlignment = Alignment.Center
        val boxModifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.b(
                modifier,
                (backgroundColor.value as androidx.compose.ui.graphics.Color).value.toLong(),
                I.e_2.a(36)
            ),
            14,
            6
        )

        // Emit the box node that holds the text and the indicator
        val measurePolicy = B.u_2.e(contentAlignment, false)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = Lb.b_2.N(composerImpl, boxModifier)
        val nodeConstructor = E0.i_2.b
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        T.s_2.P(composerImpl, measurePolicy, E0.i_2.f)
        T.s_2.P(composerImpl, localMap, E0.i_2.e)
        val setCompositeKeyHash = E0.i_2.i
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            s2.q_2.k(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        T.s_2.P(composerImpl, materializedModifier, E0.i_2.c)

        val boxScope = androidx.compose.foundation.layout.b_2.a
        val fontSize = Lm.e_2.D(16)
        val fontWeight = f0_fontWeight()

        // dirty and 0xe forwards only the text argument's slot to the text call.
        O.r2_2.b(
            text, null, (textColor.value as androidx.compose.ui.graphics.Color).value.toLong(), fontSize, null, fontWeight, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composerImpl, (dirty and 0xe) or 0x30c00, 0, 131026
        )

        // Shifting right by 6 moves showIcon's slot into the first slot, e.g. 0x180 shr 6 = 0x6.
        I6.a_2.e(
            iconVisible,
            androidx.compose.foundation.layout.a_2.g(boxScope.a(Modifier, Alignment.TopEnd), 18, -14),
            b0.d_2.c(-766512336, ComposableLambdas(2), composerImpl),
            composerImpl,
            ((dirty shr 6) and 0xe) or 0x180,
            0
        )

        composerImpl.endNode()
    }

    // Register how to run this function again on recomposition
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The original changed and defaults are passed on, so a left-out showIcon is again forced
        // to false on restart.
        scope.updateScope(CategoryItemRestart(text, selected, iconVisible, modifier, changed, defaults) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

private fun f0_fontWeight() = FontWeight.SemiBold
