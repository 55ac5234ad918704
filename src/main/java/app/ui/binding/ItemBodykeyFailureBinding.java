/*
 * Gives typed access to a CardView root and six child views of the
 * item_my_bodykey_failure_and_next layout: a RelativeLayout, a ConstraintLayout, an ImageView and
 * three TextViews. inflate builds the tree and calls bind. bind looks the children up by id in
 * field order and throws on the first one missing; otherwise it wraps them all in a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class ItemBodykeyFailureBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root here is a CardView, so getRoot returns a
   * CardView.
   */
  @NonNull
  public final CardView root;

  /**
   * clBottom is typed RelativeLayout while clHeader is a ConstraintLayout. The lookups in bind
   * expect exactly these classes, and a mismatch throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout clBottom;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public ItemBodykeyFailureBinding(@NonNull CardView root, @NonNull RelativeLayout clBottom,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView imgBg, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.root = root;
    this.clBottom = clBottom;
    this.clHeader = clHeader;
    this.imgBg = imgBg;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemBodykeyFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodykeyFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name is item_my_bodykey_failure_and_next, which does not follow the
    // class name. Inflating with attach false returns the inflated view itself, so bind works on
    // the card rather than on the parent.
    View root = inflater.inflate(R.layout.item_my_bodykey_failure_and_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodykeyFailureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clBottom;
      RelativeLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBodykeyFailureBinding((CardView) rootView, clBottom, clHeader, imgBg, tvDate,
          tvDesc, tvTitle);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
