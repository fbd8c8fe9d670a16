/*
 * Holds an event name with the list of its deprecated parameter names.
 */
package app.analytics.events

class DeprecatedEvent(
  val eventName: String,
  var deprecateParams: ArrayList<String>
)
