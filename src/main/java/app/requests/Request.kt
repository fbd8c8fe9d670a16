package app.requests

import raw.CategoryTitle

/** A message a service asks the app to show the user (the Facebook session check's "logged out"). */
data class Request(val message: CategoryTitle) : app.work.Request
