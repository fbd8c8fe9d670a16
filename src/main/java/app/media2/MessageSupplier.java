/*
 * Returns a fixed value chosen by the variant number: a log or error message string, a kotlinx
 * serializer, an analytics TabShown event, or Unit, while some variants throw instead of
 * returning. Nothing is cached, so the variants that build objects create a new one on every
 * invoke.
 */
package app.media2;

import app.analytics.events2.EditorTab;
import app.analytics.events2.TabShown;

import app.files.image.ImageExtension;
import app.files.image.ImageSource;

import java.lang.annotation.Annotation;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ObjectSerializer;

import app.gif.decoder.DisposeMethod;

/**
 * One class serves many suppliers, and the case is fixed by variant at construction. Case 15 stands in
 * MessageSupplierRoles.java, which is not built (README).
 */
public final class MessageSupplier implements Function0 {
    /**
     * Read on every invoke; values 0 to 28 have their own cases, and anything else, including
     * negative numbers, falls to the default.
     */
    public final int variant;

    public MessageSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return "Image convert failed";
            case 1:
                return "Processing done!";
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return "Failed to send email";
            case 5:
                return "Release";
            case 6:
                // Builds a new enum serializer from the serial name and a fresh
                // DisposeMethod.values() array each time this variant runs.
                return EnumsKt.createSimpleEnumSerializer("com.landetia.android.app.media.library.gif.DisposeMethod", DisposeMethod.values());
            case 7:
                // Variants 7 and 11 never return a value: every invoke throws
                // IllegalStateException with the given message.
                throw new IllegalStateException("No BlurHashCache provided, use WithBlurHashCache{} ");
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return "Jobs count is < 0";
            case 11:
                throw new IllegalStateException("CompositionLocal ComposeRemoteAssetsRegistry is not present");
            case 12:
                return Unit.INSTANCE;
            case 13:
                return "All Released!";
            case 14:
                return "Complete. Finalizing";
            case 15:
                // The case not built yet (MessageSupplierRoles.java).
                throw new NoWhenBranchMatchedException();
            case 16:
                return "LocalActiveContentBounds value is required";
            case 17:
                // Variants 17 to 19 each create a new TabShown event for one EditorTab per call.
                return new TabShown(EditorTab.LiftMusic);
            case 18:
                return new TabShown(EditorTab.BelriLio);
            case 19:
                return new TabShown(EditorTab.MyLibrary);
            case 20:
                return EnumsKt.createSimpleEnumSerializer("com.landetia.android.app.files.api.image.ImageExtension", ImageExtension.values());
            case 21:
                // The empty Annotation array gives the object serializer no class annotations.
                return new ObjectSerializer("ImageSource.None", ImageSource.None.INSTANCE, new Annotation[0]);
            case 22:
                return "End of Stream";
            case 23:
                return "Started extractor";
            case 24:
                return "Finished";
            case 25:
                return "Failed makeCurrent";
            case 26:
                return "Failed setPresentationTime";
            case 27:
                return "Failed swapBuffers";
            case 28:
                return "Complete";
            // Variants outside 0 to 28 return Unit, as do variants 2, 3, 8, 9 and 12.
            default:
                return Unit.INSTANCE;
        }
    }
}
