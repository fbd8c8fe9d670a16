/*
 * Builds a log message only when invoked. The state chosen at construction selects the text, and
 * StringFormatter.join combines the pipeline's queueCapacity, "#" and that text.
 */
package app.cache.eviction;

import app.format.StringFormatter;
import app.framesource.DecodePipeline;
import kotlin.jvm.functions.Function0;

public final class ProcessingLogMessage implements Function0 {
    public final DecodePipeline frame;
    public final int state;

    public ProcessingLogMessage(DecodePipeline frame, int state) {
        this.state = state;
        this.frame = frame;
    }

    @Override
    public final Object invoke() {
        // 0 reports success and 1 reports failure; any other value, including a negative one,
        // reports the end of the stream.
        switch (this.state) {
            case 0:
                return StringFormatter.join(this.frame.queueCapacity, "#", " Processing Done!");
            case 1:
                return StringFormatter.join(this.frame.queueCapacity, "#", " Failed to process frames");
            default:
                return StringFormatter.join(this.frame.queueCapacity, "#", " Reached end of stream");
        }
    }
}
