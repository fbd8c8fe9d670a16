/*
 * Single-method callback that receives a PipelineBuilder and a CodecController.
 */
package app.export4;

import app.media12.CodecController;
import pipeline.PipelineBuilder;

public interface SinkHandler {

    void handle(PipelineBuilder builder, CodecController state);
}
