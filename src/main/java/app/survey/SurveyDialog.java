/*
 * Shows a modal popup for a week survey. onCreate dims the screen and installs the layout, then
 * setupViews adjusts texts and spacing by week and wires the close button and the start link. The
 * start link opens the survey's URL in CommonWebViewActivity and then dismisses the popup.
 */
package app.survey;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bodykey.program.DetailResponse;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.common_webview.CommonWebViewActivity;

public class SurveyDialog extends Dialog {
    public Context context;
    public DetailResponse.WeekProgram survey;

    public SurveyDialog(Context context, DetailResponse.WeekProgram program, View.OnClickListener listener) {
        super(context);

        this.context = context;
        this.survey = program;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh LayoutParams replaces the window attributes and sets only a 0.8 dim behind the
        // dialog; the transparent background lets the layout's own shape show instead of the
        // default frame.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.8f;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_survery);
        setupViews();
    }

    public final void setupViews() {
        // Back presses and outside touches do not dismiss the popup; only the close button or the
        // start link do.
        setCancelable(false);

        SurveyDialog dialog = this;

        ImageButton btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this::onCloseClick);

        TextView tvUrl = findViewById(R.id.tvSurveryStart);

        // Week 10 drops the title and pushes the image down 50 dp, week 11 hides the second
        // description and swaps in other texts, and any other week keeps the layout as inflated.
        if (survey.week == 10) {
            View tvTitle = findViewById(R.id.tvTitle);
            tvTitle.setVisibility(View.GONE);

            ImageView img = findViewById(R.id.imgSurvery);
            // The cast requires the image's parent to be a ConstraintLayout.
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) img.getLayoutParams();
            params.topMargin = dpToPx(50);
            img.setLayoutParams(params);
        }
        else if (survey.week == 11) {
            View tvDesc02 = findViewById(R.id.tvDesc02);
            tvDesc02.setVisibility(View.GONE);

            tvUrl.setText(context.getText(R.string.MY_ACTIVITY_SURVERY_POPUP_03));

            TextView tvDesc01 = findViewById(R.id.tvDesc01);
            tvDesc01.setText(context.getText(R.string.MY_ACTIVITY_SURVERY_POPUP_04));
        }

        tvUrl.setOnClickListener(v -> dialog.onDetailClick(v));
    }

    // region 유저 액션

    private void onCloseClick(View view) {
        this.dismiss();
    }

    private void onDetailClick(View view) {
        openWebPage();
    }

    // endregion

    public final int dpToPx(float dp) {
        // Example: 50 dp at density 2.0 gives 100 px, and the int cast truncates any fraction.
        return (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public final void openWebPage() {

        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("DATA_URL", survey.url);
        intent.putExtra("DATA_TITLE", "설문");
        context.startActivity(intent);

        // Dismissing after starting the activity closes the popup, so it is no longer showing when
        // the user returns.
        this.dismiss();
    }
}
