/*
 * Drives the home step card. bind fills the goal and key text, animates the arc gauge from 0 to
 * today's steps, and then refreshStepState switches between the progress and achieved views. It
 * flips to a reward face when the goal is met but the key is not yet gained; tapping that face
 * calls requestComplete for the step mission, and the stats link opens SelraTixActivity. The three
 * request methods share one pattern: check connectivity, show the loader, enqueue a Retrofit call,
 * then on a response hide the loader and hand an ApiResult to the caller's Consumer.
 */
package app.selratix;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.Transition;

import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.bodykey.main.DateUtils;
import app.bodykey.main.HomeCardAdapter;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.ListResponse;
import app.bodykey.program.TotalKeyResponse;
import app.config.PreferenceStore;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.ui.binding.MainWalkBinding;
import app.util.UnitConverter2;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.SelraTixActivity;
import com.marcinmoskala.arcseekbar.ArcSeekBar;

import com.annimon.stream.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelraTixViewHolder extends HomeCardAdapter.BaseViewHolder<DetailResponse.StepDetail> {

    public final MainWalkBinding binding;

    /**
     * True until the first animateProgress call; that first run is slower and delayed, and later
     * runs are quick.
     */
    public boolean firstAnimation = true;

    // 혹시 모를 중복 실행 및 Cancel을 위해 전역 사용
    public ValueAnimator animator;

    public DetailResponse.StepDetail data;

    public SelraTixViewHolder(boolean isAchieved, final MainWalkBinding binding) {
        super(binding, isAchieved);
        this.binding = binding;


    }

    @Override
    public void bind(DetailResponse.StepDetail normalData) {
        // data is read later by refreshStepState, showDoneState and isAchieved, so it must be set
        // before they run.
        data = normalData;

        // 리스너 등록
        binding.tvLinkSelraTix.setOnClickListener(v -> onStatsClick(v));

        applyVisibility( binding.tvKeyPoint );

        bindStepData(data);

        // Runs after bindStepData and uses the server flag in data to choose between the progress
        // layout and the achieved layout.
        refreshStepState(0);
    }

    @SuppressLint("SetTextI18n")
    public final void bindStepData(DetailResponse.StepDetail data) {
        // With null data the card keeps whatever texts and gauge it showed before.
        if (data == null) {
            return;
        }

        binding.tvTodayStepTitle.setText( data.TodayStepText );

        // Example: GoalKey 5, GoalStep 6000 and Step 4200 show "5KEY", the goal label from
        // DateUtils.getKiloStr(6000), and a gauge animated from 0 to 4200 out of 6000.
        binding.tvKeyPoint.setText( data.GoalKey + "KEY");

        // 하루 권장 보수 설정
        binding.tvStepGoal.setText("/" + DateUtils.getKiloStr(data.GoalStep));

        // 걸음수 애니메이션 시작
        animateProgress( binding.arcSeeker, binding.tvCurrentSteps, binding.tvStepProgress,data.GoalStep, 0, data.Step);

    }

    public final void refreshStepState(int userSteps) {
        // 서버에서 받은 달성 상태로 성공 여부를 판단한다.
        final boolean success = isAchieved(userSteps);
        // Example: IsAchieved true with IsGainKey false flips to the done face; achieved with the
        // key already gained only shows the DONE icon and hides the goal and progress labels.
        final boolean doneEvent = success && (data.IsGainKey == false);

        // 달성, 미달성 표시
        binding.tvStepGoal.setVisibility( success ? View.INVISIBLE : View.VISIBLE );
        // INVISIBLE rather than GONE keeps the labels' space, so the layout does not shift when
        // the goal is reached.
        binding.tvStepProgress.setVisibility( success ? View.INVISIBLE : View.VISIBLE );

        // DONE 이미지 아이콘 표시
        binding.imgDone.setVisibility( success ? View.VISIBLE : View.INVISIBLE );

        // Target achievement UI
        if(doneEvent) {
            // Wait a bit...
            new Handler().postDelayed(() -> showDoneState( true), 500 );
        }
    }

    public final void openSelraTix() {
        context.startActivity( new Intent(context, SelraTixActivity.class) );
    }

    public final void animateProgress(final ArcSeekBar progressBar, final TextView countView, final TextView extraCountView, int maxProgress, int startValue, int endValue) {

        progressBar.setProgressGradient(Color.parseColor("#4ada64"), Color.parseColor("#28ae89"));

        // The max is set before any progress update, so each value is drawn against the daily
        // goal; for example, 3000 of 6000 fills half the arc.
        progressBar.setMaxProgress( maxProgress );

        // Cancelling the previous animator stops it writing to the same views while the new one
        // runs, for example when bind is called again during the first slow run.
        if (animator != null) {
            animator.cancel();
        }

        animator = ValueAnimator.ofInt( startValue, endValue );
        // First call: a 1000 ms wait, then 1500 ms of animation. Later calls: no wait and 500 ms.
        // The flag is cleared at once, so a second call made before the first has started still
        // gets the short timing.
        animator.setDuration( firstAnimation ? 1500 : 500 );
        animator.setStartDelay( firstAnimation ? 1000 : 0 );
        firstAnimation = false;

        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            // ofInt produces Integer values, so this unboxing cast holds; each frame writes the
            // same value to the arc, the formatted full count and the kilo-style label.
            int value = (int) animation.getAnimatedValue();

            progressBar.setProgress( value );

            countView.setText(UnitConverter2.getFormattedNumber(value));
            extraCountView.setText(DateUtils.getKiloStr( value ));
        });
        animator.start();
    }

    /**
     * Each static finish helper only hides the loader; they are called from the response handlers
     * and failure callbacks below.
     */
    public static void finishGoalResponse(final SelraTixViewHolder holder) {
        holder.hideLoading();
    }

    public static void finishGoalFailure(final SelraTixViewHolder holder) {
        holder.hideLoading();
    }

    // region 데이터 바인딩 요청들

    public void requestGoalAchieved(String missionKey, Consumer<ApiResult> done)
    {
        // 1. Network Exception Handling
        if (!NetworkUtils.isConnectable(context)) {
            // When offline, a dialog is shown and the method returns before showLoading, so done
            // is never called and no loader needs hiding.
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        final Call<TotalKeyResponse> call = ApiFactory.user(context, PreferenceStore.getInstance(context).ApiUrl).setExceedGoalKey(PreferenceStore.getInstance(context).ApiUrl, missionKey);
        call.enqueue(new Callback<TotalKeyResponse>() {
            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<TotalKeyResponse> call, Response<TotalKeyResponse> response) {
                // The response is wrapped in a Message and sent to a Handler created on the thread
                // running onResponse (the main thread by Retrofit's Android default). The loader
                // and done then run on that looper in a later pass.
                Message message = new Message();
                message.obj = response;
                message.what = 100;

                new Handler() {
                    @Override
                    public void handleMessage(Message message) {
                        if (message.what == 100) {
                            finishGoalResponse(SelraTixViewHolder.this);

                            Response<TotalKeyResponse> res = (Response<TotalKeyResponse>) message.obj;
                            // A non-2xx status yields ApiResult.genericErr() without reading a
                            // body.
                            if (res.isSuccessful()) {
                                // An empty body reaches ApiResult.from as null.
                                done.accept(ApiResult.from(res.body()));
                            } else {
                                done.accept(ApiResult.genericErr());
                            }
                        }
                    }
                }.sendMessage(message);
            }

            @Override
            public void onFailure(Call<TotalKeyResponse> call, Throwable t) {
                // On a transport failure only the loader is hidden; done is not called, so callers
                // get no result in this case.
                finishGoalFailure(SelraTixViewHolder.this);
                call.cancel();
            }
        });
    }

    public static void finishActivityResponse(final SelraTixViewHolder holder) {
        holder.hideLoading();
    }

    public static void finishActivityFailure(final SelraTixViewHolder holder) {
        holder.hideLoading();
    }

    public void requestMyActivityData(String startDate, Consumer<ApiResult> done) {

        // 1. Network Exception Handling
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();
        // Same flow as requestGoalAchieved, fetching activity detail from startDate as a
        // DetailResponse.
        final Call<DetailResponse> call = ApiFactory.user(context, PreferenceStore.getInstance(context).ApiUrl).getActivityData(PreferenceStore.getInstance(context).ApiUrl, startDate);
        call.enqueue(new Callback<DetailResponse>() {
            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                Message message = new Message();
                message.obj = response;
                message.what = 100;

                new Handler() {
                    @Override
                    public void handleMessage(Message message) {
                        if (message.what == 100) {
                            finishActivityResponse(SelraTixViewHolder.this);

                            Response<DetailResponse> res = (Response<DetailResponse>) message.obj;
                            if (res.isSuccessful()) {
                                done.accept(ApiResult.from(res.body()));
                            } else {
                                done.accept(ApiResult.genericErr());
                            }

                        }
                    }
                }.sendMessage(message);
            }

            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                finishActivityFailure(SelraTixViewHolder.this);
                call.cancel();
            }
        });
    }

    public static void finishStepResponse(final SelraTixViewHolder holder) {
        holder.hideLoading();
    }

    public static void finishStepFailure(final SelraTixViewHolder holder) {
        holder.hideLoading();
    }

    public void requestStepData(String startDate, String endDate, Consumer<ApiResult> done) {

        // 1. Network Exception Handling
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();
        // Fetches the step list for the startDate to endDate range; response handling matches the
        // other two requests.
        final Call<ListResponse> call = ApiFactory.user(context, PreferenceStore.getInstance(context).ApiUrl).getStepData(PreferenceStore.getInstance(context).ApiUrl, startDate, endDate);
        call.enqueue(new Callback<ListResponse>() {
            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<ListResponse> call, Response<ListResponse> response) {
                Message message = new Message();
                message.obj = response;
                message.what = 100;

                new Handler() {
                    @Override
                    public void handleMessage(Message message) {
                        if (message.what == 100) {
                            finishStepResponse(SelraTixViewHolder.this);

                            Response<ListResponse> res = (Response<ListResponse>) message.obj;
                            if (res.isSuccessful()) {
                                done.accept(ApiResult.from(res.body()));
                            } else {
                                done.accept(ApiResult.genericErr());
                            }
                        }
                    }
                }.sendMessage(message);
            }

            @Override
            public void onFailure(Call<ListResponse> call, Throwable t) {
                finishStepFailure(SelraTixViewHolder.this);
                call.cancel();
            }
        });
    }

    // endregion

    // region [ 유틸 메소드 ]

    public final boolean isAchieved(int userSteps) {
        // Achievement comes only from the server's IsAchieved flag on the bound data, so data must
        // be bound first.
        return data.IsAchieved;
    }

    // endregion

    // region 유저 액션


    private void onStatsClick(View view) {
        openSelraTix();
    }

    private void onStepClick(View view) {
        // The step mission is completed with no ID, unlike the tip card, which passes its TipID.
        requestComplete(DetailResponse.MissionKind.STEP_M, null);
    }

    // endregion


    public void showDoneState(boolean showEvent)
    {
        // Unlike the tip card, the flag image stays visible here and is set to the green check.
        binding.clDone.getRoot().setBackgroundColor( context.getColor(R.color.lightish_green) );
        binding.clDone.imgDoneFlag.setImageResource( R.drawable.icon_90_x_90_check_green );

        // Example: GoalStep 6000 shows "6000보".
        binding.clDone.tvDoneTitleCount.setText(String.format("%d보", data.GoalStep));
        binding.clDone.tvDoneTitleRest.setText(" 걸으셨군요");

        bindDoneCard(binding.clDone, "카드를 눌러", data.GoalKey, "를 받으세요!", "카드를 눌러 걸음을 계속 확인해보세요!");


        Transition transition = new AutoTransition();

        // 카드 뒤집기 효과 추가
        transition.setDuration( showEvent?520:330 );
        // Beginning the transition before toggling visibility animates the flip: 520 ms to show,
        // 330 ms to hide.
        TransitionManager.beginDelayedTransition(binding.cardView, transition);

        // Show/hide done event container
        binding.clDone.getRoot().setVisibility( showEvent ? View.VISIBLE : View.INVISIBLE );

        // Done 카드를 누르면 미션 완료를 요청한다.
        binding.clDone.getRoot().setOnClickListener(showEvent ? v -> onStepClick(v) : null);
    }
}
