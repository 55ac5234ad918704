/*
 * Holds typed references to the root and six ID-bearing views of the item_my_bodykey_prog layout:
 * a divider, an image view and four text views. inflate produces the view tree and passes its root
 * to bind, which can also be applied to a view inflated by other means. bind fails with an
 * exception naming the first ID it cannot find, so each returned binding has every field set.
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

public final class ItemMyBodykeyProgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view class under this ID satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgViewDetail;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvProgDesc;

  @NonNull
  public final TextView tvProgName;

  @NonNull
  public final TextView tvYear;

  public ItemMyBodykeyProgBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imgViewDetail, @NonNull TextView tvMonth, @NonNull TextView tvProgDesc,
      @NonNull TextView tvProgName, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgViewDetail = imgViewDetail;
    this.tvMonth = tvMonth;
    this.tvProgDesc = tvProgDesc;
    this.tvProgName = tvProgName;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBodykeyProgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBodykeyProgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attach stays false so bind receives the layout root, and
    // adding it to parent is done just below when asked for.
    View root = inflater.inflate(R.layout.item_my_bodykey_prog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBodykeyProgBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view; if tvMonth
    // is absent, tvMonth is reported and the views after it are not searched.
    missingId: {
      id = R.id.divider;
      // No cast is applied, so only the presence of this ID is checked, never the class of the
      // view.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgViewDetail;
      ImageView imgViewDetail = (ImageView) rootView.findViewById(id);
      if (imgViewDetail == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = (TextView) rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvProgDesc;
      TextView tvProgDesc = (TextView) rootView.findViewById(id);
      if (tvProgDesc == null) {
        break missingId;
      }

      id = R.id.tvProgName;
      TextView tvProgName = (TextView) rootView.findViewById(id);
      if (tvProgName == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = (TextView) rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // The given view must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMyBodykeyProgBinding((ConstraintLayout) rootView, divider, imgViewDetail,
          tvMonth, tvProgDesc, tvProgName, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
