/*
 * Builds a reusable screen header: each constructor inflates the header layout into this
 * ConstraintLayout and keeps references to its title text and close image, and the XML
 * constructors then style those views from the BaseHeader attributes. inflateLayout must run
 * before applyAttributes or setTitleText, because both write to tvTitle and imgClose, which stay
 * null until inflation. The title's left compound drawable serves as the back arrow, so both
 * setTitleText with a back flag and the left-icon attributes rewrite that drawable.
 */
package com.bravimex.base.base_header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.DrawableRes;
import app.res2.IdRes;
import app.res2.LayoutRes;
import app.core.base.StyleableRes;

import com.heapanalytics.android.internal.HeapInternal;

public class BaseHeader extends ConstraintLayout{

    public Context context;
    public TextView tvTitle;
    public ImageView imgClose;

    /**
     * Code-only construction skips applyAttributes, so the title and close image keep whatever the
     * layout defines.
     */
    public BaseHeader(Context context) {
        super(context);

        this.context = context;

        //레이아웃 인플레이션
        inflateLayout();
    }

    public BaseHeader(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        //레이아웃 인플레이션
        inflateLayout();

        //xml에서 설정했던 어트리뷰트(불리언/칼라/텍스트/스트링) 적용
        applyAttributes(attrs);


    }

    public BaseHeader(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        //레이아웃 인플레이션
        inflateLayout();

        //xml에서 설정했던 어트리뷰트(불리언/칼라/텍스트/스트링) 적용
        applyAttributes(attrs);

    }

    public final void applyAttributes(@Nullable AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.BaseHeader, 0, 0);

        //텍스트 뷰
        final String headerTextValue = typedArray.getString(StyleableRes.BaseHeader_title_text);

        HeapInternal.suppress_android_widget_TextView_setText(tvTitle, headerTextValue);

        //텍스트 뷰 색
        final int headerTextColor = typedArray.getResourceId(StyleableRes.BaseHeader_title_textColor, -1);
        if (headerTextColor != -1){
            tvTitle.setTextColor(getResources().getColor(headerTextColor));
        }

        //(좌) 왼쪽 화살표 이미지
        int headerIconLeftType = typedArray.getInt(StyleableRes.BaseHeader_btn_left_visibility, 0);
        if(headerIconLeftType == 0){
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.back, 0, 0, 0);
        }else{
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        //(우) x 이미지 보임 여부 (기본 안보임)
        int headerIconRightType = typedArray.getInt(StyleableRes.BaseHeader_btn_right1_visibility, View.GONE);
        imgClose.setVisibility(headerIconRightType);

        //(좌)왼쪽 화살표 이미지 적용
        final int leftIconSrcID = typedArray.getResourceId(StyleableRes.BaseHeader_btn_left_src, -1);
        if (leftIconSrcID != -1){
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(leftIconSrcID, 0, 0, 0);
        }

        //(우)x 이미지 적용
        final int rightIconSrcID = typedArray.getResourceId(StyleableRes.BaseHeader_btn_right1_src, -1);
        if (rightIconSrcID != -1){
            imgClose.setImageResource(rightIconSrcID);
        }

        typedArray.recycle();


    }

    public final void inflateLayout() {
        final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false so the inflated root itself is returned, which lets its children
        // be looked up before addView attaches it under this header.
        final View view = mInflater.inflate(LayoutRes.layout_base_header, this, false);

        tvTitle = view.findViewById(IdRes.tvTitle);
        imgClose = view.findViewById(IdRes.imgClose);

        addView(view);
    }

    /**
     * title_text is a string resource id. is_back true shows the stock back arrow left of the
     * title, and false removes every compound drawable, including a custom left icon set from XML.
     */
    public void setTitleText(int title_text, boolean is_back) {
        HeapInternal.suppress_android_widget_TextView_setText(tvTitle, title_text);

        if(is_back){
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.back, 0, 0, 0);
        }else{
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setTitleText(String title_text) {
        HeapInternal.suppress_android_widget_TextView_setText(tvTitle, title_text);
    }
}
