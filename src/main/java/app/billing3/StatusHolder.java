/*
 * Exposes an integer response code; ManualRetry implements it.
 */
package app.billing3;

public interface StatusHolder {
    int getStatus();
}
