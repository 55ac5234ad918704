package app.res2;

import com.bravimex.bodykeykorea.R;

/**
 * Resource ids of layouts, taken from R.
 */
public final class LayoutRes {
    public static final int layout_base_alert = R.layout.layout_base_alert;
    public static final int layout_base_header = R.layout.layout_base_header;
}
