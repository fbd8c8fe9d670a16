package app.billing3;

/**
 * Marker for purchase-related billing events. It has no members.
 */
public interface PurchaseEvent extends BillingEvent {
}
