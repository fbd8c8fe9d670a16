/*
 * Keeps a TextInputLayout in step with edits to its EditText: after each change it updates the
 * layout and, when the text loses lines, resets the field's minimum height. The line count is
 * taken at construction and refreshed on each change, so the first edit is compared against the
 * initial count.
 */
package textinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;

import viewcompat.ViewSupport;

public final class EditTextLineWatcher implements TextWatcher {

    public final TextInputLayout inputLayout;
    public final EditText editText;
    public int lastLineCount;

    public EditTextLineWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.inputLayout = textInputLayout;
        this.editText = editText;
        this.lastLineCount = editText.getLineCount();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TextInputLayout inputLayout = this.inputLayout;
        inputLayout.u(!inputLayout.k1, false);
        if (inputLayout.U) {
            inputLayout.n(editable);
        }

        if (inputLayout.f0) {
            inputLayout.v(editable);
        }

        EditText editText = this.editText;
        int lineCount = editText.getLineCount();
        int lastLineCount = this.lastLineCount;
        // Acts only when the count changed. Going from 3 lines to 2 sets the minimum height to d1
        // if it differs; going from 2 to 3 leaves the height alone; either way the new count is
        // stored for the next edit.
        if (lineCount != lastLineCount) {
            if (lineCount < lastLineCount) {
                Field cachedField = ViewSupport.cachedField;
                int minimumHeight = editText.getMinimumHeight();
                int targetHeight = inputLayout.d1;

                if (minimumHeight != targetHeight) {
                    editText.setMinimumHeight(targetHeight);
                }
            }

            this.lastLineCount = lineCount;
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
