/*
 * Binds the weight screen layout to typed fields: inflate builds the view tree from the layout
 * resource, attaches it to a parent if asked, and hands the root to bind. bind finds the header,
 * tabs and view pager by id. It then returns a binding holding them with the root, or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.base.base_view_pager.BaseViewPager;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 체중 화면 액티비티용 뷰 바인딩
 * 헤더, 탭 레이아웃, 뷰페이저로 구성
 */
public final class ActivityInBodyWeightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;  // 루트 컨테이너 레이아웃

  @NonNull
  public final BaseHeader header;  // 헤더

  @NonNull
  public final TabLayout tabs;  // 탭 전환 컴포넌트

  @NonNull
  public final BaseViewPager viewPager;  // 탭별 콘텐츠를 전환하는 뷰페이저

  public ActivityInBodyWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseHeader header, @NonNull TabLayout tabs,
      @NonNull BaseViewPager viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInBodyWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInBodyWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root for bind, while a non-null parent
    // still supplies layout params; parent must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_in_body_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInBodyWeightBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view. The checks
    // run header, tabs, then view pager, so if only tabs is missing the message ends in id/tabs.
    missingId: {
      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      BaseViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityInBodyWeightBinding((ConstraintLayout) rootView, header, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
