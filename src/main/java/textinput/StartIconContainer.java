/*
 * Horizontal strip at the start of a TextInputLayout holding a checkable start icon followed by a
 * prefix text view. The constructor reads styled attributes from the LensBuffer's TypedArray,
 * stores tint before any drawable so it applies at once, and adds the two children in that order.
 * updateVisibility shows the strip whenever either child shows. updatePrefixPadding derives the
 * prefix padding from the layout's EditText and runs on each icon visibility change and each
 * measure.
 */
package textinput;

import app.analytics3.AppHelpersKt;
import app.analytics3.LensBuffer;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.landetia.android.app.R;

import app.functional.ComposeHelpers;

import graphics.TintModes;

import java.lang.reflect.Field;

import viewcompat.ViewSupport;

import widget.CompatTextView;

public final class StartIconContainer extends LinearLayout {

    public final TextInputLayout inputLayout;
    public final CompatTextView prefixTextView;
    public final CheckableImageButton startIconView;
    /**
     * Last size applied to the icon's minimum width and height; starts at 0, so any positive size
     * from attributes is applied during construction.
     */
    public int startIconSize;

    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public View.OnLongClickListener startIconLongClickListener;
    public ImageView.ScaleType startIconScaleType;
    public CharSequence prefixText;
    public boolean prefixHidden;

