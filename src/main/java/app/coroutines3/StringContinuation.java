/*
 * Resumes TemplateRepository.loadAsset and turns its String result into an AssetPath, or null when
 * the string is null.
 */
package app.coroutines3;

import app.datatypes.AssetPath;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TemplateRepository owner;

    public StringContinuation(TemplateRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        Object findPreviewPath = this.owner.loadAsset(this);
        // If loadAsset suspends again, the marker is passed up unchanged so the caller suspends
        // too.
        if (findPreviewPath == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return findPreviewPath;
        }
        String str = (String) findPreviewPath;
        // For example "a/b.png" is wrapped as new AssetPath("a/b.png").
        return str != null ? new AssetPath(str) : null;
    }
}
