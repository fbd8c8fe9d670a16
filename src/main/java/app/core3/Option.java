/*
 * Combines Labeled and Keyed into one type without adding any members.
 */
package app.core3;

public interface Option extends Labeled, Keyed {
}