    public StartIconContainer(TextInputLayout textInputLayout, LensBuffer lensBuffer) {
        super(textInputLayout.getContext());
        this.inputLayout = textInputLayout;
        // Starts gone and horizontal; updateVisibility later decides whether the strip shows.
        setVisibility(8);
        setOrientation(0);

        // Wrap-content width, full parent height, aligned to the start edge of the parent
        // FrameLayout.
        this.setLayoutParams(new FrameLayout.LayoutParams(-2, -1, Gravity.START));
        // Inflated without attaching, so the addView calls at the end fix child order: icon first,
        // prefix after.
        this.startIconView = (CheckableImageButton)LayoutInflater.from(this.getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        this.prefixTextView = new CompatTextView(this.getContext(), null);
        // Under a large font scale the icon's end margin is set to 0.
        if (AppHelpersKt.isLargeFontScale(this.getContext())) {
            ((ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams()).setMarginEnd(0);
        }

        // The listener field is still null here, so this sequence clears both click and long-click
        // listeners and refreshes the button's click state twice with no listener.
        View.OnLongClickListener longClickListener = this.startIconLongClickListener;
        this.startIconView.setOnClickListener(null);
        ComposeHelpers.updateClickState(this.startIconView, longClickListener);
        this.startIconLongClickListener = null;
        this.startIconView.setOnLongClickListener(null);
        ComposeHelpers.updateClickState(this.startIconView, null);
        TypedArray typedArray = (TypedArray) lensBuffer.array;
        // Tint list and mode are read before the drawable, because setStartIconDrawable applies
        // whatever tint the fields hold at that moment.
        if (typedArray.hasValue(69)) {
            this.startIconTintList = AppHelpersKt.getColorStateListFromWrapper(this.getContext(), lensBuffer, 69);
        }

        if (typedArray.hasValue(70)) {
            this.startIconTintMode = TintModes.parse(typedArray.getInt(70, -1), (PorterDuff.Mode)null);
        }

        if (typedArray.hasValue(66)) {
            this.setStartIconDrawable(lensBuffer.getDrawable(66));
            if (typedArray.hasValue(65)) {
                CharSequence contentDescription = typedArray.getText(65);
                // Compared by reference, so the description is reassigned only when a different
                // object is read.
                if (this.startIconView.getContentDescription() != contentDescription) {
                    this.startIconView.setContentDescription(contentDescription);
                }
            }

            // The icon stays checkable unless the attribute says otherwise; this is set only when
            // a drawable attribute exists.
            this.startIconView.setCheckable(typedArray.getBoolean(64, true));
        }

        // Defaults to the minimum touch target dimension when the attribute is absent; a negative
        // value aborts construction with an exception.
        int iconSize = typedArray.getDimensionPixelSize(67, this.getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (iconSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        } else {
            // Only a changed size touches the button, so a size of 0, equal to the initial field,
            // leaves it unsized.
            if (iconSize != this.startIconSize) {
                this.startIconSize = iconSize;
                this.startIconView.setMinimumWidth(iconSize);
                this.startIconView.setMinimumHeight(iconSize);
            }

            if (typedArray.hasValue(68)) {
                this.startIconScaleType = ComposeHelpers.toScaleType(typedArray.getInt(68, -1));
                this.startIconView.setScaleType(this.startIconScaleType);
            }

            this.prefixTextView.setVisibility(8);
            this.prefixTextView.setId(R.id.textinput_prefix_text);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            this.prefixTextView.setLayoutParams(layoutParams);
            Field cachedField = ViewSupport.cachedField;
            // Polite live region, so accessibility services announce prefix changes without
            // interrupting.
            this.prefixTextView.setAccessibilityLiveRegion(1);
            this.prefixTextView.setTextAppearance(typedArray.getResourceId(60, 0));
            if (typedArray.hasValue(61)) {
                this.prefixTextView.setTextColor(lensBuffer.getColorStateList(61));
            }

            CharSequence text = typedArray.getText(59);
            // Empty text is stored as null, which updateVisibility treats as no prefix, while the
            // view still receives the raw text.
            this.prefixText = !TextUtils.isEmpty(text) ? text : null;
            this.prefixTextView.setText(text);
            // Runs before the children are added, once prefixText and the icon state are set.
            this.updateVisibility();
            this.addView((View)this.startIconView);
            this.addView((View)this.prefixTextView);
        }
    }

    /**
     * Returns the horizontal space in front of the prefix text: icon width plus its end margin
     * when visible, plus this strip's and the prefix view's start padding. A visible 48-pixel icon
     * with a 4-pixel margin, 16 strip padding and 0 prefix padding gives 68; hiding the icon gives
     * 16.
     */
    public final int getStartIconMeasuredWidth() {
        CheckableImageButton imageButton = this.startIconView;
        int width;
        if (imageButton.getVisibility() == 0) {
            int measuredWidth = imageButton.getMeasuredWidth();
            width = ((ViewGroup.MarginLayoutParams) imageButton.getLayoutParams()).getMarginEnd() + measuredWidth;
        } else {
            width = 0;
        }

        Field cachedField = ViewSupport.cachedField;
        int paddingStart = getPaddingStart();
        return this.prefixTextView.getPaddingStart() + paddingStart + width;
    }

    /**
     * A non-null drawable is tinted with the stored list and mode, shown, and has its drawable
     * state refreshed; null hides the icon and removes its click listeners and content
     * description.
     */
    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton imageButton = this.startIconView;
        imageButton.setImageDrawable(drawable);
        if (drawable != null) {
            ColorStateList tintList = this.startIconTintList;
            PorterDuff.Mode tintMode = this.startIconTintMode;
            TextInputLayout layout = this.inputLayout;
            ComposeHelpers.applyIconTint(layout, imageButton, tintList, tintMode);
            this.setStartIconVisible(true);
            ComposeHelpers.refreshIconDrawableState(layout, imageButton, this.startIconTintList);
        } else {
            this.setStartIconVisible(false);
            View.OnLongClickListener longClickListener = this.startIconLongClickListener;
            imageButton.setOnClickListener(null);
            ComposeHelpers.updateClickState(imageButton, longClickListener);
            this.startIconLongClickListener = null;
            imageButton.setOnLongClickListener(null);
            ComposeHelpers.updateClickState(imageButton, null);
            if (imageButton.getContentDescription() != null) {
                imageButton.setContentDescription(null);
            }
        }

    }

    public final void setStartIconVisible(boolean visible) {
        CheckableImageButton imageButton = this.startIconView;
        // Does nothing unless the requested state differs from the current one; a change also
        // recomputes prefix padding and strip visibility.
        if (imageButton.getVisibility() == 0 != visible) {
            int visibility;
            if (visible) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            imageButton.setVisibility(visibility);
            this.updatePrefixPadding();
            this.updateVisibility();
        }

    }

    /**
     * The prefix shows only when prefixText is non-null and prefixHidden is false. The strip shows
     * when the icon or the prefix shows: icon gone and prefix null gives gone; icon gone with
     * prefix text gives visible.
     */
    public final void updateVisibility() {
        CharSequence charSequence = this.prefixText;
        int visibility;
        if (charSequence != null && !this.prefixHidden) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        int visibility2;
        if (this.startIconView.getVisibility() != 0 && !(visibility == 0)) {
            visibility2 = 8;
        } else {
            visibility2 = 0;
        }

        this.setVisibility(visibility2);
        this.prefixTextView.setVisibility(visibility);
        this.inputLayout.q();
    }

    /**
     * Aligns the prefix text with the EditText: with the icon visible the prefix gets no start
     * padding, otherwise it copies the EditText's start padding; top and bottom copy its compound
     * padding and the end uses a fixed dimension. Without an EditText nothing changes.
     */
    public final void updatePrefixPadding() {
        EditText editText = this.inputLayout.N;
        if (editText == null) {
            return;
        }
        int paddingStart;
        if (this.startIconView.getVisibility() == 0) {
            paddingStart = 0;
        } else {
            Field cachedField = ViewSupport.cachedField;
            paddingStart = editText.getPaddingStart();
        }

        int paddingTop = editText.getCompoundPaddingTop();
        int paddingEnd = this.getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int paddingBottom = editText.getCompoundPaddingBottom();
        Field cachedField = ViewSupport.cachedField;
        this.prefixTextView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is refreshed after each measure so it follows the EditText's current compound
        // padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.updatePrefixPadding();
    }
}
