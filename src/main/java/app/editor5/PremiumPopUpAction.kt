/*
 * Scene action holding an export context and an optional premium template name for the premium
 * pop-up.
 */
package app.editor5

import app.export.ExportContext

data class PremiumPopUpAction(
    val exportContext: ExportContext,
    val premiumTemplate: String?
): SceneAction {
    override fun toString(): String =
        "PremiumPopUp(exportContext=$exportContext, premiumTemplate=$premiumTemplate)"
}
