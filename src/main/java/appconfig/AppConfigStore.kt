package appconfig

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The preferences file that holds the app's own settings (first launch, onboarding, the device's
 * backend id and token, counters).
 */
interface AppConfigStore : DataStore<Preferences>
