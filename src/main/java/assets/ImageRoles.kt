package assets

import app.analytics.tasks.MultiPlugin

// Moved from Image's companion: MultiPlugin has no kind 19 and stays out.
val DEFAULT = MultiPlugin(19)
