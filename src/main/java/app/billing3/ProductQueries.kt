/*
 * Exposes one shared ProductQuery, created when ProductQueries is first accessed.
 */
package app.billing3

public object ProductQueries {
	public val query: ProductQuery = ProductQuery()
}
