/*
 * Binds the layout inflated below to fifteen typed view fields besides the root: four buttons, a
 * center line, a constraint Group, a BaseHeader, two images, a nested dial layout and five text
 * views. inflate creates the tree detached, optionally adds it to a parent, and passes it to bind.
 * bind resolves every id under the root in a fixed order and constructs the holder only when all
 * fifteen are present. The fields are final and set once in the constructor, so a binding never
 * changes which views it points to.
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
import androidx.constraintlayout.widget.Group;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class InbodyTestMainBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The top-level ConstraintLayout, returned by getRoot. Every other field is a view found under
   * this root, or the root itself if it carries the id, since findViewById also checks the view it
   * is called on.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnFindABC;

  @NonNull
  public final MaterialButton btnTest;

  @NonNull
  public final View centerLine;

  /**
   * A ConstraintLayout Group has no children of its own. It references other views by id, so
   * visibility set on it applies to all of them together.
   */
  @NonNull
  public final Group groupConnected;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView img570;

  @NonNull
  public final ImageView imgDial;

  @NonNull
  public final ConstraintLayout layoutDial;

  @NonNull
  public final TextView tvText570Description;

  @NonNull
  public final TextView tvTextBottom;

  @NonNull
  public final TextView tvTextDialDescription;

  @NonNull
  public final TextView tvTextInBody570;

  @NonNull
  public final TextView tvTextInBodyDial;

  public InbodyTestMainBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnConnect,
      @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnFindABC,
      @NonNull MaterialButton btnTest, @NonNull View centerLine, @NonNull Group groupConnected,
      @NonNull BaseHeader header, @NonNull ImageView img570, @NonNull ImageView imgDial,
      @NonNull ConstraintLayout layoutDial, @NonNull TextView tvText570Description,
      @NonNull TextView tvTextBottom, @NonNull TextView tvTextDialDescription,
      @NonNull TextView tvTextInBody570, @NonNull TextView tvTextInBodyDial) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnDelete = btnDelete;
    this.btnFindABC = btnFindABC;
    this.btnTest = btnTest;
    this.centerLine = centerLine;
    this.groupConnected = groupConnected;
    this.header = header;
    this.img570 = img570;
    this.imgDial = imgDial;
    this.layoutDial = layoutDial;
    this.tvText570Description = tvText570Description;
    this.tvTextBottom = tvTextBottom;
    this.tvTextDialDescription = tvTextDialDescription;
    this.tvTextInBody570 = tvTextInBody570;
    this.tvTextInBodyDial = tvTextInBodyDial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and nothing is
   * attached.
   */
  @NonNull
  public static InbodyTestMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InbodyTestMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A parent passed with attachToParent false still
    // sets the root's layout parameters, but the view is not added to it.
    View root = inflater.inflate(R.layout.activity_inbody_test_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InbodyTestMainBinding bind(@NonNull View rootView) {
    int id;
    // Each check overwrites id before its lookup, so when a break skips the return, id is the
    // resource of the view that was null. With fifteen checks, a layout lacking both imgDial and
    // tvTextBottom reports imgDial, the earlier one.
    missingId: {
      id = R.id.btnConnect;
      MaterialButton btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnFindABC;
      MaterialButton btnFindABC = rootView.findViewById(id);
      if (btnFindABC == null) {
        break missingId;
      }

      id = R.id.btnTest;
      MaterialButton btnTest = rootView.findViewById(id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.centerLine;
      View centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.groupConnected;
      Group groupConnected = rootView.findViewById(id);
      if (groupConnected == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img570;
      ImageView img570 = rootView.findViewById(id);
      if (img570 == null) {
        break missingId;
      }

      id = R.id.imgDial;
      ImageView imgDial = rootView.findViewById(id);
      if (imgDial == null) {
        break missingId;
      }

      id = R.id.layoutDial;
      ConstraintLayout layoutDial = rootView.findViewById(id);
      if (layoutDial == null) {
        break missingId;
      }

      id = R.id.tvText570Description;
      TextView tvText570Description = rootView.findViewById(id);
      if (tvText570Description == null) {
        break missingId;
      }

      id = R.id.tvTextBottom;
      TextView tvTextBottom = rootView.findViewById(id);
      if (tvTextBottom == null) {
        break missingId;
      }

      id = R.id.tvTextDialDescription;
      TextView tvTextDialDescription = rootView.findViewById(id);
      if (tvTextDialDescription == null) {
        break missingId;
      }

      id = R.id.tvTextInBody570;
      TextView tvTextInBody570 = rootView.findViewById(id);
      if (tvTextInBody570 == null) {
        break missingId;
      }

      id = R.id.tvTextInBodyDial;
      TextView tvTextInBodyDial = rootView.findViewById(id);
      if (tvTextInBodyDial == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout. Binding a tree with another root
      // type throws ClassCastException here, after all lookups have succeeded.
      return new InbodyTestMainBinding((ConstraintLayout) rootView, btnConnect, btnDelete,
          btnFindABC, btnTest, centerLine, groupConnected, header, img570, imgDial, layoutDial,
          tvText570Description, tvTextBottom, tvTextDialDescription, tvTextInBody570,
          tvTextInBodyDial);
    }
    // getResourceName returns the full package:type/entry name of the failing id, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
