/*
 * Empty marker interface; it declares no methods to implement.
 */
package app.paywall;

public interface FlowState {
}
