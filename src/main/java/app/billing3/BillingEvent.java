/*
 * Empty marker type that billing messages such as UpdatePurchases implement.
 */
package app.billing3;

public interface BillingEvent {
}
