/*
 * Binds a card layout holding two texts: inflate builds it from the layout resource, and bind
 * finds tv_count and tvType under the root. It wraps them with the root cast to CardView, and a
 * missing text aborts with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

/**
 * BMI 목표 정보를 표시하는 뷰 바인딩
 * 체질량지수(BMI) 목표 관련 정보를 카드 형태로 보여주는 뷰 제공
 */
public final class ViewMyBodykeyBmiGoalBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;  // 루트 카드뷰 (전체 레이아웃 컨테이너)

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvType;

  public ViewMyBodykeyBmiGoalBinding(@NonNull CardView rootView, @NonNull TextView tvCount,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyBodykeyBmiGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyBodykeyBmiGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the card itself for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_my_bodykey_bmi_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyBodykeyBmiGoalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is tv_count in snake case while the field is tvCount; it is checked first, so if
      // both texts are absent the message names tv_count.
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a non-CardView root passes the id checks and then
      // throws ClassCastException.
      return new ViewMyBodykeyBmiGoalBinding((CardView) rootView, tvCount, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
