/*
 * Serialization target holding one boolean from a network response. Its constructor accepts the
 * value only when a bitmask marks the field as seen, and equals, hashCode and toString all derive
 * from that single flag.
 */
package app.network.response;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class TrialAllowed {
    public final boolean trialAllowed;

    /**
     * Bit 0 of seenFields must be set for trialAllowed to be taken; otherwise the missing field is
     * thrown.
     */
    public TrialAllowed(int seenFields, boolean trialAllowed) {
        // Only bit 0 is tested, so other bits are ignored: seenFields 3 passes because 3 & 1 is 1,
        // while 2 fails because 2 & 1 is 0.
        if (1 == (seenFields & 1)) {
            this.trialAllowed = trialAllowed;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, TrialAllowedSerializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws, so this line is not reached; it ends the branch
            // so the final field counts as assigned on every path that returns.
            throw null;
        }
    }

    public final boolean getTrialAllowed() {
        return this.trialAllowed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TrialAllowed)) {
                return false;
            }
            if (this.trialAllowed != ((TrialAllowed) obj).trialAllowed) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.trialAllowed);
    }

    @Override
    public String toString() {
        return "TrialAllowed(trialAllowed=" + this.trialAllowed + ")";
    }
}
