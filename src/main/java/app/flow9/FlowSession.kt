package app.flow9

/**
 * What the graph's index 135 hands the music picker: MusicSource, which loads a picked track.
 */
interface FlowSession
