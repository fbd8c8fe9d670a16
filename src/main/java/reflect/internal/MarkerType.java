/*
 * Empty marker interface with no members.
 */
package reflect.internal;

public interface MarkerType {
}
