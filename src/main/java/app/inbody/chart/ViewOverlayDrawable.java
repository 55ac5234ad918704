/*
 * Fills a rectangle the size of the anchor view with one color at alpha 204 of 255, about 80%
 * opacity; the size is read only once, at construction.
 */
package app.inbody.chart;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Semi-transparent color drawable sized to the given view.
 */
public class ViewOverlayDrawable extends ColorDrawable {

  public final View anchorView;

  public ViewOverlayDrawable(TodayMeFragment host, int color, View view) {
    super(color);
    this.anchorView = view;
    setBounds(0, 0, anchorView.getWidth(), anchorView.getHeight());
    setAlpha(204);
  }
}
