/*
 * Derives the layout of a fixed two-channel audio buffer from a duration, a sample rate and a
 * per-channel sample size, and computes every field once in the constructor. Equality and hashing
 * cover all eight fields in the same order. toString prints the duration and the buffer size
 * through their own formatters.
 */
package app.audio2;

import app.datatypes.ByteUnit;

import app.datatypes.DataSize;

import app.datatypes.DataSizes;

import app.util3.A_2;

public final class AudioProperties {
   public final long bufferSize;
   public final int channels;
   public final long duration;
   public final int frameSize;
   public final int frames;
   public final int sampleRate;
   public final int sampleSize;
   public final int samples;

   public AudioProperties(long duration, int sampleRate, int sampleSize) {
      int frameSize = sampleSize * 2;
      // frameSize is sampleSize times the two channels, and the frame count is the ceiling of the
      // duration value taken with DurationUnit.SECONDS times sampleRate. Example: a value of 0.5
      // at 44100 Hz with sampleSize 2 gives frameSize 4, 22050 frames and 88200 bytes for
      // DataSizes.toBytes.
      long bufferSize = DataSizes.toBytes(kotlin.math.MathKt.roundToInt(Math.ceil(kotlin.time.a_2.s(duration, kotlin.time.DurationUnit.SECONDS) * (double)sampleRate)) * frameSize, ByteUnit.BYTES);
      // frames is read back from bufferSize, clamped to int by toIntSaturated, and divided by
      // frameSize, so it counts whole frames only. A sampleSize of 0 makes frameSize 0, and this
      // division then throws.
      int frames = DataSize.toIntSaturated(bufferSize) / frameSize;
      this.sampleRate = sampleRate;
      this.channels = 2;
      this.sampleSize = sampleSize;
      this.duration = duration;
      this.frameSize = frameSize;
      this.bufferSize = bufferSize;
      this.frames = frames;
      this.samples = frames * 2;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      AudioProperties properties;
      if (this != other) {
         if (!(other instanceof AudioProperties)) {
            return false;
         }

         properties = (AudioProperties)other;
         if (this.sampleRate != properties.sampleRate) {
            return false;
         }

         if (this.channels != properties.channels) {
            return false;
         }

         if (this.sampleSize != properties.sampleSize) {
            return false;
         }

         // duration and bufferSize are compared through their helper calls rather than with ==,
         // while the other fields are plain int comparisons. The first mismatch returns false.
         if (!kotlin.time.a_2.g(this.duration, properties.duration)) {
            return false;
         }

         if (this.frameSize != properties.frameSize) {
            return false;
         }

         if (!A_2.a(this.bufferSize, properties.bufferSize)) {
            return false;
         }

         if (this.frames != properties.frames) {
            return false;
         }

         if (this.samples != properties.samples) {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public int hashCode() {
      // Combines the fields that equals checks, in the same order, with multiplier 31.
      int result = 0 + Integer.hashCode(this.sampleRate);
      result = result * 31 + this.channels;
      result = result * 31 + this.sampleSize;
      result = (result * 31 + Long.hashCode(this.duration));
      result = result * 31 + this.frameSize;
      result = (result * 31 + Long.hashCode(this.bufferSize));
      result = result * 31 + this.frames;
      return result * 31 + this.samples;
   }

   @Override
   public String toString() {
      String durationText = kotlin.time.a_2.u(this.duration);
      String bufferSizeText = DataSize.formatBytes(this.bufferSize);
      StringBuilder builder = new StringBuilder("AudioProperties(sampleRate=");
      builder.append(this.sampleRate);
      builder.append(", channels=");
      builder.append(this.channels);
      builder.append(", sampleSize=");
      builder.append(this.sampleSize);
      builder.append(", duration=");
      builder.append(durationText);
      builder.append(", frameSize=");
      builder.append(this.frameSize);
      builder.append(", bufferSize=");
      builder.append(bufferSizeText);
      builder.append(", frames=");
      builder.append(this.frames);
      builder.append(", samples=");
      builder.append(this.samples);
      builder.append(")");
      return builder.toString();
   }
}
