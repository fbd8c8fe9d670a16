package app.export

// ExportViewModel's lines of its page API (app.core.BaseViewModel, which no file holds), not built (README):
// the view model runs on base.BaseViewModel's store instead, whose effectMapper, stateMapper, effectChannel and
// initialEffect stand for loadFunction and combinedState. The message handler, the dismiss callback and the
// toolbar factory name classes no file holds.

internal object ExportViewModelRoles {
    public override val loadFunction = ProductQuery(this, 0).memoize()
    public override val messageHandler = MessageNotifier(this, 2)
    private val callback = ProductQuery(this, 1)
    /**
     * The first page is TemplatePage when templateId is set, otherwise BlankPage; the second is
     * always SecondPage.
     */
    public override val combinedState = combinePages(
        loadFunction(if (templateId != null) TemplatePage(templateId) else BlankPage) as Page,
        loadFunction(SecondPage) as Page,
    )

    public override fun getDismissCallback() = callback
    public override fun getFactory() =
        ToolbarSlot
}
