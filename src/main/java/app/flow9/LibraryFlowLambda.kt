/*
 * Reads one entry from the repository's data store on invoke, using the optional file when present
 * and otherwise a preference key built from the fallback file's path.
 */
package app.flow9

import app.network2.Empty
import app.network2.FrameSource
import datastore.readKey
import datastore.readValue
import app.files.DataStoreRepository
import preferences.PreferenceKey
import obsalin.ObsaLinFile

class LibraryFlowLambda(
  private val repository: DataStoreRepository,
  private val obsaLin: ObsaLinFile?,
  private val fallbackAsset: ObsaLinFile
) {
  suspend fun invoke(trigger: Unit, dispatcher: FrameSource) {
    // With an Empty frame source, nothing is read.
    if (dispatcher != Empty) {
      if(obsaLin != null) {
        repository.dataStore.readValue(obsaLin)
      } else {
        repository.dataStore.readKey(PreferenceKey(fallbackAsset.path))
      }
    }
  }
}
