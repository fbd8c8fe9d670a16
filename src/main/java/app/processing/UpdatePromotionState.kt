/*
 * Event that replaces or appends a promotion entry by category in Ready, while Loading drops it.
 */
package app.processing

data class UpdatePromotionState(val promotionState: PromotionState) : ChannelForwarder
