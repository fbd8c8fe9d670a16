/*
 * Frame source and format provider that can attach to a CodecSession.
 */
package app.media12;

public interface CodecController extends FrameSource, FormatProvider {
   void attach(CodecSession session);
}
