/*
 * Binds the fragment_signup_height layout to an object exposing six child views under a
 * ConstraintLayout root, one of them an InBodyHeightRuler. The inflate overloads create the tree
 * and pass it to bind. bind resolves the six ids in order and returns a binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.signup.InBodyHeightRuler;

public final class SignupHeightBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * divider and rulerFgBorder are plain View fields, so a view of any class satisfies their
   * lookups.
   */
  public final View divider;

  public final View rulerFgBorder;

  public final InBodyHeightRuler rulerHeight;

  public final TextView tvGuide;

  public final TextView tvHeight;

  public final TextView tvHeightCm;

  public SignupHeightBinding(ConstraintLayout root, View divider, View rulerFgBorder,
      InBodyHeightRuler rulerHeight, TextView tvGuide, TextView tvHeight, TextView tvHeightCm) {
    this.root = root;
    this.divider = divider;
    this.rulerFgBorder = rulerFgBorder;
    this.rulerHeight = rulerHeight;
    this.tvGuide = tvGuide;
    this.tvHeight = tvHeight;
    this.tvHeightCm = tvHeightCm;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SignupHeightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SignupHeightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Because inflation never attaches, the returned root is always this layout's root view,
    // whatever value attachToParent has.
    View root = inflater.inflate(R.layout.fragment_signup_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignupHeightBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rulerFgBorder;
      View rulerFgBorder = rootView.findViewById(id);
      if (rulerFgBorder == null) {
        break missingId;
      }

      id = R.id.rulerHeight;
      // This lookup throws ClassCastException if the view with id rulerHeight is not an
      // InBodyHeightRuler or a subclass of it.
      InBodyHeightRuler rulerHeight = rootView.findViewById(id);
      if (rulerHeight == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvHeightCm;
      TextView tvHeightCm = rootView.findViewById(id);
      if (tvHeightCm == null) {
        break missingId;
      }

      return new SignupHeightBinding((ConstraintLayout) rootView, divider, rulerFgBorder,
          rulerHeight, tvGuide, tvHeight, tvHeightCm);
    }
    // Example: with tvHeight absent, the first four lookups pass, id is left at R.id.tvHeight, and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
