/*
 * Callback contract with four entry points: two take a DataFrame and two take an InputPacket, each
 * paired with a framesource step, continuation or wrapper, and each returns an untyped result.
 */
package app.output;

import app.frame2.DataFrame;
import packet.InputPacket;

import app.framesource.CollectStreamContinuation;
import app.framesource.DecodeStep;
import app.framesource.ProcessStreamContinuation;
import app.framesource.ResultWrapper;

public interface ResultVisitor {
   Object onBlock(DataFrame frame, DecodeStep step);

   Object onEdge(DataFrame frame, ProcessStreamContinuation continuation);

   Object onNode(InputPacket packet, CollectStreamContinuation continuation);

   Object onPort(InputPacket packet, ResultWrapper wrapper);
}
