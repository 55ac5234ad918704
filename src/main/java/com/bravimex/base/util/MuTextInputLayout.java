/*
 * A TextInputLayout that exposes three extra drawable states, masked, valid and empty, so
 * state-list drawables and colors in its style can react to them. Initial values come from XML
 * attributes and default to false. Each setter stores its flag and calls refreshDrawableState,
 * which makes the framework call onCreateDrawableState again and reapply the selectors.
 */
package com.bravimex.base.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.base.AttrRes;
import app.core.base.StyleableRes;

import com.google.android.material.textfield.TextInputLayout;

public class MuTextInputLayout extends TextInputLayout {

    public boolean masked = false;
    public boolean valid = false;
    public boolean empty = false;

    public static final int[] maskedState = {AttrRes.state_masked};
    public static final int[] validState = {AttrRes.state_valid};
    public static final int[] emptyState = {AttrRes.state_empty};

    /**
     * Code-only construction reads no attributes, so all three states start false.
     */
    public MuTextInputLayout(@NonNull Context context) {
        super(context);
    }

    public MuTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MuTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.MuTextInputLayout, 0, 0);

        masked = a.getBoolean(StyleableRes.MuTextInputLayout_state_masked, false);
        valid = a.getBoolean(StyleableRes.MuTextInputLayout_state_valid, false);
        empty = a.getBoolean(StyleableRes.MuTextInputLayout_state_empty, false);
        a.recycle();
    }

    public Boolean isMasked() {
        return masked;
    }

    public void setMasked(boolean masked) {
        this.masked = masked;
        refreshDrawableState();
    }

    public Boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
        refreshDrawableState();
    }

    public Boolean isEmpty() { return empty; }

    public void setEmpty(boolean empty) {
        this.empty = empty;
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Three extra slots are reserved because mergeDrawableStates copies into the unused tail
        // of the array and needs room for every state that may be on. For example, with masked and
        // valid true, both state ids are appended after the inherited states.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 3);
        if (masked) {
            mergeDrawableStates(drawableState, maskedState);
        }
        if (valid) {
            mergeDrawableStates(drawableState, validState);
        }
        if (empty) {
            mergeDrawableStates(drawableState, emptyState);
        }
        return drawableState;
    }
}
