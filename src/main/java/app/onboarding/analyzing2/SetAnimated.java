/*
 * Goal action that carries one flag saying whether something is animated. It is compared by value,
 * so two actions with the same flag are equal and hash alike.
 */
package app.onboarding.analyzing2;

public final class SetAnimated implements GoalAction {
    public final boolean animated;

    public SetAnimated(boolean z) {
        this.animated = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetAnimated)) {
            return false;
        }
        return this.animated == ((SetAnimated)obj).animated;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.animated);
    }

    public final String toString() {
        // The text is built by HashUtils.appendValue from the prefix, the flag and a closing
        // parenthesis.
        return strings.HashUtils.appendValue(new StringBuilder("SetAnimated(animated="), this.animated, ")");
    }
}
