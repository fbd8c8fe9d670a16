/*
 * Supplies a fixed value chosen by kind, and any kind not listed throws. Kinds 4 to 6 read the
 * encoder's log level and return a log message. Kind 20 gives a serializer for the sponsorship
 * model, and 22 to 27 give type descriptors that wrap a base type.
 */
package app.editor.action

// The kinds of ValueSupplier whose classes are not built yet (app.encoder.VideoEncoder, the serializer
// kinds 20 and 22 to 27 over app.types and ObjectInstanceSerializer); ValueSupplier.kt keeps the others.

import app.encoder.VideoEncoder
import app.serial.ObjectInstanceSerializer
import app.types.AltType
import app.types.BaseType
import app.types.EntryType
import app.types.GroupType
import app.types.ItemType
import app.types.ListType
import app.types.OptionalType
import app.unsplash.model.Sponsorship

class ValueSupplier(val kind: Int) : () -> Any {

    override fun invoke(): Any {
        val base = BaseType
        return when (kind) {
            4 -> {
                // The log level is read and discarded; the message string after it is the result.
                VideoEncoder.logLevel
                "Created input surface"
            }
            5 -> {
                VideoEncoder.logLevel
                "Signaled EOS"
            }
            6 -> {
                VideoEncoder.logLevel
                "Released"
            }
            // The serializer gets the model's full class name and an empty annotation list.
            20 -> ObjectInstanceSerializer(
                "com.landetia.android.app.unsplash.model.Sponsorship",
                Sponsorship,
                arrayOf<Annotation>(),
            )
            // Kinds 22 and 23 give equal descriptors, both optional over BaseType.
            22 -> OptionalType(base)
            23 -> OptionalType(base)
            24 -> OptionalType(AltType)
            25 -> ListType(ItemType)
            26 -> ListType(EntryType)
            27 -> ListType(GroupType)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
