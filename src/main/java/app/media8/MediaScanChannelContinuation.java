/*
 * Coroutine frame for MediaScanLauncher.connect; its fields keep the channels, scanner connection,
 * label and last result across suspensions, and invokeSuspend re-enters connect with this frame.
 */
package app.media8;

import android.media.MediaScannerConnection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.channels.Channel;

public final class MediaScanChannelContinuation extends ContinuationImpl {
    public Channel channel;
    public MediaScannerConnection connection;
    public Channel inputChannel;
    public int label;
    public final MediaScanLauncher owner;
    public Object result;

    public MediaScanChannelContinuation(MediaScanLauncher mediaScanLauncher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mediaScanLauncher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resumption, so connect continues from this
        // frame instead of starting a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.connect(null, this);
    }
}
