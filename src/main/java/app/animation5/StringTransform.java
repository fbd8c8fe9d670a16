/*
 * Declares a single-method contract that turns one string into another.
 */
package app.animation5;

public interface StringTransform {
    String apply(String original);
}
