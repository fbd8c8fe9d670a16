/*
 * Wraps one of two deferred jobs as a no-argument function, chosen by mode. Mode 0 resolves a
 * class descriptor against the receiver's parent node using adjusted type attributes. Any other
 * mode hands a function and a callback to a dispatcher. The untyped fields are cast to what each
 * mode needs only when invoke runs.
 */
package app.classid

import app.audio.ComposeNode
import core.TypeAttributesContext
import descriptor.ClassEntry
import descriptor.DefaultType
import dispatch.Callback
import dispatch.Dispatcher
import symbols.ClassDescriptor
import symbols.ClassifierDescriptor
import androidx.compose.ui.unit.LayoutDirection

class ComputeAction(
    private val receiver: Any?,
    private val typeParameter: Any?,
    private val attributes: Any?,
    private val typeOwner: Any?,
    private val context: Any?,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // The receiver's parent must be a non-null ComposeNode, or this cast throws.
                val node: ComposeNode = (receiver as ComposeNode).parent as ComposeNode
                val classifier: ClassifierDescriptor? = (typeOwner as ClassEntry).classifier()
                // A null classifier leaves defaultType null in the copied attributes.
                val defaultType: DefaultType? = classifier?.defaultType()
                val base: JavaTypeAttributes = attributes as JavaTypeAttributes
                val attrs = base.copy(defaultType = defaultType).withRaw((context as TypeAttributesContext).isRaw())
                node.resolve(typeParameter as ClassDescriptor, attrs)
            }
            else -> {
                val function = typeParameter as Function0<*>
                val callback = attributes as Callback
                (receiver as Dispatcher).schedule(function, callback, typeOwner as String, context as LayoutDirection)
                // Scheduling returns Unit, so only mode 0 yields a value.
                Unit
            }
        }
    }
}
