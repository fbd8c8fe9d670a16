/*
 * Value object that carries an enabled flag. As an IdSource it reports the id it read from the
 * shared LOGGER factory when the instance was built. Equality, hashing and the text form depend
 * only on enabled.
 */
package app.playback2;

import app.ids.IdSource;
import strings.HashUtils;
import app.transition.TransitionLoaderFactory;

public final class PlaybackState implements IdSource {
   public static final TransitionLoaderFactory LOGGER = new TransitionLoaderFactory(PlaybackState.class);
   public final boolean enabled;
   public final int priority;

   public PlaybackState(boolean enabled) {
      this.enabled = enabled;
      this.priority = LOGGER.id;
   }

   /**
    * Returns the same stored value on every call; nothing is incremented.
    */
   public final int nextId() {
      return this.priority;
   }

   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof PlaybackState)) {
            return false;
         }

         PlaybackState state = (PlaybackState)other;
         if (this.enabled != state.enabled) {
            return false;
         }
      }

      return true;
   }

   public final int hashCode() {
      return Boolean.hashCode(this.enabled);
   }

   /**
    * Nothing is held that needs freeing, so release does nothing.
    */
   @Override
   public final void release() {
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("PlaybackState(enabled=");
      // The text is built by HashUtils.appendToString from the prefix above, the flag and a
      // closing parenthesis.
      return HashUtils.appendToString(builder, this.enabled, ")");
   }
}
