/*
 * Marker subtype of BillingEvent with no members, for product messages.
 */
package app.billing3;

public interface ProductEvent extends BillingEvent {
}
