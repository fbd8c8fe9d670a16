/*
 * Screen action carrying a template id string, printed as Paywall(templateId=...).
 */
package reels

data class PaywallAction(val templateId: String) : ScreenAction {
    override fun toString(): String = "Paywall(templateId=$templateId)"
}
