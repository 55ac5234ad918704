/*
 * Copies view ids from the app's generated R class under the same names, so other code can reach
 * them through this class.
 */
package app.res2;

import com.bravimex.bodykeykorea.R;

/**
 * Resource ids of views, taken from R.
 */
public final class IdRes {
    /**
     * Each value equals its R.id counterpart, so either one can be passed to findViewById.
     */
    public static final int imgClose = R.id.imgClose;
    public static final int layoutAlert = R.id.layoutAlert;
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int tvCancel = R.id.tvCancel;
    public static final int tvConfirm = R.id.tvConfirm;
    public static final int tvMessage = R.id.tvMessage;
    public static final int tvSubMessage = R.id.tvSubMessage;
    public static final int tvTitle = R.id.tvTitle;
}
