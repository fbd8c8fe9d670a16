// reels.DispatchLambda's kinds 3, 5, 6, 7, 8 and the else (12), not built: they wait on kotlin-reflect's short
// names, an AssetCatalog with lazy path and font maps, an Answer in the questions' data (this version's hold
// AnswerWithText) and EditorFlags, which no file defines.
package reels

import android.opengl.EGLConfig
import android.opengl.EGLDisplay
import app.templates.AssetCatalog
import app.category.Answer
import app.category.MultiChoiceQuestion
import app.category.SingleChoiceQuestion
import com.landetia.android.app.core.model.datatypes.AssetPath
import com.landetia.android.app.core.model.datatypes.Uri
import app.datatypes.Uri2
import app.editor5.EditorViewModel2
import app.editor5.UpdateTrimResult
import app.exitdialog.ContextTag
import app.exitdialog.RenderOptions
import flags.EditorFlags
import app.config.attributes.EglConfig
import app.egl.TemplateLoader
import paywall.ui.ShowMediaPicker
import app.obsalin.ObsaLin
import trim.serializer.TrimResult
import java.net.URLDecoder

        /**
         * Each branch casts input and target to the types its kind expects, so a kind paired with
         * the wrong objects fails with a ClassCastException; kind 5 and the else branch only act
         * and return Unit.
         */
        when (kind) {
            3 -> {
                var type = input as Cl.F_2?
                val owner = target as Qk.B_2
                if (type != null) {
                    // A non-null type goes through owner.l().j with INVARIANT only when
                    // owner.L.a.f() is false; a null input, or a true result there, returns the
                    // input unchanged.
                    if (!owner.L.a.f()) {
                        type = owner.l().j(type, Cl.k0_2.INVARIANT) as Cl.F_2
                    }
                }
                return type
            }
            5 -> {
                // A null descriptor throws before target's c.c is called, so c.c only ever sees a
                // non-null value.
                val descriptor = input as Nk.d_2?
                if (descriptor == null) {
                    throw IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null")
                }
                (target as Xk.a_2).c.c(descriptor)
                return Unit
            }
            6 -> {
                val answer = input as Answer
                // indexOf compares with the answers' equals and returns the first equal answer's
                // position, or -1 when the answer is not in the list.
                return (target as MultiChoiceQuestion).data.answers.indexOf(answer)
            }
            7 -> {
                val answer = input as Answer
                // Works as kind 6 does, on a single-choice question's answers: -1 when the answer
                // is absent.
                return (target as SingleChoiceQuestion).data.answers.indexOf(answer)
            }
            8 -> {
                val path = input as AssetPath
                // pathMap.value is read on every call and looked up by the path's string, so later
                // changes to the map are seen.
                val mapped = (target as AssetCatalog).pathMap.value[path.value]
                // An unmapped path comes back as the same object; with "a" mapped to "b",
                // AssetPath "a" becomes AssetPath.from("b").
                return if (mapped != null) AssetPath.from(mapped) else path
            }
            else -> {
                val value = input as Boolean
                (target as EditorFlags?)?.enabled = value
                return Unit
            }
        }
