package app.network.response;

import com.landetia.android.app.components.network.backend.response.TrialAllowed$Companion;

import lm.m0_2;

import org.jetbrains.annotations.NotNull;

import s2.q_2;

/**
 * Value holder whose only field is trialAllowed; equality and hashCode depend on that field alone.
 */
@hm.j
public final class TrialAllowed {
    public final boolean trialAllowed;

    @NotNull
    public static final TrialAllowed$Companion Companion = new TrialAllowed$Companion();

    /**
     * Bit 0 of seenFields must be set for trialAllowed to be taken; otherwise m0_2.l gets the mask
     * and 1, and throw null ends construction if it returns.
     */
    public TrialAllowed(int seenFields, boolean trialAllowed) {
        if (1 == (seenFields & 1)) {
            this.trialAllowed = trialAllowed;
        } else {
            m0_2.l(TrialAllowedSerializer.descriptor, seenFields, 1);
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
        return q_2.j(new StringBuilder("TrialAllowed(trialAllowed="), this.trialAllowed, ")");
    }
}
