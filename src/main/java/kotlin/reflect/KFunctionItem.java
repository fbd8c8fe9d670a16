/*
 * Empty subtype of KFunctionDescriptor that adds no members of its own.
 */
package kotlin.reflect;

public interface KFunctionItem extends KFunctionDescriptor {
}
