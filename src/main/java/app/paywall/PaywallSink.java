/*
 * Empty marker type; the state builders cast it to a concrete class.
 */
package app.paywall;

public interface PaywallSink {
}
