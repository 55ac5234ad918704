package app.resources;

import com.bravimex.bodykeykorea.R;

/**
 * Resource ids of layouts.
 */
public final class LayoutIds {
  public static final int view_holder_empty_view = R.layout.view_holder_empty_view;
}
