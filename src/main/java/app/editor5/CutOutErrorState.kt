/*
 * Holds an optional cut-out error message as an editor action.
 */
package app.editor5

data class CutOutErrorState(val message: String? = null): EditorAction {
    override fun toString(): String = "CutOutError(message=$message)"
}
