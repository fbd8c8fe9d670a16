/*
 * Builds a new ReportBuilder on each call; instance is one shared factory.
 */
package app.lifecycle

import app.debugdump.ReportBuilder

internal class DefaultModelFactory : () -> ReportBuilder {
    override fun invoke(): ReportBuilder = ReportBuilder()

    companion object {
        val instance = DefaultModelFactory()
    }
}
