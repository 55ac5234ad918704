/*
 * Holds typed references to the views of the second device settings step: a cancel button, a
 * header, a device image, a loading layout, a divider view and four text views. inflate creates
 * the tree without attaching it, optionally adds it to the parent, then calls bind. bind resolves
 * every view by id in a fixed order and throws on the first absent one, so a returned binding
 * never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

public final class SettingsDeviceStep2Binding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button btnCancel;

  public final BaseHeader header;

  public final ImageView imgDevice;

  public final ConstraintLayout layoutLoading;

  public final View line;

  public final TextView tvDeviceExplain;

  public final TextView tvDirection;

  public final TextView tvInBodyDial;

  public final TextView tvTitle;

  /**
   * Values are assigned unchanged. Four TextViews sit together at the end, and their order must
   * match the call in bind, because a swap would compile.
   */
  public SettingsDeviceStep2Binding(ConstraintLayout rootView, Button btnCancel,
      BaseHeader header, ImageView imgDevice, ConstraintLayout layoutLoading,
      View line, TextView tvDeviceExplain, TextView tvDirection,
      TextView tvInBodyDial, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.header = header;
    this.imgDevice = imgDevice;
    this.layoutLoading = layoutLoading;
    this.line = line;
    this.tvDeviceExplain = tvDeviceExplain;
    this.tvDirection = tvDirection;
    this.tvInBodyDial = tvInBodyDial;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SettingsDeviceStep2Binding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static SettingsDeviceStep2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps attachment under this method's control. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings_device_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsDeviceStep2Binding bind(View rootView) {
    int id;
    // The labelled block exits to the error path on the first null, leaving id set to the id that
    // was not found.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgDevice;
      ImageView imgDevice = rootView.findViewById(id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      ConstraintLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as plain View, so any view class with this id satisfies the lookup.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDeviceExplain;
      TextView tvDeviceExplain = rootView.findViewById(id);
      if (tvDeviceExplain == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      TextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvInBodyDial;
      TextView tvInBodyDial = rootView.findViewById(id);
      if (tvInBodyDial == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout itself, or this cast throws ClassCastException.
      return new SettingsDeviceStep2Binding((ConstraintLayout) rootView, btnCancel, header,
          imgDevice, layoutLoading, line, tvDeviceExplain, tvDirection, tvInBodyDial, tvTitle);
    }
    // Turns the failing id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
