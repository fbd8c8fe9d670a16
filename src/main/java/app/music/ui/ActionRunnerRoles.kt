/*
 * A zero-argument callback that runs one of several actions picked by caseIndex, reading its two
 * captured values, payload and source, by casting them to the types that case expects. Cases 0 and
 * 2 hand source to a function held in payload, case 1 sends a template selection to a handler, and
 * case 4 posts a purchase update on the billing manager's channel. The other cases build a value
 * from their two inputs and return it. Any index without its own branch, such as 3, 6 or 7, falls
 * to the last branch, and a value of the wrong type throws ClassCastException at its cast.
 */
package app.music.ui

import app.billing3.BillingManager
import app.billing3.PurchaseEvent
import app.billing.model.PurchaseUpdate
import app.templates.TemplateItem
import app.templates.ui.TemplateActionHandler
import app.ui.SelectTemplate
import events.channel.IntentResults as ActivityEffect
import app.ui.menu.MenuEntry
import com.landetia.android.app.presentation.MainActivity

// The cases of the merged ActionRunner that are not built (README): the music, template and menu callbacks (0-2), the
// purchase update post (4) and kotlinx-serialization's descriptor builders (5, 8, 9, else; run by the served library).
// ActionRunner.kt keeps case 6 and the scan log (7).
class ActionRunner(private val caseIndex: Int, private val payload: Any?, private val source: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            // The action is passed to the callback as it is; returning Unit gives every case a
            // value.
            0 -> {
                val block = payload as (MusicAction) -> Unit
                block(source as MusicAction)
                return Unit
            }
            1 -> {
                // Only the item's template goes on, wrapped in a SelectTemplate event.
                val template = (source as TemplateItem).template
                (payload as TemplateActionHandler).invoke(SelectTemplate(template))
                return Unit
            }
            2 -> {
                val block = payload as (MenuEntry) -> Unit
                block(source as MenuEntry)
                return Unit
            }
            4 -> {
                // The update is wrapped in a PurchaseEvent before it is posted.
                val channel = (payload as BillingManager).channel
                channel.post(PurchaseEvent(source as PurchaseUpdate))
                return Unit
            }
            5 -> {
                val serialName = payload as String
                val serializer = source as hm.h_2
                return W6.l_2.l(serialName, jm.d_2.c, emptyArray<jm.h_2>(), hm.g_2(serializer, 0))
            }
            8 -> {
                val serializer = payload as lm.D_2
                val serialName = source as String
                // A descriptor the serializer already holds is reused. Only when it is null is a
                // new one made, sized by the value count with one entry per constant name, so a
                // three-constant enum gives size 3 and three names.
                var descriptor: lm.o0_2? = serializer.c as lm.C_2?
                if (descriptor == null) {
                    val values = serializer.b as Array<Enum<*>>
                    val created = lm.C_2(serialName, values.size)
                    for (value in values) {
                        created.j(value.name, false)
                    }
                    descriptor = created
                }
                return descriptor
            }
            9 -> {
                val serialName = payload as String
                val serializer = source as lm.D_2
                return W6.l_2.l(serialName, jm.m_2.e, emptyArray<jm.h_2>(), kotlinx.coroutines.future.b_2(serializer, 3))
            }
            else -> {
                val descriptor = payload as jm.h_2
                val json = source as mm.d_2
                // Maps each accepted name to its element index, in the order the names are added.
                val namesMap = LinkedHashMap<String, Int>()
                // Names are lowercased only when the json's flag and the descriptor's kind both
                // match.
                val lowercaseNames = json.a.m && descriptor.kind == jm.k_2.c
                nm.t_2.p(descriptor, json)
                for (index in 0 until descriptor.e()) {
                    // Only an element with exactly one annotation of this type adds extra names;
                    // none or several give null and the element adds none here.
                    val jsonNames = descriptor.g(index).filterIsInstance<mm.t_2>().singleOrNull()
                    jsonNames?.names?.forEach { name ->
                        val key = if (lowercaseNames) name.lowercase() else name
                        nm.t_2.f(namesMap, descriptor, key, index)
                    }
                    // In lowercase mode each element's own name is also added, lowercased.
                    val elementName = if (lowercaseNames) descriptor.f(index).lowercase() else null
                    if (elementName != null) {
                        nm.t_2.f(namesMap, descriptor, elementName, index)
                    }
                }
                // An empty result is returned as emptyMap rather than as the built map.
                return if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }
        }
    }
}
