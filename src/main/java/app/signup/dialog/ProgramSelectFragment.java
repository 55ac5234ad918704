/*
 * Dialog offering three next steps, retake, new program or rest, as cards built from the
 * ProgramOption enum, and returning the chosen RetakeType name to the target fragment. newInstance
 * stores whether retaking is already used up; setupViews then hides the retake card in that case,
 * binds all cards and wires the clicks. Tapping a card resets every card, highlights the tapped
 * one, may reveal its explanation and records selectedOption; the select button then delivers the
 * result and closes. onStart sizes the window to the screen width minus a margin.
 */
package app.signup.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.DialogFragment;

import app.ui.binding.ProgEndSelectBinding;
import app.ui.binding.MyBodykeyProgramEndBasicBinding;
import app.bodykey.program.BodyKeyProgram;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;

public class ProgramSelectFragment extends DialogFragment {
    /**
     * Argument key; true hides the RETRY card and shows the warning text.
     */
    public static final String EXTRA_RETRY_OVER = "extra.retryOver";

    public ProgEndSelectBinding binding;
    /**
     * Null until a card is tapped; setResultAndDismiss reads its actionType.
     */
    public ProgramOption selectedOption;

    /**
     * Each option bundles the RetakeType sent back as the result with its normal and highlighted
     * icons and card texts; extraDescription is null for NEW_PROG and TAKE_REST.
     */
    public enum ProgramOption{
        /**
         * RETRY sends RetakeType.RETAKE while NEW_PROG sends RetakeType.RETRY, so constant names
         * and result names differ.
         */
        RETRY(BodyKeyProgram.RetakeType.RETAKE, R.drawable.icon_program_default, R.drawable.icon_program_hover,
                "재수강", "제품 구매 없이 다시\n동일 프로그램에 도전할래요!", "단, 쌍방향 라이브 GX 등 \n일부 서비스는 불가해요."),
        NEW_PROG(BodyKeyProgram.RetakeType.RETRY, R.drawable.icon_new_program_default, R.drawable.icon_new_program_hover,
                "재도전", "제품 구매하고 원하는\n프로그램에 재도전할래요!", null),
        TAKE_REST(BodyKeyProgram.RetakeType.REST, R.drawable.icon_rest_default, R.drawable.icon_rest_hover,
                "잠시휴식", "이번에는\n도전하지 않을래요.", null);

        public final BodyKeyProgram.RetakeType actionType;
        public final int iconRes;
        public final int hoverIconRes;
        public final String title;
        public final String description;
        public final String extraDescription;

        ProgramOption(BodyKeyProgram.RetakeType actionType, @DrawableRes int iconRes,
                      @DrawableRes int hoverIconRes, String title, String description,
                      String extraDescription){
            this.actionType = actionType;
            this.iconRes = iconRes;
            this.hoverIconRes = hoverIconRes;
            this.title = title;
            this.description = description;
            this.extraDescription = extraDescription;
        }
    }

    public static ProgramSelectFragment newInstance(boolean retryOver){
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_RETRY_OVER, retryOver);

        ProgramSelectFragment frg = new ProgramSelectFragment();
        frg.setArguments(args);
        return frg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ProgEndSelectBinding.inflate(getLayoutInflater(), container, false);

