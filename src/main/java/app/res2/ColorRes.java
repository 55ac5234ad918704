package app.res2;

import com.bravimex.bodykeykorea.R;

/**
 * Resource ids of colours, taken from R.
 */
public final class ColorRes {
    public static final int transparent_color = R.color.transparent_color;
    public static final int white = R.color.white;
}
