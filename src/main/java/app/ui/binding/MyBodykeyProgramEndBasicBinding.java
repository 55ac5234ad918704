/*
 * Binds the views of a card layout. The card holds an icon, a type label, description texts, a
 * divider, a ConstraintLayout Group, and hidden title and description texts. bind resolves the
 * eight child views by ID in a fixed order. It either returns a complete binding or throws, naming
 * the first view that is absent. The inflate methods only inflate the layout and hand the result
 * to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.card.MaterialCardView;

public final class MyBodykeyProgramEndBasicBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final View divider;

  /**
   * A Group is a ConstraintLayout helper that applies its visibility and elevation to the views it
   * references. Changing its visibility therefore changes theirs together.
   */
  @NonNull
  public final Group groupHidden;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescExtra;

  @NonNull
  public final TextView tvHiddenDesc;

  @NonNull
  public final TextView tvHiddenTitle;

  @NonNull
  public final TextView tvType;

  public MyBodykeyProgramEndBasicBinding(@NonNull MaterialCardView rootView,
      @NonNull View divider, @NonNull Group groupHidden, @NonNull ImageView imgIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvDescExtra, @NonNull TextView tvHiddenDesc,
      @NonNull TextView tvHiddenTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupHidden = groupHidden;
    this.imgIcon = imgIcon;
    this.tvDesc = tvDesc;
    this.tvDescExtra = tvDescExtra;
    this.tvHiddenDesc = tvHiddenDesc;
    this.tvHiddenTitle = tvHiddenTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBodykeyProgramEndBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the card is returned detached and without layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBodykeyProgramEndBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with the attach flag false gives the card layout parameters
    // suited to that parent. Attachment is left to the addView call.
    View root = inflater.inflate(R.layout.view_my_bodykey_program_end_basic, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBodykeyProgramEndBasicBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message
    int id;
    // The lookups run in the order divider, groupHidden, imgIcon, tvDesc, tvDescExtra,
    // tvHiddenDesc, tvHiddenTitle, tvType. If tvDesc and tvType are both missing, id holds the
    // tvDesc ID at the break, and only that name is reported.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupHidden;
      // A view that has this ID but is not a Group fails with ClassCastException at this
      // assignment, not with the missing-view message.
      Group groupHidden = rootView.findViewById(id);
      if (groupHidden == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDescExtra;
      TextView tvDescExtra = rootView.findViewById(id);
      if (tvDescExtra == null) {
        break missingId;
      }

      id = R.id.tvHiddenDesc;
      TextView tvHiddenDesc = rootView.findViewById(id);
      if (tvHiddenDesc == null) {
        break missingId;
      }

      id = R.id.tvHiddenTitle;
      TextView tvHiddenTitle = rootView.findViewById(id);
      if (tvHiddenTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Every local passed here is non-null, since any null would have broken out of the block
      // first.
      return new MyBodykeyProgramEndBasicBinding((MaterialCardView) rootView, divider, groupHidden,
          imgIcon, tvDesc, tvDescExtra, tvHiddenDesc, tvHiddenTitle, tvType);
    }
    // Turns the stored integer ID into its resource name so the thrown message identifies which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
