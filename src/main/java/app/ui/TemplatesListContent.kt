/*
 * Fills a lazy list in a fixed order: a header item built from ContentLambda kind 0 with the UI
 * state and template state, then the items added by the passed builder, then a full-width spacer
 * as tall as the bottom content padding.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

class TemplatesListContent(
    private val state: TemplatesUiState,
    private val templateState: MutableState<*>,
    private val contentPadding: PaddingValues,
) : Function2<LazyListScope, Function1<LazyListScope, Unit>, Unit> {

    override fun invoke(templatesList: LazyListScope, list: Function1<LazyListScope, Unit>) {
        val contentLambda = ContentLambda(0, state, templateState)
        templatesList.item(content = composableLambdaInstance(1585869610, true, contentLambda))
        // The builder runs between the two item calls, so its items land between the header and
        // the footer.
        list(templatesList)
        val listItemContent = ListItemContent(contentPadding, 0)
        templatesList.item(content = composableLambdaInstance(186526867, true, listItemContent))
    }
}
