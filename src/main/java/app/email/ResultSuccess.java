/*
 * Result value carrying whether the user is new. Equality and hashing depend only on isNewUser, so
 * two results with the same flag are interchangeable.
 */
package app.email;

import strings.HashUtils;

public final class ResultSuccess implements ContinuationCallback {
    public final boolean isNewUser;

    public ResultSuccess(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultSuccess)) {
            return false;
        }
        return this.isNewUser == ((ResultSuccess) obj).isNewUser;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isNewUser);
    }

    public final String toString() {
        boolean newUser = this.isNewUser;
        StringBuilder sb = new StringBuilder("ResultSuccess(isNewUser=");
        // The flag and the closing parenthesis are appended after the class-name prefix.
        return HashUtils.appendClosing(sb, newUser, ")");
    }
}
