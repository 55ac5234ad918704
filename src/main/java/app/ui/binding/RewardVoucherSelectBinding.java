/*
 * Wraps the views of a reward voucher selection item whose root is a material card: a nested
 * constraint layout, an icon, a heading, a title and four description texts. inflate creates the
 * card and passes it to bind. bind resolves each child by ID in declaration order and builds the
 * binding only when all are present; otherwise it throws with the missing ID's name. getRoot
 * returns the card itself, typed as MaterialCardView rather than plain View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.card.MaterialCardView;

public final class RewardVoucherSelectBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a MaterialCardView, and bind casts the
   * given view to that class.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clBasic;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvDescBasic1;

  @NonNull
  public final TextView tvDescBasic2;

  @NonNull
  public final TextView tvDescBasic3;

  @NonNull
  public final TextView tvDescPlus;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvTitle;

  public RewardVoucherSelectBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clBasic, @NonNull ImageView imgIcon,
      @NonNull TextView tvDescBasic1, @NonNull TextView tvDescBasic2,
      @NonNull TextView tvDescBasic3, @NonNull TextView tvDescPlus, @NonNull TextView tvHead,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBasic = clBasic;
    this.imgIcon = imgIcon;
    this.tvDescBasic1 = tvDescBasic1;
    this.tvDescBasic2 = tvDescBasic2;
    this.tvDescBasic3 = tvDescBasic3;
    this.tvDescPlus = tvDescPlus;
    this.tvHead = tvHead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardVoucherSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card's XML width and height attributes are not turned into
    // LayoutParams; pass the parent through the other overload when those sizes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardVoucherSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_bodykey_reward_voucher_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardVoucherSelectBinding bind(@NonNull View rootView) {
    int id;
    // Worked trace: if clBasic, imgIcon and tvDescBasic1 are found but tvDescBasic2 is absent, the
    // break at that check leaves id equal to R.id.tvDescBasic2, and the exception text becomes the
    // prefix plus a name of the form package:id/tvDescBasic2.
    missingId: {
      id = R.id.clBasic;
      ConstraintLayout clBasic = rootView.findViewById(id);
      if (clBasic == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvDescBasic1;
      TextView tvDescBasic1 = rootView.findViewById(id);
      if (tvDescBasic1 == null) {
        break missingId;
      }

      id = R.id.tvDescBasic2;
      TextView tvDescBasic2 = rootView.findViewById(id);
      if (tvDescBasic2 == null) {
        break missingId;
      }

      id = R.id.tvDescBasic3;
      TextView tvDescBasic3 = rootView.findViewById(id);
      if (tvDescBasic3 == null) {
        break missingId;
      }

      id = R.id.tvDescPlus;
      TextView tvDescPlus = rootView.findViewById(id);
      if (tvDescPlus == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to MaterialCardView throws ClassCastException if bind is called on a view
      // of another class, even when every child lookup succeeded.
      return new RewardVoucherSelectBinding((MaterialCardView) rootView, clBasic, imgIcon,
          tvDescBasic1, tvDescBasic2, tvDescBasic3, tvDescPlus, tvHead, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
