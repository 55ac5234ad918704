/*
 * Binds the notification settings layout to typed fields: a header, a group container, a push row,
 * and nine numbered time rows. Each row holds a container, an ImageView used as its switch and
 * label texts, and every time row also has a value text. inflate builds the tree from the layout
 * resource and passes its root to bind, which finds 43 views by id in a fixed order. If every
 * lookup succeeds it returns one binding whose final fields never change; the first missing id
 * stops the search and is reported by name in the exception. Rows are reached only through their
 * numbered fields, with no array or index linking them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

/**
 * 알림 설정 화면의 뷰 바인딩 클래스
 * 사용자가 알림 설정을 관리할 수 있는 UI 요소 제공
 * (푸시 알림 설정, 다양한 시간대별 알림 설정 등)
 */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
  /**
   * Not found by id: it is the view given to bind, cast to ConstraintLayout, and getRoot hands it
   * out as the top of the tree.
   */
  @NonNull
  public final ConstraintLayout rootView;  // 루트 레이아웃 (최상위 컨테이너)

  @NonNull
  public final BaseHeader header;  // 헤더

  /**
   * Its resource id is layout_group_01, spelled unlike the field, so searching the layout for the
   * field name will not find the matching XML id.
   */
  @NonNull
  public final LinearLayout layoutGroup01;  // 알림 설정 그룹 컨테이너

  @NonNull
  public final ConstraintLayout layoutPush;  // 푸시 알림 설정 레이아웃

  /**
   * Time rows 1 to 9 repeat one pattern: layoutTimeN, switchTimeN, tvTextTimeN and tvValueTimeN
   * belong together only through their shared number N, so code handling one row picks the four
   * fields with the same N.
   */
  @NonNull
  public final ConstraintLayout layoutTime1;  // 시간대별 알림 설정 레이아웃 1

  @NonNull
  public final ConstraintLayout layoutTime2;  // 시간대별 알림 설정 레이아웃 2

  @NonNull
  public final ConstraintLayout layoutTime3;  // 시간대별 알림 설정 레이아웃 3

  @NonNull
  public final ConstraintLayout layoutTime4;  // 시간대별 알림 설정 레이아웃 4

  @NonNull
  public final ConstraintLayout layoutTime5;  // 시간대별 알림 설정 레이아웃 5

  @NonNull
  public final ConstraintLayout layoutTime6;  // 시간대별 알림 설정 레이아웃 6

  @NonNull
  public final ConstraintLayout layoutTime7;  // 시간대별 알림 설정 레이아웃 7

  @NonNull
  public final ConstraintLayout layoutTime8;  // 시간대별 알림 설정 레이아웃 8

  @NonNull
  public final ConstraintLayout layoutTime9;  // 시간대별 알림 설정 레이아웃 9

  /**
   * Typed as ImageView, not a compound button, so it holds no checked state of its own and any on
   * or off state lives outside this binding.
   */
  @NonNull
  public final ImageView switchPush;  // 푸시 알림 설정 토글 스위치

  @NonNull
  public final ImageView switchTime1;  // 시간대별 알림 설정 스위치 1

  @NonNull
  public final ImageView switchTime2;  // 시간대별 알림 설정 스위치 2

  @NonNull
  public final ImageView switchTime3;  // 시간대별 알림 설정 스위치 3

  @NonNull
  public final ImageView switchTime4;  // 시간대별 알림 설정 스위치 4

  @NonNull
  public final ImageView switchTime5;  // 시간대별 알림 설정 스위치 5

  @NonNull
  public final ImageView switchTime6;  // 시간대별 알림 설정 스위치 6

  @NonNull
  public final ImageView switchTime7;  // 시간대별 알림 설정 스위치 7

  @NonNull
  public final ImageView switchTime8;  // 시간대별 알림 설정 스위치 8

  @NonNull
  public final ImageView switchTime9;  // 시간대별 알림 설정 스위치 9

  /**
   * Required like every other view here: a layout without this id makes bind throw.
   */
  @NonNull
  public final TextView tvTextActivity;

  @NonNull
  public final TextView tvTextPush;  // 푸시 알림 텍스트

  @NonNull
  public final TextView tvTextPushSettings;  // 푸시 알림 설정 텍스트

  @NonNull
  public final TextView tvTextTime1;  // 시간대별 알림 설명 텍스트 1

  @NonNull
  public final TextView tvTextTime2;  // 시간대별 알림 설명 텍스트 2

  @NonNull
  public final TextView tvTextTime3;  // 시간대별 알림 설명 텍스트 3

  @NonNull
  public final TextView tvTextTime4;  // 시간대별 알림 설명 텍스트 4

  @NonNull
  public final TextView tvTextTime5;  // 시간대별 알림 설명 텍스트 5

  @NonNull
  public final TextView tvTextTime6;  // 시간대별 알림 설명 텍스트 6

  @NonNull
  public final TextView tvTextTime7;  // 시간대별 알림 설명 텍스트 7

  @NonNull
  public final TextView tvTextTime8;  // 시간대별 알림 설명 텍스트 8

  @NonNull
  public final TextView tvTextTime9;  // 시간대별 알림 설명 텍스트 9

  /**
   * Value texts are views separate from the label texts of the same row, so a row's shown value is
   * in tvValueTimeN while tvTextTimeN holds its description.
   */
  @NonNull
  public final TextView tvValueTime1;  // 시간대별 알림 시간 값 텍스트 1

  @NonNull
  public final TextView tvValueTime2;  // 시간대별 알림 시간 값 텍스트 2

  @NonNull
  public final TextView tvValueTime3;  // 시간대별 알림 시간 값 텍스트 3

  @NonNull
  public final TextView tvValueTime4;  // 시간대별 알림 시간 값 텍스트 4

  @NonNull
  public final TextView tvValueTime5;  // 시간대별 알림 시간 값 텍스트 5

  @NonNull
  public final TextView tvValueTime6;  // 시간대별 알림 시간 값 텍스트 6

  @NonNull
  public final TextView tvValueTime7;  // 시간대별 알림 시간 값 텍스트 7

  @NonNull
  public final TextView tvValueTime8;  // 시간대별 알림 시간 값 텍스트 8

  @NonNull
  public final TextView tvValueTime9;  // 시간대별 알림 시간 값 텍스트 9

  public ActivityNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseHeader header, @NonNull LinearLayout layoutGroup01,
      @NonNull ConstraintLayout layoutPush, @NonNull ConstraintLayout layoutTime1,
      @NonNull ConstraintLayout layoutTime2, @NonNull ConstraintLayout layoutTime3,
      @NonNull ConstraintLayout layoutTime4, @NonNull ConstraintLayout layoutTime5,
      @NonNull ConstraintLayout layoutTime6, @NonNull ConstraintLayout layoutTime7,
      @NonNull ConstraintLayout layoutTime8, @NonNull ConstraintLayout layoutTime9,
      @NonNull ImageView switchPush, @NonNull ImageView switchTime1, @NonNull ImageView switchTime2,
      @NonNull ImageView switchTime3, @NonNull ImageView switchTime4, @NonNull ImageView switchTime5,
      @NonNull ImageView switchTime6, @NonNull ImageView switchTime7, @NonNull ImageView switchTime8,
      @NonNull ImageView switchTime9, @NonNull TextView tvTextActivity, @NonNull TextView tvTextPush,
      @NonNull TextView tvTextPushSettings, @NonNull TextView tvTextTime1,
      @NonNull TextView tvTextTime2, @NonNull TextView tvTextTime3, @NonNull TextView tvTextTime4,
      @NonNull TextView tvTextTime5, @NonNull TextView tvTextTime6, @NonNull TextView tvTextTime7,
      @NonNull TextView tvTextTime8, @NonNull TextView tvTextTime9, @NonNull TextView tvValueTime1,
      @NonNull TextView tvValueTime2, @NonNull TextView tvValueTime3, @NonNull TextView tvValueTime4,
      @NonNull TextView tvValueTime5, @NonNull TextView tvValueTime6, @NonNull TextView tvValueTime7,
      @NonNull TextView tvValueTime8, @NonNull TextView tvValueTime9) {
    this.rootView = rootView;
    this.header = header;
    this.layoutGroup01 = layoutGroup01;
    this.layoutPush = layoutPush;
    this.layoutTime1 = layoutTime1;
    this.layoutTime2 = layoutTime2;
    this.layoutTime3 = layoutTime3;
    this.layoutTime4 = layoutTime4;
    this.layoutTime5 = layoutTime5;
    this.layoutTime6 = layoutTime6;
    this.layoutTime7 = layoutTime7;
    this.layoutTime8 = layoutTime8;
    this.layoutTime9 = layoutTime9;
    this.switchPush = switchPush;
    this.switchTime1 = switchTime1;
    this.switchTime2 = switchTime2;
    this.switchTime3 = switchTime3;
    this.switchTime4 = switchTime4;
    this.switchTime5 = switchTime5;
    this.switchTime6 = switchTime6;
    this.switchTime7 = switchTime7;
    this.switchTime8 = switchTime8;
    this.switchTime9 = switchTime9;
    this.tvTextActivity = tvTextActivity;
    this.tvTextPush = tvTextPush;
    this.tvTextPushSettings = tvTextPushSettings;
    this.tvTextTime1 = tvTextTime1;
    this.tvTextTime2 = tvTextTime2;
    this.tvTextTime3 = tvTextTime3;
    this.tvTextTime4 = tvTextTime4;
    this.tvTextTime5 = tvTextTime5;
    this.tvTextTime6 = tvTextTime6;
    this.tvTextTime7 = tvTextTime7;
    this.tvTextTime8 = tvTextTime8;
    this.tvTextTime9 = tvTextTime9;
    this.tvValueTime1 = tvValueTime1;
    this.tvValueTime2 = tvValueTime2;
    this.tvValueTime3 = tvValueTime3;
    this.tvValueTime4 = tvValueTime4;
    this.tvValueTime5 = tvValueTime5;
    this.tvValueTime6 = tvValueTime6;
    this.tvValueTime7 = tvValueTime7;
    this.tvValueTime8 = tvValueTime8;
    this.tvValueTime9 = tvValueTime9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type from View to ConstraintLayout, so callers get
    // layout-specific methods without a cast.
    return rootView;
  }

  /**
   * 새로운 알림 설정 뷰 바인딩 인스턴스 생성
   *
   * @param inflater LayoutInflater 인스턴스
   * @return 초기화된 ActivityNotificationSettingsBinding 객체
   */
  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * 새로운 알림 설정 뷰 바인딩 인스턴스 생성 (부모 뷰 포함)
   *
   * @param inflater LayoutInflater 인스턴스
   * @param parent 부모 ViewGroup
   * @param attachToParent 레이아웃을 부모에 붙일지 여부
   * @return 초기화된 ActivityNotificationSettingsBinding 객체
   */
  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs, while a non-null
    // parent still supplies layout params; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; it is set before each findViewById so that, after a
    // break, it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out past the return straight to the throw below,
    // sharing one error path for all 43 views.
    missingId: {
      id = R.id.header;
      // findViewById searches rootView and its descendants, so each view may sit at any depth of
      // the layout.
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_group_01;
      LinearLayout layoutGroup01 = rootView.findViewById(id);
      if (layoutGroup01 == null) {
        break missingId;
      }

      id = R.id.layoutPush;
      ConstraintLayout layoutPush = rootView.findViewById(id);
      if (layoutPush == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so with several views absent only the first is reported: if
      // layoutTime4 and switchTime2 are both missing, the error names layoutTime4, because
      // containers are checked before switches.
      id = R.id.layoutTime1;
      ConstraintLayout layoutTime1 = rootView.findViewById(id);
      if (layoutTime1 == null) {
        break missingId;
      }

      id = R.id.layoutTime2;
      ConstraintLayout layoutTime2 = rootView.findViewById(id);
      if (layoutTime2 == null) {
        break missingId;
      }

      id = R.id.layoutTime3;
      ConstraintLayout layoutTime3 = rootView.findViewById(id);
      if (layoutTime3 == null) {
        break missingId;
      }

      id = R.id.layoutTime4;
      ConstraintLayout layoutTime4 = rootView.findViewById(id);
      if (layoutTime4 == null) {
        break missingId;
      }

      id = R.id.layoutTime5;
      ConstraintLayout layoutTime5 = rootView.findViewById(id);
      if (layoutTime5 == null) {
        break missingId;
      }

      id = R.id.layoutTime6;
      ConstraintLayout layoutTime6 = rootView.findViewById(id);
      if (layoutTime6 == null) {
        break missingId;
      }

      id = R.id.layoutTime7;
      ConstraintLayout layoutTime7 = rootView.findViewById(id);
      if (layoutTime7 == null) {
        break missingId;
      }

      id = R.id.layoutTime8;
      ConstraintLayout layoutTime8 = rootView.findViewById(id);
      if (layoutTime8 == null) {
        break missingId;
      }

      id = R.id.layoutTime9;
      ConstraintLayout layoutTime9 = rootView.findViewById(id);
      if (layoutTime9 == null) {
        break missingId;
      }

      // The result is cast to the declared type, so a view with this id but of another class
      // throws ClassCastException here rather than the missing-id error.
      id = R.id.switchPush;
      ImageView switchPush = rootView.findViewById(id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.switchTime1;
      ImageView switchTime1 = rootView.findViewById(id);
      if (switchTime1 == null) {
        break missingId;
      }

      id = R.id.switchTime2;
      ImageView switchTime2 = rootView.findViewById(id);
      if (switchTime2 == null) {
        break missingId;
      }

      id = R.id.switchTime3;
      ImageView switchTime3 = rootView.findViewById(id);
      if (switchTime3 == null) {
        break missingId;
      }

      id = R.id.switchTime4;
      ImageView switchTime4 = rootView.findViewById(id);
      if (switchTime4 == null) {
        break missingId;
      }

      id = R.id.switchTime5;
      ImageView switchTime5 = rootView.findViewById(id);
      if (switchTime5 == null) {
        break missingId;
      }

      id = R.id.switchTime6;
      ImageView switchTime6 = rootView.findViewById(id);
      if (switchTime6 == null) {
        break missingId;
      }

      id = R.id.switchTime7;
      ImageView switchTime7 = rootView.findViewById(id);
      if (switchTime7 == null) {
        break missingId;
      }

      id = R.id.switchTime8;
      ImageView switchTime8 = rootView.findViewById(id);
      if (switchTime8 == null) {
        break missingId;
      }

      id = R.id.switchTime9;
      ImageView switchTime9 = rootView.findViewById(id);
      if (switchTime9 == null) {
        break missingId;
      }

      // This and the next two texts are checked before the numbered texts, following the
      // constructor's parameter order.
      id = R.id.tvTextActivity;
      TextView tvTextActivity = rootView.findViewById(id);
      if (tvTextActivity == null) {
        break missingId;
      }

      id = R.id.tvTextPush;
      TextView tvTextPush = rootView.findViewById(id);
      if (tvTextPush == null) {
        break missingId;
      }

      id = R.id.tvTextPushSettings;
      TextView tvTextPushSettings = rootView.findViewById(id);
      if (tvTextPushSettings == null) {
        break missingId;
      }

      id = R.id.tvTextTime1;
      TextView tvTextTime1 = rootView.findViewById(id);
      if (tvTextTime1 == null) {
        break missingId;
      }

      id = R.id.tvTextTime2;
      TextView tvTextTime2 = rootView.findViewById(id);
      if (tvTextTime2 == null) {
        break missingId;
      }

      id = R.id.tvTextTime3;
      TextView tvTextTime3 = rootView.findViewById(id);
      if (tvTextTime3 == null) {
        break missingId;
      }

      id = R.id.tvTextTime4;
      TextView tvTextTime4 = rootView.findViewById(id);
      if (tvTextTime4 == null) {
        break missingId;
      }

      id = R.id.tvTextTime5;
      TextView tvTextTime5 = rootView.findViewById(id);
      if (tvTextTime5 == null) {
        break missingId;
      }

      id = R.id.tvTextTime6;
      TextView tvTextTime6 = rootView.findViewById(id);
      if (tvTextTime6 == null) {
        break missingId;
      }

      id = R.id.tvTextTime7;
      TextView tvTextTime7 = rootView.findViewById(id);
      if (tvTextTime7 == null) {
        break missingId;
      }

      id = R.id.tvTextTime8;
      TextView tvTextTime8 = rootView.findViewById(id);
      if (tvTextTime8 == null) {
        break missingId;
      }

      id = R.id.tvTextTime9;
      TextView tvTextTime9 = rootView.findViewById(id);
      if (tvTextTime9 == null) {
        break missingId;
      }

      // Value texts are looked up last, so their absence is only reported when every other view
      // exists.
      id = R.id.tvValueTime1;
      TextView tvValueTime1 = rootView.findViewById(id);
      if (tvValueTime1 == null) {
        break missingId;
      }

      id = R.id.tvValueTime2;
      TextView tvValueTime2 = rootView.findViewById(id);
      if (tvValueTime2 == null) {
        break missingId;
      }

      id = R.id.tvValueTime3;
      TextView tvValueTime3 = rootView.findViewById(id);
      if (tvValueTime3 == null) {
        break missingId;
      }

      id = R.id.tvValueTime4;
      TextView tvValueTime4 = rootView.findViewById(id);
      if (tvValueTime4 == null) {
        break missingId;
      }

      id = R.id.tvValueTime5;
      TextView tvValueTime5 = rootView.findViewById(id);
      if (tvValueTime5 == null) {
        break missingId;
      }

      id = R.id.tvValueTime6;
      TextView tvValueTime6 = rootView.findViewById(id);
      if (tvValueTime6 == null) {
        break missingId;
      }

      id = R.id.tvValueTime7;
      TextView tvValueTime7 = rootView.findViewById(id);
      if (tvValueTime7 == null) {
        break missingId;
      }

      id = R.id.tvValueTime8;
      TextView tvValueTime8 = rootView.findViewById(id);
      if (tvValueTime8 == null) {
        break missingId;
      }

      // Last check; getting past it means all 43 views were found.
      id = R.id.tvValueTime9;
      TextView tvValueTime9 = rootView.findViewById(id);
      if (tvValueTime9 == null) {
        break missingId;
      }

      // The root cast runs only after all 43 lookups succeed, so a layout root that is not a
      // ConstraintLayout still throws ClassCastException here. Arguments follow the constructor's
      // parameter order exactly.
      return new ActivityNotificationSettingsBinding((ConstraintLayout) rootView, header,
          layoutGroup01, layoutPush, layoutTime1, layoutTime2, layoutTime3, layoutTime4,
          layoutTime5, layoutTime6, layoutTime7, layoutTime8, layoutTime9, switchPush, switchTime1,
          switchTime2, switchTime3, switchTime4, switchTime5, switchTime6, switchTime7, switchTime8,
          switchTime9, tvTextActivity, tvTextPush, tvTextPushSettings, tvTextTime1, tvTextTime2,
          tvTextTime3, tvTextTime4, tvTextTime5, tvTextTime6, tvTextTime7, tvTextTime8, tvTextTime9,
          tvValueTime1, tvValueTime2, tvValueTime3, tvValueTime4, tvValueTime5, tvValueTime6, tvValueTime7, tvValueTime8, tvValueTime9);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message shows a
    // name rather than a number; it throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing switchTime3 gives a message ending in id/switchTime3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
