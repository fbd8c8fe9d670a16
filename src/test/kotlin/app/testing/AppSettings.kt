package app.testing

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import appconfig.AppConfigDataStore
import kotlinx.coroutines.runBlocking

/**
 * Empties the app's settings file, which is one store for the process (its delegate keeps the first one made): a test
 * that writes it (the main screen's dashboard marks the onboarding passed there, which sends a later test's splash to
 * main) leaves it empty at its end.
 */
fun clearAppConfig() = runBlocking<Unit> { AppConfigDataStore(ApplicationProvider.getApplicationContext()).edit { it.clear() } }
