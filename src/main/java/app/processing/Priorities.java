/*
 * Three shared OnboardingReducer constants, built with arguments 0, 1 and 2 once at class load.
 */
package app.processing;

public abstract class Priorities {
    public static final OnboardingReducer LOW = new OnboardingReducer(0);
    public static final OnboardingReducer MEDIUM = new OnboardingReducer(1);
    public static final OnboardingReducer HIGH = new OnboardingReducer(2);
}
