/*
 * Maps a kind number to a fixed value: a short log or status message, Unit, or the default sign-in
 * colors, icons and texts.
 */
package app.editor.action

import app.signin.style.ColorSlots
import app.signin.style.SignInColorDefaults
import app.signin.style.SignInIconDefaults
import app.signin.style.SignInTextDefaults

class ValueSupplier(val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // Kinds 0 and 1 are the warnings EntityDrawJobFactory logs for a missing mesh and a
            // missing material.
            0 -> "No mesh"
            1 -> "No material"
            2 -> Unit
            3 -> Unit
            7 -> "Drop frame"
            8 -> "Start"
            9 -> "Failed to load fonts"
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> "Failed to send email"
            14 -> Unit
            15 -> Unit
            16 -> SignInColorDefaults.defaultColorScheme()
            17 -> SignInIconDefaults.defaultIcons()
            18 -> SignInTextDefaults.defaultTexts()
            // Kind 19 wraps the same default scheme that kind 16 returns in ColorSlots.
            19 -> ColorSlots(SignInColorDefaults.defaultColorScheme())
            21 -> ""
            // Kinds 4 to 6, 20 and 22 to 27 are in ValueSupplierRoles.kt (their classes are not built yet).
            4, 5, 6, 20, 22, 23, 24, 25, 26, 27 -> throw NoWhenBranchMatchedException()
            // Any kind not named above, such as 29 or -1, falls through to "Have internet".
            28 -> "Awaiting internet"
            else -> "Have internet"
        }
    }
}
