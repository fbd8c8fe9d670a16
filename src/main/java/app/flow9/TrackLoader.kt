package app.flow9

/**
 * What the graph's index 135 hands the music picker: MusicSource, which loads a picked track.
 * FeatureFactory casts it to FlowSession, MusicViewModel takes it as TrackMediaLoader.
 */
interface TrackLoader

typealias FlowSession = TrackLoader
typealias TrackMediaLoader = TrackLoader
