package packet

/**
 * What a decoder takes in: one demuxed sample. The codec reads it as an [app.buffer.DataPacket].
 */
interface InputPacket
