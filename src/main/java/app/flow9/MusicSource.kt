package app.flow9

import app.repository.TrackRepository

/**
 * Both resolvers cast musicRepository to MediaDataSource2, so anything else throws there.
 */
class MusicSource(val musicRepository: TrackRepository): TrackLoader
