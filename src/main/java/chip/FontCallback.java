/*
 * Font retrieval callback whose reaction depends on kind. With kind 0 the owner is a Chip: a
 * retrieved font makes the chip re-apply its text, request layout and redraw, and a failure is
 * ignored. With any other kind the owner is an AllocateBuffersContinuation. That owner is marked
 * sizeDirty and, if delegateRef yields a frame, the frame is told its text size changed and is
 * invalidated. On success this second case is skipped when the font resolved synchronously.
 */
package chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.drawable.AllocateBuffersContinuation;
import app.drawable.DecodedFrame;
import app.fonts.FontRetrievalCallback;

public final class FontCallback extends FontRetrievalCallback {
    public final int kind;
    public final Object owner;

    /**
     * owner must match kind, a Chip for 0 and an AllocateBuffersContinuation otherwise, or the
     * casts in the callbacks throw.
     */
    public FontCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private void applyTypeface(int i) {
    }

    @Override // app.fonts.FontRetrievalCallback
    public final void onFontRetrievalFailed(int i) {
        switch (this.kind) {
            case 0:
                break;
            default:
                AllocateBuffersContinuation allocateBuffersContinuation = (AllocateBuffersContinuation) this.owner;
                // The flag is set even when no frame is reachable, so the size is recomputed later
                // regardless.
                allocateBuffersContinuation.sizeDirty = true;
                // When delegateRef yields null, only the dirty flag changes.
                DecodedFrame decodedFrame = (DecodedFrame) allocateBuffersContinuation.delegateRef.get();
                if (decodedFrame != null) {
                    // The frame is cast to BuildTemplatesState, so any other DecodedFrame type
                    // throws ClassCastException here.
                    BuildTemplatesState buildTemplatesState = (BuildTemplatesState) decodedFrame;
                    buildTemplatesState.onTextSizeChange();
                    buildTemplatesState.invalidateSelf();
                }
                break;
        }
    }

    @Override // app.fonts.FontRetrievalCallback
    public final void onFontRetrieved(Typeface typeface, boolean resolvedSynchronously) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.owner;
                // chip.O is dereferenced without a check, so it must be non-null when a font
                // arrives.
                BuildTemplatesState buildTemplatesState = chip.O;
                // Re-applies either the stored displayText, when hasDisplayText is set, or the
                // chip's current text; requestLayout and invalidate then make the chip re-measure
                // and redraw.
                chip.setText(buildTemplatesState.hasDisplayText ? buildTemplatesState.displayText : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A synchronous resolution returns at once with no dirty flag and no redraw; only
                // fonts that arrive later trigger them.
                if (resolvedSynchronously) {
                    return;
                }
                AllocateBuffersContinuation allocateBuffersContinuation = (AllocateBuffersContinuation) this.owner;
                allocateBuffersContinuation.sizeDirty = true;
                DecodedFrame decodedFrame = (DecodedFrame) allocateBuffersContinuation.delegateRef.get();
                if (decodedFrame != null) {
                    BuildTemplatesState buildTemplatesState2 = (BuildTemplatesState) decodedFrame;
                    buildTemplatesState2.onTextSizeChange();
                    buildTemplatesState2.invalidateSelf();
                    return;
                }
                return;
        }
    }
}
