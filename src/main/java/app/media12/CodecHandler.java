/*
 * Frame source and format provider that detaches from a CodecSession.
 */
package app.media12;

public interface CodecHandler extends FrameSource, FormatProvider {
   void detach(CodecSession session);
}
