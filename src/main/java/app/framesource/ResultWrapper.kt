package app.framesource

import app.functional.Left
import app.functional.Right
import app.output.RenderOutput
import app.scope.BitFlags
import app.buffer.DataPacket
import app.util3.FailureException
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import packet.InputPacket
import packet.PacketFlag

class ResultWrapper(private val source: DecodePipeline, private val flag: Ref.BooleanRef, private val sink: FlowCollector<Any?>) {
    suspend fun invoke(packet: InputPacket): InputPacket {
        // A packet that is not a DataPacket throws ClassCastException here, before the flag is
        // written or the sink is called.
        val input = packet as DataPacket

        // The flag is set when the packet does not carry bit 4
        val check = PacketFlag(1 shl 4)
        val endOfStreamFlag = BitFlags.has(input.flags, check)
        flag.element = endOfStreamFlag.not()

        val decoder = source.decoder
        val result = decoder.onPort(packet)

        // Failures are wrapped in a DecoderError before being handed to the sink
        val wrapped = when (result) {
            is Right -> Right(result.value)
            is Left -> Left(DecoderError(result.value as RenderOutput))
            else -> throw FailureException(0)
        }

        sink.emit(wrapped)
        // The input packet is returned unchanged once the sink has received the result.
        return packet
    }
}
