/*
 * Renders the protein-intake card: four fixed meal slots built from the guide, today's counts,
 * recommended and per-meal intake, goal key and calories. Tapping a slot sends an intake record to
 * the API, and a successful reply makes the dashboard fragment reload the protein model, which
 * rebinds this card. Once the goal is achieved but its key not yet collected, a done overlay
 * slides in after 500 ms, and tapping it requests PROTEIN_M completion through the base class. The
 * detail link opens an editor activity for a result instead.
 */
package app.home.protein;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import androidx.transition.AutoTransition;

import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.bodykey.main.HomeCardAdapter;
import app.bodykey.main.HomeDashboardFragment;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.TotalKeyResponse;
import app.config.PreferenceStore;
import app.dialog.DialogUtils;
import app.member.MemberPrefs;
import app.ui.binding.MainProteinItemBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.InbodyTypeActivity;
import com.bravimex.bodykeykorea.ui.login.ProteinIntakeActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProteinCard extends HomeCardAdapter.BaseViewHolder<DetailResponse.ProteinGuide> {
    /**
     * Slot order: bind indexes this by the list's current size, so slot 0 is B, 1 L, 2 D and 3 ES;
     * a fifth slot would throw ArrayIndexOutOfBoundsException.
     */
    public final DetailResponse.MealTime[] mealTimes = {
            DetailResponse.MealTime.B, DetailResponse.MealTime.L, DetailResponse.MealTime.D, DetailResponse.MealTime.ES
    };
    public final MainProteinItemBinding binding;

    public static final String EXTRA_PROTEIN_DATA = "extra.proteinData";

    public DetailResponse.ProteinGuide model;

    public ProteinCard(HomeCardAdapter adapter, boolean done, MainProteinItemBinding binding) {
        super(binding, done);
        MemberPrefs.getInstance(context);
        // Supplies ApiUrl, used both as the factory base and as a request argument in
        // requestIntakeLog.
        apiConfig = PreferenceStore.getInstance(context);
        this.binding = binding;
    }

    public final boolean isAchieved() {
        return model.IsAchieved;
    }

    @Override
    public void bind(DetailResponse.ProteinGuide item) {
        // A fresh list on every bind, so records from a previous guide never leak into the slots;
        // each slot starts with OnetimeIntake and no date or emoticon.
        proteinItems = new ArrayList<>();
        proteinItems.add(new DetailResponse.MealProteinItem(mealTimes[proteinItems.size()], item.OnetimeIntake));
        proteinItems.add(new DetailResponse.MealProteinItem(mealTimes[proteinItems.size()], item.OnetimeIntake));
        proteinItems.add(new DetailResponse.MealProteinItem(mealTimes[proteinItems.size()], item.OnetimeIntake));
        proteinItems.add(new DetailResponse.MealProteinItem(mealTimes[proteinItems.size()], item.OnetimeIntake));

        // When several records match one slot, the last one in ProteinList wins, since each match
        // overwrites Date and Emoticon.
        for (DetailResponse.MealProteinItem protein : item.ProteinList) {
            for (DetailResponse.MealProteinItem mealItem : proteinItems) {
                // the ES slot also takes records logged under S
                if (protein.MealTime == mealItem.MealTime || (mealItem.MealTime == DetailResponse.MealTime.ES && protein.MealTime == DetailResponse.MealTime.S)) {
                    mealItem.Date = protein.Date;
                    mealItem.Emoticon = protein.Emoticon;
                }
            }
        }

        model = item;

        binding.tvTitle.setText(item.TodayProteinText.replace("\r",""));
        binding.tvProteinCount.setText("" + model.MealCount);
        if(isEnabled())
            binding.tvKey.setText(String.format("%dKEY", model.GoalKey));
        binding.tvProteinTotal.setText(String.format("/%d", model.GoalCount));

        ProteinCardItem adapter = new ProteinCardItem(v -> {
            // The tag is taken as the slot's index into proteinItems, and the list is read at tap
            // time, so it always reflects the latest bind.
            final int position = (int) v.getTag();
            final DetailResponse.MealProteinItem protein = proteinItems.get(position);
            requestIntakeLog(protein);
        });
        adapter.addAll(proteinItems);
        binding.rvProtein.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        binding.tvGuide.setOnClickListener(this::onGuideClick);
        binding.tvShowDetail.setOnClickListener(this::onDetailClick);

        // A null or empty value shows "-" and hides the unit label; the same rule applies to
        // OnetimeIntake below.
        if ((item.RecommendIntake != null && !item.RecommendIntake.isEmpty())) {
            binding.tvRecommedProteinUnit.setVisibility(View.VISIBLE);
            binding.tvRecommedProtein.setText(item.RecommendIntake);
        } else {
            binding.tvRecommedProteinUnit.setVisibility(View.GONE);
            binding.tvRecommedProtein.setText("-");
        }

        if ((item.OnetimeIntake != null && !item.OnetimeIntake.isEmpty())) {
            binding.tvOnceIntakeUnit.setVisibility(View.VISIBLE);
            binding.tvOnceIntake.setText(item.OnetimeIntake);
        } else {
            binding.tvOnceIntakeUnit.setVisibility(View.GONE);
            binding.tvOnceIntake.setText("-");
        }

        binding.tvKey.setText(item.GoalKey + "KEY");

        int calories;
        if (item.BMR == null)
            binding.tvCal.setText("- kcal");
        else {
            // BMR must be a decimal integer string; Integer.valueOf throws NumberFormatException
            // otherwise. Example: "1850" formats as "1,850kcal" with the default locale's grouping
            // separator.
            calories = (item.BMR != null) ? Integer.valueOf(item.BMR) : 0;
            DecimalFormat df = new DecimalFormat("###,###");

            binding.tvCal.setText(df.format(calories) + "kcal");
        }

        updateDoneState();
    }

    public static int mFoodCalorie;

    public PreferenceStore apiConfig;
    public List<DetailResponse.MealProteinItem> proteinItems;

    private void onGuideClick(View v) {
        openGuide();
    }

    private void onDetailClick(View v) {
        openIntakeEditor(model);
    }

    /**
     * IsGainKey suppresses the overlay once the key was collected, while the check image still
     * replaces the counts; INVISIBLE keeps their layout space.
     */
    public final void updateDoneState() {
        boolean b  = isAchieved();

        if (b && !model.IsGainKey)  {
            new Handler().postDelayed(() -> showDoneCard(true), 500);
        }

        binding.tvProteinTotal.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
        binding.tvProteinCount.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
        binding.imgDone.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    public final void openGuide() {
        context.startActivity(InbodyTypeActivity.getIntent(context, model.ProteinGuideWebURL));
    }

    public final void openIntakeEditor(DetailResponse.ProteinGuide item) {
        // The card's context must be an Activity; the cast fails otherwise. The result arrives in
        // that activity's onActivityResult under request code 7.
        final Activity activity = (Activity) context;
        Intent intent = new Intent(context, ProteinIntakeActivity.class);
        intent.putExtra(EXTRA_PROTEIN_DATA, item);
        activity.startActivityForResult(intent, 7);
    }

    public final void requestIntakeLog(DetailResponse.MealProteinItem item) {
        final Activity activity = (Activity) context;
        // Without connectivity nothing is sent and only the error dialog appears.
        if (!NetworkUtils.isConnectable(activity)) {
            DialogUtils.show(activity, R.string.network_error_1);
            return;
        }

        // Inverse of the mapping in bind: the ES slot is sent as "S", e.g. slot L sends "L" and
        // slot ES sends "S".
        String mealTime = item.MealTime.name().contentEquals(DetailResponse.MealTime.ES.name()) ? "S" : item.MealTime.name();
        ApiFactory.activity(activity, apiConfig.ApiUrl).SetActivityProtein(apiConfig.ApiUrl, item.Date, "" + item.Emoticon, mealTime)
                .enqueue(new retrofit2.Callback<TotalKeyResponse>() {
            @Override
            public void onFailure(Call<TotalKeyResponse> call, Throwable t) {
                // On failure the call is cancelled, loading is hidden and a network error is shown.
                call.cancel();
                hideLoading();
                DialogUtils.show(activity, R.string.network_error_1);
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<TotalKeyResponse> call, Response<TotalKeyResponse> response) {
                // The response is wrapped in a message with code 100 and handled by a Handler
                // bound to the looper of the thread running this callback.
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message m) {
                        if (m.what == 100) {
                            hideLoading();
                            Response<TotalKeyResponse> response = (Response<TotalKeyResponse>) m.obj;
                            // Non-successful responses only hide loading, with no dialog. On
                            // success the current fragment must be a HomeDashboardFragment, or the
                            // cast throws.
                            if (response.isSuccessful()) {
                                HomeDashboardFragment fr = (HomeDashboardFragment) getActivity().getCurrentFragment();
                                fr.updateProteinModel();
                            }
                        }
                    }
                };
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Same transition timing as the mission card, but hiding uses INVISIBLE, so the overlay keeps
     * its space in the layout.
     */
    public void showDoneCard(boolean show) {
        binding.clDone.getRoot().setBackgroundResource(R.drawable.shape_rounded_corner16_fill_light_green);
        binding.clDone.imgDoneFlag.setImageResource(R.drawable.icon_90_x_90_check_green);
        binding.clDone.tvDoneTitleCount.setText("단백질 섭취");
        binding.clDone.tvDoneTitleRest.setText("를 모두 기록했어요");
        bindDoneCard(binding.clDone, "총", model.GoalKey, "를 획득하셨습니다!", "");

        Transition tr = new AutoTransition();
        tr.setDuration(show ? 520L : 330L);
        TransitionManager.beginDelayedTransition(binding.cardView, tr);

        binding.clDone.getRoot().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        binding.clDone.getRoot().setOnClickListener(show ? this::onAddClick : null);
    }

    /**
     * The completion request is tagged PROTEIN_M rather than a mission's own kind, since this card
     * carries no mission.
     */
    private void onAddClick(View v) {
        requestComplete(DetailResponse.MissionKind.PROTEIN_M, null);
    }
}
