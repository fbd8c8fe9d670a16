/*
 * Empty marker interface with no members to implement.
 */
package paywall.ui;

public interface OnboardingStep {
}
