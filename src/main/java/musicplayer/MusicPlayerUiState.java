/*
 * Immutable value holding a single isPlaying flag, with equality, hash and text all based only on
 * that flag.
 */
package musicplayer;

public final class MusicPlayerUiState {
    public final boolean isPlaying;

    public MusicPlayerUiState(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MusicPlayerUiState)) {
            return false;
        }
        MusicPlayerUiState otherState = (MusicPlayerUiState) other;
        return isPlaying == otherState.isPlaying;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the hash agrees with equals.
        return Boolean.hashCode(isPlaying);
    }

    @Override
    public final String toString() {
        return "MusicPlayerUiState(isPlaying=" + isPlaying + ")";
    }
}
