/*
 * Renders one ReelFrame: video media goes to a call that takes compact, and other media becomes a
 * Box holding an image request for the frame's media, described as "media item preview". The
 * slot's change state is merged into the flags so the whole group can be skipped when nothing
 * changed. Each branch runs in its own replace group with a distinct key, so switching a frame
 * between video and image replaces the content rather than reusing it.
 */
package app.ui3

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.reel.model.ReelFrame
import app.model.MediaUtils
import app.theme.Palette
import app.util.Outlines
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment

class MediaPreviewSlot(
    val compact: Boolean,
    val rounded: Boolean,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(slotArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val slot = slotArg as ReelFrame
        val composer = composerArg as T.n_2
        val changed = (changedArg as Number).toInt()
        // When the low bits of changed carry no answer, the composer is asked about slot and 4
        // (changed) or 2 (same) is merged in; changed 0 with an equal slot gives dirty 2.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as T.r_2).changed(slot)) 4 else 2)
        } else {
            changed
        }
        // 0x13 keeps bits 1, 2 and 16, so dirty 18 (slot same plus bit 16) skips, while 20 (slot
        // changed plus bit 16) recomposes.
        if ((dirty and 0x13) == 18 && (composer as T.r_2).skipping) {
            (composer as T.r_2).skipToGroupEnd()
        } else {
            val isVideo = MediaUtils.isVideo(slot.media)
            val e = Modifier
            if (isVideo) {
                val r = composer as T.r_2
                r.startReplaceGroup(1146864044)
                com.google.android.gms.internal.play_billing.C_2.k(
                    6,
                    r,
                    androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.a_2.j(e, 4), 60),
                    compact,
                )
                r.endReplaceGroup()
            } else {
                val r = composer as T.r_2
                r.startReplaceGroup(1147128877)
                val context = r.consume(AndroidCompositionLocals_androidKt.b) as Context
                // Remembered frame modifier, recomputed when rounded changes.
                r.startReplaceGroup(-240087925)
                val bordered = rounded
                // changed(bordered) compares against the previous composition, so the modifier is
                // rebuilt on first composition or when rounded flips.
                val changedFlag = r.changed(bordered)
                var cached = r.rememberedValue()
                if (changedFlag || cached == Composer.Empty) {
                    cached = if (bordered) {
                        S5.N_2.o(e, 2, Palette.border, I.e_2.a(12))
                    } else {
                        e
                    }
                    r.updateRememberedValue(cached)
                }
                val shape = cached as Modifier
                r.endReplaceGroup()
                // Box node: measure policy, composition locals, key hash and modifier.
                val measurePolicy = B.u_2.e(Alignment.Center, false)
                val keyHash = r.compoundKeyHash
                val locals = r.currentCompositionLocalMap
                // The Box itself gets the plain Modifier; the remembered shape is chained only
                // into the image's modifier below.
                val modifier = Lb.b_2.N(r, e)
                val factory = E0.i_2.b
                r.startReusableNode()
                if (r.inserting) {
                    r.createNode(factory)
                } else {
                    r.useNode()
                }
                T.s_2.P(r, measurePolicy, E0.i_2.f)
                T.s_2.P(r, locals, E0.i_2.e)
                val setKeyHash = E0.i_2.i
                if (r.inserting || r.rememberedValue() != keyHash) {
                    Outlines.updateKeyHash(keyHash, r, keyHash, setKeyHash)
                }
                T.s_2.P(r, modifier, E0.i_2.c)
                // The builder settings match those PreloadMediaCoroutine uses, with the frame's
                // media set in c and f and passed to d before a() builds the request.
                val builder = I4.g_2(context)
                val url = slot.media
                builder.c = url
                builder.f = url
                builder.u = 1
                builder.s = 3
                builder.v = 1
                builder.o = (r.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as androidx.lifecycle.LifecycleOwner).h()
                builder.g = z4.D_2()
                builder.t = 1
                builder.d(url)
                val request = builder.a()
                val contentScale = C0.o_2.a
                y4.p_2.a(
                    request,
                    "media item preview",
                    Lb.b_2.s(
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.d_2.i(e, 68).u(shape),
                            4,
                        ),
                        I.e_2.a(8),
                    ),
                    contentScale,
                    r,
                    1572912,
                    952,
                )
                // endNode closes the Box before endReplaceGroup closes the branch group, mirroring
                // the order they were opened.
                r.endNode()
                r.endReplaceGroup()
            }
        }
        return Unit
    }
}
