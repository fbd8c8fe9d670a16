/*
 * Marker subtype of BillingEvent with no members, for query messages.
 */
package app.billing3;

public interface QueryEvent extends BillingEvent {
}
