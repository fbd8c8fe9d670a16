package media.codec

import app.functional.Raised

/**
 * What a decoder does for its caller: a packet goes in, the next decoded output is dequeued into
 * a frame the caller hands over, and that frame is handed back once used. Each call answers
 * Right(Unit), or Left with the step's error (app.output's DecoderSendPacketError,
 * DecoderReceiveFrameError, DecoderReleaseFrameError).
 */
interface Decoder<P, F> {
    /** Releases the codec buffer behind [frame]. */
    suspend fun onBlock(frame: F): Raised<Unit>

    /** Dequeues the next decoded output into [frame]. */
    suspend fun onNode(frame: F): Raised<Unit>

    /** Queues [packet] into the codec. */
    suspend fun onEdge(packet: P): Raised<Unit>

    /** Queues [packet] into the codec. */
    suspend fun onPort(packet: P): Raised<Unit>
}
