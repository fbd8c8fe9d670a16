/*
 * Joins the attach, observe and full-listener callbacks into one type that has no members of its
 * own.
 */
package app.datetime;

public interface CombinedVisitor extends Attachable, ObservableVisitor, FullListener {
}
