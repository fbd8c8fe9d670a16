package app.flow9

import app.repository.TrackRepository

/**
 * A holder for the track repository whose updates are observed.
 *
 * @property repository The repository providing track updates.
 */
class MediaRepositoryHolder(
  val repository: TrackRepository
) : AssetStore

/** FeatureFactory and MusicViewModel take this holder as FlowToken. */
typealias AssetStore = FlowToken
