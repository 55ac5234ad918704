/*
 * Wraps the views of the activity_gig layout in typed fields so callers do not repeat id lookups.
 * Each inflate overload inflates the layout and passes its root to bind. bind finds nine child
 * views by id, casts the root to ConstraintLayout and hands everything to the constructor. The
 * finished object keeps no state beyond its final references to those views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class GigBinding implements ViewBinding {
  /**
   * This is the same view that bind received, and getRoot returns it, so it is the view a caller
   * places on screen.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMyBodyKey;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTitle;

  public GigBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout flContainer, @NonNull ImageView imgClose, @NonNull LinearLayout llMenu,
      @NonNull TextView tvBack, @NonNull TextView tvHome, @NonNull TextView tvMyBodyKey,
      @NonNull TextView tvRefresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.flContainer = flContainer;
    this.imgClose = imgClose;
    this.llMenu = llMenu;
    this.tvBack = tvBack;
    this.tvHome = tvHome;
    this.tvMyBodyKey = tvMyBodyKey;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout parameters
    // without attaching the root. Attaching is then done only by addView, and only when asked.
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_gig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GigBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the id of the first missing one is reported.
    int id;
    // Lookups run in alphabetical id order, not layout order. For example, if both tvHome and
    // tvTitle are absent, the exception names tvHome.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout llMenu = rootView.findViewById(id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvMyBodyKey;
      TextView tvMyBodyKey = rootView.findViewById(id);
      if (tvMyBodyKey == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view error.
      return new GigBinding((ConstraintLayout) rootView, divider, flContainer, imgClose, llMenu,
          tvBack, tvHome, tvMyBodyKey, tvRefresh, tvTitle);
    }
    // id still holds the lookup that failed, and getResourceName expands it to the full package,
    // type and entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
