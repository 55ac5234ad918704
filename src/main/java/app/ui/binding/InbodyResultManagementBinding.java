/*
 * Gives typed, non-null access to the views of one layout by holding each as a public final field.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind looks up
 * every required child by id, then either throws a NullPointerException naming the first one it
 * cannot find or hands all of them to the constructor. Instances hold only these references, each
 * set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class InbodyResultManagementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CheckBox chkDelete;

  /**
   * Setting the visibility of a ConstraintLayout Group applies it to every view the Group
   * references. This field and groupViewMode therefore switch whole sets of views rather than
   * showing content themselves.
   */
  @NonNull
  public final Group groupEditMode;

  @NonNull
  public final Group groupViewMode;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChecked;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references without checking them; the non-null guarantee comes from bind, so a
   * direct call must pass views that were already found.
   */
  public InbodyResultManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull CheckBox chkDelete, @NonNull Group groupEditMode,
      @NonNull Group groupViewMode, @NonNull ConstraintLayout layoutHeader,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvChecked, @NonNull TextView tvDelete,
      @NonNull TextView tvEdit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.chkDelete = chkDelete;
    this.groupEditMode = groupEditMode;
    this.groupViewMode = groupViewMode;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
    this.tvChecked = tvChecked;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as rootView, typed as ConstraintLayout because bind casts the layout
    // root to that class.
    return rootView;
  }

  @NonNull
  public static InbodyResultManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes from XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InbodyResultManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching by hand afterwards keeps the returned
    // root the inflated view rather than the parent. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_inbody_result_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InbodyResultManagementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the return at the end of this block straight to the throw below, with id
    // still holding the id whose lookup failed.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.chkDelete;
      CheckBox chkDelete = rootView.findViewById(id);
      if (chkDelete == null) {
        break missingId;
      }

      id = R.id.groupEditMode;
      Group groupEditMode = rootView.findViewById(id);
      if (groupEditMode == null) {
        break missingId;
      }

      id = R.id.groupViewMode;
      Group groupViewMode = rootView.findViewById(id);
      if (groupViewMode == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvChecked;
      TextView tvChecked = rootView.findViewById(id);
      if (tvChecked == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root itself must be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new InbodyResultManagementBinding((ConstraintLayout) rootView, btnClose, chkDelete,
          groupEditMode, groupViewMode, layoutHeader, recyclerView, tvChecked, tvDelete, tvEdit,
          tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so a layout without tvEdit yields
    // a message ending in that id's full resource name. Lookups run in the order above, so if
    // tvDelete and tvEdit are both absent, tvDelete is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
