/*
 * Takes a boxed index and looks up the page that spans just that position in the stored
 * AnnotatedText. When a page is found and its text passes the y_2.E check, that text is handed to
 * the LinkSink. The three kind branches run identical code, so kind does not change the outcome.
 */
package app.login;

import app.richtext.AnnotatedText;
import app.richtext.PageContent;
import app.richtext.PageResult;
import app.ui.focus.LinkSink;

import hk.K_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.y_2;

public final class RemoveStaleLinkLambda implements Function1 {
    public final int kind;
    public final AnnotatedText source;
    public final LinkSink sink;

    public RemoveStaleLinkLambda(AnnotatedText annotatedText, LinkSink linkSink, int kind) {
        this.kind = kind;
        this.source = annotatedText;
        this.sink = linkSink;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Integer.
        int index = (Integer) obj;
        switch (this.kind) {
            case 0: {
                // The same index is passed as both start and end, so only pages at that one
                // position are asked for. A null result from K_2.N sends nothing.
                PageResult page = (PageResult) K_2.N(this.source.pagesBetween(index, index));
                if (page != null) {
                    PageContent content = (PageContent) page.content;
                    // Text is forwarded to the sink only when y_2.E returns false for it.
                    if (!y_2.E(content.text)) {
                        this.sink.accept(content.text);
                    }
                }
                break;
            }
            case 1: {
                PageResult page = (PageResult) K_2.N(this.source.pagesBetween(index, index));
                if (page != null) {
                    PageContent content = (PageContent) page.content;
                    if (!y_2.E(content.text)) {
                        this.sink.accept(content.text);
                    }
                }
                break;
            }
            default: {
                PageResult page = (PageResult) K_2.N(this.source.pagesBetween(index, index));
                if (page != null) {
                    PageContent content = (PageContent) page.content;
                    if (!y_2.E(content.text)) {
                        this.sink.accept(content.text);
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
