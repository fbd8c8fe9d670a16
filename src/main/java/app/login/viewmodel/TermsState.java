/*
 * Empty interface with no methods, serving only as a shared type.
 */
package app.login.viewmodel;

public interface TermsState {
}
