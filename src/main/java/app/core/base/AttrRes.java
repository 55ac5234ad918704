package app.core.base;

import com.bravimex.bodykeykorea.R;

/**
 * Resource ids of attributes, taken from R.
 */
public final class AttrRes {
    public static final int state_empty = R.attr.state_empty;
    public static final int state_masked = R.attr.state_masked;
    public static final int state_valid = R.attr.state_valid;
}
