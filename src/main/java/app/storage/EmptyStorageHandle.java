/*
 * PaywallViewModel implementation that adds no fields or methods.
 */
package app.storage;

public final class EmptyStorageHandle implements PaywallViewModel {
}
