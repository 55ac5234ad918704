/*
 * Wraps the item_my_bodykey_reserve layout, whose root is a CardView, in one object holding five
 * typed child views. inflate builds the tree and passes its root to bind. bind checks each id in
 * order and constructs the binding only when all five are found; otherwise it throws with the name
 * of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class ItemMyBodykeyReserveBinding implements ViewBinding {
  public final CardView root;

  public final ConstraintLayout clHeader;

  public final ImageView imgBg;

  public final TextView tvDesc;

  public final TextView tvLink;

  public final TextView tvTitle;

  public ItemMyBodykeyReserveBinding(CardView root, ConstraintLayout clHeader, ImageView imgBg,
      TextView tvDesc, TextView tvLink, TextView tvTitle) {
    this.root = root;
    this.clHeader = clHeader;
    this.imgBg = imgBg;
    this.tvDesc = tvDesc;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static ItemMyBodykeyReserveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMyBodykeyReserveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The tree is always inflated detached and attached separately by addView, so the returned
    // root is the card and not the parent.
    View root = inflater.inflate(R.layout.item_my_bodykey_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMyBodykeyReserveBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order starting with clHeader, so when several views are absent only
    // the earliest one is reported.
    missingId: {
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

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The CardView cast fails with ClassCastException if the layout's root element is of another
      // type.
      return new ItemMyBodykeyReserveBinding((CardView) rootView, clHeader, imgBg, tvDesc, tvLink,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