        setupViews();
        return binding.getRoot();
    }

    /**
     * Sets the normal icon and texts; a null extraDescription leaves the extra line blank.
     */
    public final void bindOption(MyBodykeyProgramEndBasicBinding bind, ProgramOption option){
        bind.imgIcon.setImageResource(option.iconRes);
        bind.tvType.setText(option.title);
        bind.tvDesc.setText(option.description);
        bind.tvDescExtra.setText(option.extraDescription);
    }

    public void setupViews(){

        // A missing arguments bundle and a missing key both read as false, so all three cards
        // show.
        boolean retryOver = Optional.ofNullable(getArguments())
                .map(bundle -> bundle.getBoolean(EXTRA_RETRY_OVER))
                .orElseGet(() -> Boolean.FALSE);

        binding.incRetry.getRoot().setVisibility(retryOver ? View.GONE : View.VISIBLE);

        // 재수강 불가능
        if(retryOver) {
            binding.tvWarning.setText("재수강으로 이미 참여하셨기 때문에 재도전\n혹은 잠시 휴식만으로만 참가 가능합니다.");
            ViewGroup.LayoutParams params = binding.scrMain.getLayoutParams();
            // Shrinks the scroll area by 110 dp, converted to pixels, to take up the space of the
            // hidden card; this assumes the layout gives scrMain a fixed height.
            params.height = (int)(params.height - AndroidUtils.dpToPx(getContext(), 110));
        }

        bindOption(binding.incRetry, ProgramOption.RETRY);
        bindOption(binding.incNewProg, ProgramOption.NEW_PROG);
        bindOption(binding.incTakeRest, ProgramOption.TAKE_REST);

        binding.imgClose.setOnClickListener(this::onCloseClicked);
        // The hidden RETRY card keeps its listener but cannot be tapped while GONE.
        binding.incRetry.getRoot().setOnClickListener(this::onRetryClicked);
        binding.incNewProg.getRoot().setOnClickListener(this::onNewProgClicked);
        binding.incTakeRest.getRoot().setOnClickListener(this::onTakeRestClicked);
        binding.btnSelect.setOnClickListener(this::onSelectClicked);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The window takes the full screen width minus 50 dp; e.g. 1080 px at density 3 gives 1080
        // - 150 = 930 px.
        int dialogWidth = displayMetrics.widthPixels;
        int pixels = (int) AndroidUtils.dpToPx(getContext(), 50);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent_color);
        getDialog().getWindow().setLayout(dialogWidth - pixels, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final void onCloseClicked(View v){
        dismiss();
    }

    private void onRetryClicked(View v){
        selectOption(binding.incRetry, ProgramOption.RETRY);
    }

    private void onNewProgClicked(View v) {
        selectOption(binding.incNewProg, ProgramOption.NEW_PROG);
    }

    private void onTakeRestClicked(View v) {
        selectOption(binding.incTakeRest, ProgramOption.TAKE_REST);
    }

    private void onSelectClicked(View v) {
        confirmSelection();
    }

    // 옵션을 선택할경우 텍스트 설명 보여주는 함수
    public final void selectOption(MyBodykeyProgramEndBasicBinding bind, ProgramOption option){
        // Resetting all three cards first leaves only the tapped card highlighted.
        resetOptions(); // 재설정하고

        // Only RETRY and NEW_PROG reveal a hidden explanation; TAKE_REST gets just the highlight.
        if(option == ProgramOption.RETRY) {
            bind.groupHidden.setVisibility(View.VISIBLE);
            binding.incRetry.tvHiddenTitle.setText("다시 수강하시는 경우");
            String str = binding.incRetry.tvHiddenDesc.getText().toString();
            binding.incRetry.tvHiddenDesc.setText(str);
        }
        else if(option == ProgramOption.NEW_PROG){

            binding.incNewProg.tvHiddenTitle.setText("다시 도전하시는 경우,");
            bind.groupHidden.setVisibility(View.VISIBLE);
            binding.incNewProg.tvHiddenDesc.setText(
                    "원하는 목표에 따라 체지방 감량은 ‘바디키 마이핏’,"
                    + "골격근 증가는 ‘바디키 M’ 제품을 구매하세요.\n\n"
                    + "다음 바디키 챌린지 : 2022년 3월 예정\n\n"
                    + "정확한 목표 설정을 위해 재도전의 경우에도 최초 측정을 진행해야 합니다."
            );

        }

        // Highlight: hover icon, green texts and a 1.5 dp green stroke, all undone by
        // resetOptions.
        bind.imgIcon.setImageResource(option.hoverIconRes);
        bind.tvType.setTextColor(getContext().getColor(R.color.algae_green));
        bind.tvDesc.setTextColor(getContext().getColor(R.color.algae_green));
        bind.getRoot().setStrokeColor(getContext().getColor(R.color.lightish_green));
        bind.getRoot().setStrokeWidth((int) AndroidUtils.dpToPx(getContext(), 1.5f));

        // setResultAndDismiss dereferences selectedOption, so the select button must not be usable
        // before this point.
        binding.btnSelect.setEnabled(true);

        selectedOption = option;
    }

    // 선택하기 버튼 클릭했을때 동작
    public final void confirmSelection(){
        finishSelection();
    }

    // 선택 결과를 전달하고 다이얼로그를 닫는 함수
    public final void finishSelection(){
        // The result goes out before the dialog closes; with no target fragment nothing is sent
        // but the dialog still closes.
        setResultAndDismiss();
        dismiss();
    }

    // 선택된 옵션버튼창 초기화
    public final void resetOptions(){
        binding.incRetry.imgIcon.setImageResource(ProgramOption.RETRY.iconRes);
        binding.incNewProg.imgIcon.setImageResource(ProgramOption.NEW_PROG.iconRes);
        binding.incTakeRest.imgIcon.setImageResource(ProgramOption.TAKE_REST.iconRes);

        // Restores the unselected look on every card: hidden group gone, grey texts and a 1 dp
        // white_two stroke.
        Stream.of(new MyBodykeyProgramEndBasicBinding[]{binding.incRetry, binding.incNewProg, binding.incTakeRest})
                .forEach(bind -> {
                    bind.groupHidden.setVisibility(View.GONE);

                    bind.tvType.setTextColor(getContext().getColor(R.color.charcoal_grey));
                    bind.tvDesc.setTextColor(getContext().getColor(R.color.charcoal_grey));

                    bind.getRoot().setStrokeColor(getContext().getColor(R.color.white_two));
                    bind.getRoot().setStrokeWidth((int) AndroidUtils.dpToPx(getContext(), 1f));
                    bind.getRoot().invalidate();
                });
    }


    public final void setResultAndDismiss(){
        if(getTargetFragment() == null) return;

        Intent intent = new Intent();
        // Sends the RetakeType constant name; e.g. choosing NEW_PROG sends "RETRY".
        intent.putExtra("extra.selectedNextStep", selectedOption.actionType.name());

        getTargetFragment().onActivityResult(getTargetRequestCode(),
                Activity.RESULT_OK, intent);
    }

}
