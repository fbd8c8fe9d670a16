package app.billing3;

/**
 * Marker for billing events about the connection. It declares no members.
 */
public interface ConnectionEvent extends BillingEvent {
}
