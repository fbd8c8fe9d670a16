/*
 * Holds a fixed set of twenty-two mood category names, built once when the Moods object is first
 * used.
 */
package music

import util.ListUtils

object Moods {
  /**
   * Names are passed to ListUtils.listOfValues in the order written; each is a CategoryName, so
   * its text reads Category(name=Happy).
   */
  val MOODS = ListUtils.listOfValues(
    CategoryName("Happy"),
    CategoryName("Beautiful"),
    CategoryName("Calm"),
    CategoryName("Summer"),
    CategoryName("Hopeful"),
    CategoryName("Dreamy"),
    CategoryName("Enthusiastic"),
    CategoryName("Travel"),
    CategoryName("Extreme"),
    CategoryName("Optimistic"),
    CategoryName("Lofi"),
    CategoryName("Inspirational"),
    CategoryName("Romantic"),
    CategoryName("Lounge"),
    CategoryName("Zen"),
    CategoryName("Run"),
    CategoryName("Gentle"),
    CategoryName("Motivation"),
    CategoryName("Friends"),
    CategoryName("Cardio"),
    CategoryName("Night"),
    CategoryName("Piano"),
  )
}
