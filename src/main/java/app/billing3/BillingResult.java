package app.billing3;

/**
 * The result of a billing call that did not succeed, with its billing status code: Failure,
 * ManualRetryResult and Fatal.
 */
public interface BillingResult extends StatusHolder {
}
