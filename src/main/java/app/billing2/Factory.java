/*
 * Contract for building an InsetState from two string arguments.
 */
package app.billing2;

public interface Factory {
    InsetState create(String str, String str2);
}
