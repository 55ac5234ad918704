/*
 * Connects the notification-list layout to fifteen typed child views plus its root: barriers,
 * groups, delete controls, an empty-state image and texts, a list and a web view. inflate creates
 * the view tree and delegates to bind, which resolves each child by id in a fixed order and feeds
 * them to the constructor. If any id resolves to nothing, bind throws instead of returning a
 * partial binding. Callers then use the final fields and getRoot to work with the screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

public final class ActivityNotificationListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers, so they are fetched like any other child and
   * must be present in the layout for bind to succeed.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTop;

  /**
   * bind assigns findViewById's result straight to these declared types, so a layout view of an
   * incompatible class at one of these ids fails inside bind.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final Button btnDeleteNoti;

  @NonNull
  public final CheckBox chkDeleteAll;

  @NonNull
  public final Group groupAlarm;

  @NonNull
  public final Group groupNoAlarm;

  @NonNull
  public final Group groupWebivew;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgNoAlarm;

  /**
   * line1 is held as a plain View, so a view of any class at that id satisfies bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTextDeleteRead;

  @NonNull
  public final TextView tvTextNoAlarm;

  @NonNull
  public final WebView webView;

  /**
   * Assigns each argument to its field in the same order bind passes them; no argument is checked.
   */
  public ActivityNotificationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierTop,
      @NonNull TextView btnDelete, @NonNull Button btnDeleteNoti, @NonNull CheckBox chkDeleteAll,
      @NonNull Group groupAlarm, @NonNull Group groupNoAlarm, @NonNull Group groupWebivew,
      @NonNull BaseHeader header, @NonNull ImageView imgNoAlarm, @NonNull View line1,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTextDeleteRead,
      @NonNull TextView tvTextNoAlarm, @NonNull WebView webView) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.btnDelete = btnDelete;
    this.btnDeleteNoti = btnDeleteNoti;
    this.chkDeleteAll = chkDeleteAll;
    this.groupAlarm = groupAlarm;
    this.groupNoAlarm = groupNoAlarm;
    this.groupWebivew = groupWebivew;
    this.header = header;
    this.imgNoAlarm = imgNoAlarm;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.tvTextDeleteRead = tvTextDeleteRead;
    this.tvTextNoAlarm = tvTextNoAlarm;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when requested, the root is added to parent
    // afterwards, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views in the order listed below and leaves the labelled block on the first null, with
   * id still set to the lookup that failed.
   */
  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrierBottom;
      Barrier barrierBottom = rootView.findViewById(id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrierTop;
      Barrier barrierTop = rootView.findViewById(id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDeleteNoti;
      Button btnDeleteNoti = rootView.findViewById(id);
      if (btnDeleteNoti == null) {
        break missingId;
      }

      id = R.id.chkDeleteAll;
      CheckBox chkDeleteAll = rootView.findViewById(id);
      if (chkDeleteAll == null) {
        break missingId;
      }

      id = R.id.groupAlarm;
      Group groupAlarm = rootView.findViewById(id);
      if (groupAlarm == null) {
        break missingId;
      }

      id = R.id.groupNoAlarm;
      Group groupNoAlarm = rootView.findViewById(id);
      if (groupNoAlarm == null) {
        break missingId;
      }

      id = R.id.groupWebivew;
      Group groupWebivew = rootView.findViewById(id);
      if (groupWebivew == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgNoAlarm;
      ImageView imgNoAlarm = rootView.findViewById(id);
      if (imgNoAlarm == null) {
        break missingId;
      }

      // Unlike the others, this id comes from a different package's R class, so the lookup
      // succeeds only if the layout's view carries that same integer id.
      id = com.kakao.auth.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTextDeleteRead;
      TextView tvTextDeleteRead = rootView.findViewById(id);
      if (tvTextDeleteRead == null) {
        break missingId;
      }

      id = R.id.tvTextNoAlarm;
      TextView tvTextNoAlarm = rootView.findViewById(id);
      if (tvTextNoAlarm == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top level; any other root raises a
      // ClassCastException after every lookup has succeeded.
      return new ActivityNotificationListBinding((ConstraintLayout) rootView, barrierBottom,
          barrierTop, btnDelete, btnDeleteNoti, chkDeleteAll, groupAlarm, groupNoAlarm, groupWebivew,
          header, imgNoAlarm, line1, recyclerView, tvTextDeleteRead, tvTextNoAlarm, webView);
    }
    // getResourceName turns the stored id into its full resource name; for example, a missing
    // webView gives a message ending in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
