/*
 * Accessibility delegate for a TextInputLayout's field that merges the layout's text, hint,
 * placeholder, error and counter data into one node description. The original delegate initialises
 * the node first; this code then overrides text, hint, label and traversal links, max length and
 * error, and finally hands the wrapper, and later each event, to the object returned by M.b().
 */
package textinput;

import accessibility.NodeInfoWrapper;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import viewcompat.AccessibilityDelegateBase;

import widget.CompatTextView;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateBase {

    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper wrapper) {
        // The original delegate fills the node first so the values set below replace its defaults.
        View.AccessibilityDelegate accessibilityDelegate = this.originalDelegate;
        AccessibilityNodeInfo info = wrapper.info;
        accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, info);
        TextInputLayout inputLayout = this.inputLayout;
        EditText editText = inputLayout.getEditText();

        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = inputLayout.getHint();
        CharSequence error = inputLayout.getError();
        CharSequence placeholderText = inputLayout.getPlaceholderText();
        int counterMaxLength = inputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = inputLayout.getCounterOverflowDescription();
        boolean isTextEmpty = TextUtils.isEmpty(text);
        boolean isEmpty = !TextUtils.isEmpty(hint) ? false : true;
        boolean suppressPlaceholder = inputLayout.e1;
        boolean isEmpty2 = !TextUtils.isEmpty(error) ? false : true;
        CharSequence hintWithPlaceholder = null;
        boolean hasError;
        // An error is reported when either the error text or the counter overflow description is
        // non-empty.
        if (isEmpty2 && TextUtils.isEmpty(counterOverflowDescription)) {
            hasError = false;
        } else {
            hasError = true;
        }
        String hintText;
        if (!isEmpty) {
            hintText = hint.toString();
        } else {
            hintText = "";
        }
        StartIconContainer start = inputLayout.L;
        View prefixView = start.prefixTextView;
        boolean prefixVisible;
        if (prefixView.getVisibility() == 0) {
            prefixVisible = true;
        } else {
            prefixVisible = false;
        }
        // Reading order puts the field after the prefix when it is visible, otherwise after the
        // start icon.
        if (prefixVisible) {
            info.setLabelFor(prefixView);
            info.setTraversalAfter(prefixView);
        } else {
            info.setTraversalAfter(start.startIconView);
        }

        // Text wins over hint; with empty text and a hint, the node reads hint and placeholder
        // joined by a comma, e.g. Amount, 0.00, unless e1 is set; with neither, the placeholder
        // alone is used.
        if (!isTextEmpty) {
            wrapper.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            wrapper.setText(hintText);
            if (!suppressPlaceholder && placeholderText != null) {
                hintWithPlaceholder = (((CharSequence) (hintText)) + ", ") + placeholderText;
                wrapper.setText(hintWithPlaceholder);
            }
        } else if (placeholderText != null) {
            wrapper.setText(placeholderText);
        }

        if (!TextUtils.isEmpty(hintText)) {
            int version = Build.VERSION.SDK_INT;
            // Below API 26 there is no separate hint field, so the hint is folded into the text:
            // text abc and hint Name give abc, Name; with empty text the hint alone replaces any
            // placeholder set above.
            if (version >= 26) {
                wrapper.setHintText(hintText);
            } else {
                if (!isTextEmpty) {
                    hintText = ((CharSequence) text) + ", " + hintText;
                }

                wrapper.setText(hintText);
            }

            if (version >= 26) {
                info.setShowingHintText(isTextEmpty);
            } else {
                wrapper.setBooleanProperty(4, isTextEmpty);
            }
        }

        int maxLength;
        // A max length is exposed only when the text has exactly reached the counter limit: a
        // limit of 10 reports 10 at length 10 and -1 at length 9.
        if (text != null && text.length() == counterMaxLength) {
            maxLength = counterMaxLength;
        } else {
            maxLength = -1;
        }

        info.setMaxTextLength(maxLength);
        if (hasError) {
            // With no error text, the counter overflow description stands in as the error.
            if (isEmpty2) {
                error = counterOverflowDescription;
            }

            info.setError(error);
        }

        CompatTextView labelView = inputLayout.T.y;
        if (labelView != null) {
            info.setLabelFor(labelView);
        }

        inputLayout.M.b().n(wrapper);
    }

    @Override
    public final void onAccessibilityEvent(View view, AccessibilityEvent event) {
        super.onAccessibilityEvent(view, event);
        this.inputLayout.M.b().o(event);
    }
}
