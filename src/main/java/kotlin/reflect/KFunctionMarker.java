/*
 * A second member-free subtype of KFunctionDescriptor, kept as a distinct type.
 */
package kotlin.reflect;

public interface KFunctionMarker extends KFunctionDescriptor {
}
