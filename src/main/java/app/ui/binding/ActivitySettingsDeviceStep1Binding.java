/*
 * Binds the activity_settings_device_step1 layout, exposing its button, header, device image,
 * divider and four text views as non-null fields. The inflate overloads create the view tree, and
 * bind resolves each child id in turn. A binding is returned only if every lookup succeeds;
 * otherwise a NullPointerException names the first absent id.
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

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

/**
 * Only a view tree whose root is a ConstraintLayout and that contains all eight ids listed in bind
 * can produce an instance.
 */
public final class ActivitySettingsDeviceStep1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDeviceExplain;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvInBodyDial;

  @NonNull
  public final TextView tvTitle;

  public ActivitySettingsDeviceStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConnect, @NonNull BaseHeader header, @NonNull ImageView imgDevice,
      @NonNull View line, @NonNull TextView tvDeviceExplain, @NonNull TextView tvDirection,
      @NonNull TextView tvInBodyDial, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.header = header;
    this.imgDevice = imgDevice;
    this.line = line;
    this.tvDeviceExplain = tvDeviceExplain;
    this.tvDirection = tvDirection;
    this.tvInBodyDial = tvInBodyDial;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsDeviceStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsDeviceStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the inflated root, which bind requires.
    // Attaching to parent, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_settings_device_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsDeviceStep1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends early at the first null lookup. id is left at that lookup's id, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.btnConnect;
      MaterialButton btnConnect = (MaterialButton) rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = (BaseHeader) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgDevice;
      ImageView imgDevice = (ImageView) rootView.findViewById(id);
      if (imgDevice == null) {
        break missingId;
      }

      // line is kept as a plain View, so any view type with this id is accepted without a cast.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDeviceExplain;
      TextView tvDeviceExplain = (TextView) rootView.findViewById(id);
      if (tvDeviceExplain == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      TextView tvDirection = (TextView) rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvInBodyDial;
      TextView tvInBodyDial = (TextView) rootView.findViewById(id);
      if (tvInBodyDial == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast fails if the layout's top view
      // is not a ConstraintLayout.
      return new ActivitySettingsDeviceStep1Binding((ConstraintLayout) rootView, btnConnect, header,
          imgDevice, line, tvDeviceExplain, tvDirection, tvInBodyDial, tvTitle);
    }
    // Only the first missing id is reported, because the block stops at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
