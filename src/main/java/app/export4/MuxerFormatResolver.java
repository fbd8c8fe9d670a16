/*
 * Two-argument suspend lambda, started with a ResourceScope, that creates the temporary output
 * file for an export. It reads the muxer format value from the captured CodecConfiguration and
 * maps it to a file extension. It then returns whatever the manager's
 * tempFilesManager.createTempFile gives for that extension. Calling invoke builds a new instance
 * with the given continuation through create and runs it at once.
 */
package app.export4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.format.StringFormatter;
import arrow.fx.coroutines.ResourceScope;

public final class MuxerFormatResolver extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Supplies tempFilesManager, which creates the file once the extension is known.
     */
    public final DefaultExportManager manager;
    /**
     * Read only in invokeSuspend, through getFormat().getValue().
     */
    public final CodecConfiguration config;

    public MuxerFormatResolver(DefaultExportManager m, CodecConfiguration c, Continuation continuation) {
        super(2, continuation);
        manager = m;
        config = c;
    }

    @Override
    public Continuation create
            (Object value, Continuation continuation) {
        // The ResourceScope value is dropped; the new instance keeps only the captured manager and
        // config.
        return new MuxerFormatResolver
                (manager, config, continuation);
    }

    @Override
    public Object invoke(Object v1, Object v2) {
        // v1 must be a ResourceScope, otherwise the cast throws. Its value is not stored in the
        // new instance.
        return ((MuxerFormatResolver)
                create((ResourceScope) v1, ((Continuation) v2)))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object oi) {
        // A failed result is thrown before any file is created.
        ResultKt.throwOnFailure(oi);
        // picks the temp file extension for the configured muxer format
        int format = this.config.getFormat().getValue();
        DefaultExportManager exportManager = this.manager;
        String ext;
        // The value 0 gives "mp4" and 1 gives "webm". Any other value, for example 2, throws
        // instead of creating a file.
        if (format == 0) {
            ext = "mp4";
        } else {
            if (format != 1) {
                // The message is "Unsupported muxer format: " followed by StringFormatter.concat
                // applied to the value with the prefix "MuxerOutputFormat(value=" and the suffix
                // ")".
                throw new
                        IllegalStateException
                        (("Unsupported muxer format: "
                                + StringFormatter.concat(format, "MuxerOutputFormat(value=", ")")).
                                toString());
            }
            ext = "webm";
        }
        // Reached only for values 0 and 1. The file name and location are decided entirely by
        // tempFilesManager.
        return exportManager.tempFilesManager.createTempFile(ext);
    }

}
