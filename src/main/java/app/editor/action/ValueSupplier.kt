package app.editor.action

import app.encoder.VideoEncoder
import app.serial.ObjectInstanceSerializer
import app.signin.style.ColorSlots
import app.signin.style.SignInColorDefaults
import app.signin.style.SignInIconDefaults
import app.signin.style.SignInTextDefaults
import app.types.AltType
import app.types.BaseType
import app.types.EntryType
import app.types.GroupType
import app.types.ItemType
import app.types.ListType
import app.types.OptionalType
import app.unsplash.model.Sponsorship

/**
 * Builds the value for a numeric kind, such as a log message or a default object. Kinds 0 and 1
 * are the warnings from EntityDrawJobFactory.
 */
class ValueSupplier(val kind: Int) : () -> Any {

    override fun invoke(): Any {
        val base = BaseType
        // Several kinds return Unit instead of a message. Any kind above 28 falls through to "Have
        // internet".
        return when (kind) {
            0 -> "No mesh"
            1 -> "No material"
            2 -> Unit
            3 -> Unit
            4 -> {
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
            7 -> "Drop frame"
            8 -> "Start"
            9 -> "Failed to load fonts"
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> "Failed to send email"
            14 -> Unit
            15 -> Unit
            16 -> SignInColorDefaults.create()
            17 -> SignInIconDefaults.create()
            18 -> SignInTextDefaults.create()
            19 -> ColorSlots(SignInColorDefaults.create())
            // The serializer is given the fully qualified class name as a string and an empty
            // annotation array.
            20 -> ObjectInstanceSerializer(
                "com.landetia.android.app.unsplash.model.Sponsorship",
                Sponsorship,
                arrayOf<Annotation>(),
            )
            21 -> ""
            22 -> OptionalType(base)
            23 -> OptionalType(base)
            24 -> OptionalType(AltType)
            25 -> ListType(ItemType)
            26 -> ListType(EntryType)
            27 -> ListType(GroupType)
            28 -> "Awaiting internet"
            else -> "Have internet"
        }
    }
}
