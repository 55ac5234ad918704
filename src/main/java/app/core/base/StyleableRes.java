/*
 * Re-exports R.styleable arrays and their indices as constants, so the custom views read their XML
 * attributes through this class.
 */
package app.core.base;

import com.bravimex.bodykeykorea.R;

/**
 * Attribute arrays of the custom views and the indices into them, taken from R.
 */
public final class StyleableRes {
    /**
     * Constants such as BaseHeader_title_text are positions within this array, used on the
     * TypedArray obtained with it.
     */
    public static final int[] BaseHeader = R.styleable.BaseHeader;
    public static final int BaseHeader_btn_left_src = R.styleable.BaseHeader_btn_left_src;
    public static final int BaseHeader_btn_left_visibility = R.styleable.BaseHeader_btn_left_visibility;
    public static final int BaseHeader_btn_right1_src = R.styleable.BaseHeader_btn_right1_src;
    public static final int BaseHeader_btn_right1_visibility = R.styleable.BaseHeader_btn_right1_visibility;
    public static final int BaseHeader_title_text = R.styleable.BaseHeader_title_text;
    public static final int BaseHeader_title_textColor = R.styleable.BaseHeader_title_textColor;
    /**
     * The state_ entries index this array; AttrRes holds the matching attribute resource ids.
     */
    public static final int[] MuTextInputLayout = R.styleable.MuTextInputLayout;
    public static final int MuTextInputLayout_state_empty = R.styleable.MuTextInputLayout_state_empty;
    public static final int MuTextInputLayout_state_masked = R.styleable.MuTextInputLayout_state_masked;
    public static final int MuTextInputLayout_state_valid = R.styleable.MuTextInputLayout_state_valid;
}
