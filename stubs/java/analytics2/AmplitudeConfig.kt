// Stand-in for the Amplitude SDK's configuration (Amplitude is not rebuilt): the application
// context and the plugins the app hands it.
package analytics2

import android.content.Context

class AmplitudeConfig(val context: Context, val plugins: Set<Any>)
