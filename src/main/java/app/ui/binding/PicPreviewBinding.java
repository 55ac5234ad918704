/*
 * Binds the three ImageViews of the fragment_pic_preview layout to typed fields. The inflate
 * overloads build the layout and defer to bind. bind finds each view by id in a fixed order and
 * stops with a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class PicPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFood;

  @NonNull
  public final ImageView imgOptMenu;

  public PicPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgFood, @NonNull ImageView imgOptMenu) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgFood = imgFood;
    this.imgOptMenu = imgOptMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root. If parent is given, it only supplies
    // layout parameters until the addView below.
    View root = inflater.inflate(R.layout.fragment_pic_preview, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's resource id.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgFood;
      ImageView imgFood = rootView.findViewById(id);
      if (imgFood == null) {
        break missingId;
      }

      id = R.id.imgOptMenu;
      ImageView imgOptMenu = rootView.findViewById(id);
      if (imgOptMenu == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all three lookups succeed. A root of
      // another type therefore passes the id checks and then fails with ClassCastException.
      return new PicPreviewBinding((ConstraintLayout) rootView, imgClose, imgFood, imgOptMenu);
    }
    // id names the view that broke the block. For example, a layout lacking imgFood reports
    // imgFood, and imgOptMenu is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
