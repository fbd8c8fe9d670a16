/*
 * Wraps one ResultHandler as a PickerRequest whose equality, hash code and text form all come from
 * that handler alone, so two requests with equal handlers behave as the same key.
 */
package app.ui3

import picker.ResultHandler

class MediaPickerArgs(@JvmField val onResult: ResultHandler) : PickerRequest {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MediaPickerArgs) {
            return false
        }
        if (onResult != other.onResult) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return onResult.hashCode()
    }

    override fun toString(): String {
        return "MediaPicker(onResult=" + onResult + ")"
    }
}
