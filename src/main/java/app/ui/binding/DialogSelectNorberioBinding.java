/*
 * Bundles typed references to the root and ten ID-bearing views of the dialog_select_norberio
 * layout: two guidelines, three image views, a RecyclerView and four text views. Instances come
 * from inflate, which inflates the layout and hands its root to bind, or from bind alone on an
 * existing view hierarchy. bind resolves the IDs in a fixed order and throws on the first one it
 * cannot find, so a binding is never returned with a view left unresolved.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

/**
 * Holds a direct reference to each view with an ID in dialog_select_norberio, so callers avoid
 * repeated findViewById lookups. Every field is final and non-null once the constructor has run.
 */
public final class DialogSelectNorberioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guidelines are required like every other view here, so removing either from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgPlus;

  /**
   * Only the view itself is resolved; its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTime;

  public DialogSelectNorberioBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ImageView imgClose,
      @NonNull ImageView imgMinus, @NonNull ImageView imgPlus, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvConfirm, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imgClose = imgClose;
    this.imgMinus = imgMinus;
    this.imgPlus = imgPlus;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleTime = tvTitleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectNorberioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectNorberioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive layout params; attach is forced to false so the returned view
    // is the layout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_select_norberio, parent, false);
    // Dereferences parent, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectNorberioBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup so that, after a break, it still names the view whose
    // search returned null; with imgMinus absent, for instance, the error names imgMinus and later
    // views are not searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgMinus;
      ImageView imgMinus = (ImageView) rootView.findViewById(id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.imgPlus;
      ImageView imgPlus = (ImageView) rootView.findViewById(id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTime;
      TextView tvTitleTime = (TextView) rootView.findViewById(id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DialogSelectNorberioBinding((ConstraintLayout) rootView, guideline, guideline2,
          imgClose, imgMinus, imgPlus, recyclerView, tvConfirm, tvTime, tvTitle, tvTitleTime);
    }
    // Only a break reaches here, and id then holds the failed lookup's ID, which getResourceName
    // converts to a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
