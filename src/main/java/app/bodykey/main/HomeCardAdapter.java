/*
 * Lays out the home screen as a vertical list of cards, one view type per position, kept in
 * viewTypes. buildViewTypes fixes the order: survey cards, special missions and tips when
 * showExtraCards is set, then walk and water, then program-dependent cards, and InBody last.
 * onCreateViewHolder turns each type into its holder, and onBindViewHolder feeds it the matching
 * model field. The update methods only store new data, so callers must follow them with
 * updateList, which rebuilds the order and redraws every card. The home training card is added
 * only when homeTrainModel already has videos at build time.
 */
package app.bodykey.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogUtils;
import app.member.MemberPrefs;
import app.bodykey.program.BaseItem;
import app.bodykey.program.BodyKeyProgram;
import app.bodykey.program.DailyFoodSummary;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.ExerciseMission;
import app.bodykey.program.TipItem;
import app.norberio.NorberioCard;
import app.home.mission.MissionCard;
import app.home.protein.ProteinCard;
import app.survey.SurveyViewHolder;
import app.selratix.SelraTixViewHolder;
import app.lorvito.LorviToViewHolder;
import app.ui.binding.NorberioItemBinding;
import app.ui.binding.FoodItemBinding;
import app.ui.binding.GoalDoneBinding;
import app.ui.binding.HomeTrainItemBinding;
import app.ui.binding.InbodyItemBinding;
import app.ui.binding.MainProteinItemBinding;
import app.ui.binding.MainWalkBinding;
import app.ui.binding.ItemMainSpecialMissionBinding;
import app.ui.binding.SurveyWeekItemBinding;
import app.ui.binding.LorviToItemBinding;
import app.ui.binding.WaterItemBinding;
import app.ui.food.FoodCardHolder;
import app.ui.home.inbody.InBodyCardHolder;
import app.ui.home.list.VideoCardHolder;
import app.ui.water.WaterCardPresenter;

import androidx.viewbinding.ViewBinding;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

import com.bravimex.bodykeykorea.ui.login.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeCardAdapter extends RecyclerView.Adapter<HomeCardAdapter.BaseViewHolder> {

    /**
     * Also passed to each holder as its enabled flag, which decides what a card shows.
     */
    public boolean showExtraCards; //추가 카드(미션, 팁, 식사 등) 표시 여부
    public static final int VIEW_TYPE_SPECIAL_MISSION = 1;
    public static final int VIEW_TYPE_TODAY_TIP = 2;
    public static final int VIEW_TYPE_WALK = 3;
    public static final int VIEW_TYPE_WATER = 4;
    public static final int VIEW_TYPE_HOME_TRAIN = 5;
    public static final int VIEW_TYPE_FOOD = 6;
    public static final int VIEW_TYPE_INBODY = 7;
    public static final int VIEW_TYPE_NORBERIO = 8;   //BODYKEYM
    public static final int VIEW_TYPE_PROTEIN = 9;   //BODYKEYM
    public static final int VIEW_TYPE_SURVERY_4_WEEK = 10;
    public static final int VIEW_TYPE_SURVERY_8_WEEK = 11;

    /**
     * Index of the first mission card in viewTypes, so a mission's list index is its position
     * minus this value.
     */
    public int specialMissionCount; //특별 미션 카드 시작 위치
    /**
     * Index of the first tip card, right after the last mission card.
     */
    public int tipCount; //오늘의 팁 카드 시작 위치

    /**
     * Card models start as null and are filled by the update methods. A card bound before its
     * update receives null.
     */
    public DailyFoodSummary foodModel;
    public DetailResponse.WeekProgram surveyModel;
    public DetailResponse.StepDetail walkModel;
    public DetailResponse.DrinkDetail waterModel;
    public DetailResponse.InBodyDetail inbodyModel;
    public DetailResponse.ExerciseDetail norberioModel;  //BODYKEYM
    public DetailResponse.ProteinGuide proteinModel;  //BODYKEYM
    public DetailResponse.VideoDetail homeTrainModel;

    public BodyKeyProgram.ProgramKind programType;
    public List<DetailResponse.MissionInfo> specialMissions;
    public List<TipItem> tips = new ArrayList<>();
    public ArrayList<Integer> viewTypes = new ArrayList<>();
    public MemberPrefs appConfig;
    public String surveyUrl;
    public boolean hasNorberio;   //BODYKEYM

    /**
     * context is not stored. When showExtraCards is set, missions, tips and appConfig must not be
     * null, because buildViewTypes reads their sizes and fields right away.
     */
    public HomeCardAdapter(Context context,
                           MemberPrefs appConfig,
                           boolean showExtraCards,
                           BodyKeyProgram.ProgramKind programType,
                           boolean hasNorberio,    //BODYKEYM
                           List<DetailResponse.MissionInfo> missions,
                           List<TipItem> tips,
                           String surveyUrl) {
        this.showExtraCards = showExtraCards;
        this.specialMissions = missions;
        this.tips = tips;
        this.programType = programType;
        this.hasNorberio = hasNorberio;   //BODYKEYM
        this.appConfig = appConfig;
        this.surveyUrl = surveyUrl;  //4주차 서베이
        buildViewTypes();
    }

    /**
     * Worked order with extra cards, a 4-week survey URL, two missions, one tip and a non-BODYKEYM
     * program with videos: 4-week survey, mission, mission, tip, walk, water, home training, food,
     * InBody. Here specialMissionCount is 1 and tipCount is 3.
     */
    public final void buildViewTypes() {
        // A fresh list replaces the old one, so a rebuild never keeps stale positions.
        viewTypes = new ArrayList<>();
        if (showExtraCards) { //특별 미션 및 Item 구성
            //4주차 서베이 링크 (surveyUrl)
            if (surveyUrl != null && !surveyUrl.isEmpty()) {
                viewTypes.add(VIEW_TYPE_SURVERY_4_WEEK);
                surveyModel = new DetailResponse.WeekProgram(VIEW_TYPE_SURVERY_4_WEEK, surveyUrl);
            }

            //8주차 서베이 링크
            String survey8WeekUrl = appConfig.Week8SurveyURL;
            if (survey8WeekUrl != null && !survey8WeekUrl.isEmpty()) {
                viewTypes.add(VIEW_TYPE_SURVERY_8_WEEK);
                // If both survey URLs exist, surveyModel ends up as the 8-week one; the 4-week
                // card binds its own model.
                surveyModel = new DetailResponse.WeekProgram(VIEW_TYPE_SURVERY_8_WEEK, appConfig.Week8SurveyURL);
            }

            //특별 미션
            specialMissionCount = viewTypes.size();
            // Adds one mission card per entry, so the card count follows the list size at build
            // time.
            IntStream.range(0, specialMissions.size()).forEach(i -> viewTypes.add(VIEW_TYPE_SPECIAL_MISSION));

            //lorvito
            tipCount = viewTypes.size();
            IntStream.range(0, tips.size()).forEach(i -> viewTypes.add(VIEW_TYPE_TODAY_TIP));
        }

        //걸음수
        viewTypes.add(VIEW_TYPE_WALK);
        //물
        viewTypes.add(VIEW_TYPE_WATER);
        // BODYKEYM shows either the norberio or home training, then protein. Other programs show
        // home training, then food. Without extra cards only walk, water, food and InBody appear.
        if (showExtraCards) {
            if (programType == BodyKeyProgram.ProgramKind.BODYKEYM) {
                if (hasNorberio) {
                    viewTypes.add(VIEW_TYPE_NORBERIO);
                } else {
                    //홈트
                    if (this.homeTrainModel != null && this.homeTrainModel.VideoList != null && this.homeTrainModel.VideoList.size() > 0) {
                        viewTypes.add(VIEW_TYPE_HOME_TRAIN);
                    }
                }
                viewTypes.add(VIEW_TYPE_PROTEIN);
            } else {
                //홈트
                if (this.homeTrainModel != null && this.homeTrainModel.VideoList != null && this.homeTrainModel.VideoList.size() > 0) {
                    viewTypes.add(VIEW_TYPE_HOME_TRAIN);
                }
                //식사
                viewTypes.add(VIEW_TYPE_FOOD);
            }
        } else {
            //식사
            viewTypes.add(VIEW_TYPE_FOOD);
        }
        //인바디
        viewTypes.add(VIEW_TYPE_INBODY);
    }

    /**
     * Copies one server mission into a new ExerciseMission using an instance initializer inside an
     * anonymous subclass. A new object is made on every bind, so holders never share mission
     * state.
     */
    public final ExerciseMission toMissionItem(DetailResponse.MissionInfo mission) {

        return new ExerciseMission() {
            {
                this.missionType = mission.MissionType;
                this.key = mission.GainKey;
                this.title = mission.MissionTitle;
                this.desc = mission.MissionSubTitle;
                this.guide = mission.MissionSubTitle2;
                this.link = mission.Link;
                this.walkKeyMultiply = mission.Times;

                this.isAvailableNow = mission.IsActived;
                this.isCompleted = mission.IsAchieved;
                this.isNotConfirmed = mission.IsGainKey;

                this.gxTime = mission.GX_Time;
                this.gxVideoTitle = mission.GX_Exercise;
                this.isGxAllOver = mission.IsGX_END;
            }
        };
    }

    @Override
    public int getItemCount() {
        return viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.get(position);
    }

    /**
     * Finds the first card of the given type and redraws only that one. A type that is not in the
     * list changes nothing, and a later card of the same type is not redrawn.
     */
    public void notifyDataSetChangedCardMenu(int int_ItemType) {
        for (Integer viewtypes : viewTypes) {
            if (viewtypes == int_ItemType) {
                notifyItemChanged(viewTypes.indexOf(viewtypes));
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // getAdapterPosition returns -1 while the holder is detached or pending, so binding falls
        // back to the given position.
        int pos = (holder.getAdapterPosition() >= 0) ? holder.getAdapterPosition() : position;

        // Switches on the holder's type, not on viewTypes.get(pos), so the model always matches
        // the holder that was created.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_SPECIAL_MISSION:
                try {
                    // Example: with one survey card, specialMissionCount is 1, so position 2 binds
                    // missions.get(1). A negative offset is clamped to the first mission.
                    int tmp = (pos - specialMissionCount);
                    pos = tmp >= 0 ? tmp : 0;
                    holder.bind(toMissionItem(specialMissions.get(pos))); //BODYKEYP, BODYKEYM
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_TODAY_TIP:
                try {
                    int tmp = (pos - tipCount);
                    pos = tmp >= 0 ? tmp : 0;
                    holder.bind(tips.get(pos)); //BODYKEYP, BODYKEYM
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_WALK:
                holder.bind(walkModel);
                break;
            case VIEW_TYPE_WATER:
                holder.bind(waterModel);
                break;
            case VIEW_TYPE_HOME_TRAIN:
                holder.bind(homeTrainModel);
                break;
            case VIEW_TYPE_FOOD:
                holder.bind(foodModel);
                break;
            case VIEW_TYPE_INBODY:
                holder.bind(inbodyModel);
                break;
            case VIEW_TYPE_PROTEIN:
                holder.bind(proteinModel);
                break;
            case VIEW_TYPE_NORBERIO:
                holder.bind(norberioModel);
                break;
            case VIEW_TYPE_SURVERY_4_WEEK:
                // Builds a fresh model from surveyUrl on each bind.
                holder.bind(new DetailResponse.WeekProgram(VIEW_TYPE_SURVERY_4_WEEK, surveyUrl));
                break;
            case VIEW_TYPE_SURVERY_8_WEEK:
                holder.bind(surveyModel);
                break;
        }
    }

    /**
     * Every holder gets showExtraCards as its enabled flag. The protein and survey holders also
     * get this adapter, so they can reach its fields.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {

        switch (type) {
            case VIEW_TYPE_SPECIAL_MISSION:
                ItemMainSpecialMissionBinding missionBinding = ItemMainSpecialMissionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MissionCard(showExtraCards, missionBinding);

            case VIEW_TYPE_TODAY_TIP:
                LorviToItemBinding lorviToBinding = LorviToItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new LorviToViewHolder(showExtraCards, lorviToBinding);

            case VIEW_TYPE_WALK:
                MainWalkBinding walkBinding = MainWalkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new SelraTixViewHolder(showExtraCards, walkBinding);

            case VIEW_TYPE_WATER:
                WaterItemBinding waterBinding = WaterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new WaterCardPresenter(showExtraCards, waterBinding);

            case VIEW_TYPE_HOME_TRAIN:
                HomeTrainItemBinding homeTrainBinding = HomeTrainItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new VideoCardHolder(showExtraCards, homeTrainBinding);

            case VIEW_TYPE_FOOD:
                FoodItemBinding foodItemBinding = FoodItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new FoodCardHolder(showExtraCards, foodItemBinding);

            case VIEW_TYPE_INBODY:
                InbodyItemBinding inbodyBinding = InbodyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new InBodyCardHolder(showExtraCards, inbodyBinding);

            case VIEW_TYPE_NORBERIO: //BODYKEYM
                NorberioItemBinding passportBinding = NorberioItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new NorberioCard(showExtraCards, passportBinding);

            case VIEW_TYPE_PROTEIN: //BODYKEYM
                MainProteinItemBinding proteinBinding = MainProteinItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProteinCard(this, showExtraCards, proteinBinding);

            // Both survey weeks share one layout and holder. Only the bound model tells them
            // apart.
            case VIEW_TYPE_SURVERY_4_WEEK:
            case VIEW_TYPE_SURVERY_8_WEEK:
                SurveyWeekItemBinding surveyBinding = SurveyWeekItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new SurveyViewHolder(this, showExtraCards, surveyBinding);

        }
        return null;
    }

    /**
     * Call this after the update methods, because they neither rebuild the order nor notify
     * RecyclerView.
     */
    public void updateList() {
        buildViewTypes();
        notifyDataSetChanged();
    }

    /**
     * Stored only. Missions appear as new cards only after updateList rebuilds viewTypes.
     */
    public void updateSpecialMissionModel(List<DetailResponse.MissionInfo> missions) {
        this.specialMissions = missions;
    }

    public void updateTipModel(List<TipItem> tipModels) {
        this.tips = tipModels;
    }

    public void updateExerciseModel(DetailResponse.ExerciseDetail norberioModel) { //BODYKEYM
        this.norberioModel = norberioModel;
    }

    public void updateProteinModel(DetailResponse.ProteinGuide proteinModel) {
        this.proteinModel = proteinModel;
    }

    public void updateInbodyModel(DetailResponse.InBodyDetail tab_inbodyModel) {
        this.inbodyModel = tab_inbodyModel;
    }

    public void updateFoodModel(DailyFoodSummary foodModel) {
        this.foodModel = foodModel;
    }

    public void updateWaterModel(DetailResponse.DrinkDetail waterModel) {
        this.waterModel = waterModel;
    }

    public void updateWalkModel(DetailResponse.StepDetail walkModel) {
        this.walkModel = walkModel;
    }

    /**
     * Whether the home training card exists is decided in buildViewTypes, so a change from no
     * videos to some videos needs updateList.
     */
    public void updateHomeTrainModel(DetailResponse.VideoDetail video_homeTrainModel) {
        this.homeTrainModel = video_homeTrainModel;
    }

    /**
     * Base for every card holder. bind receives the card's model, which must extend BaseItem, and
     * may be null before its update. The helpers for loading, completion requests, keys and done
     * cards act on the hosting MainActivity.
     */
    public abstract static class BaseViewHolder<T extends BaseItem> extends RecyclerView.ViewHolder { //t: BaseItem 상속
        public Context context; //화면과 관련되어 동작을 요구시(팝업띄우는 등)
        public boolean enabled; //권한이 있는 유저인가 true:권한있음

        public BaseViewHolder(@NonNull ViewBinding layoutBinding, boolean enabled) {
            super(layoutBinding.getRoot());
            this.enabled = enabled;
            // Taken from the item view, so it is the context the list was inflated in.
            this.context = itemView.getContext();
        }

        public abstract void bind(T t);

        public boolean isEnabled() { //권한이 있는 유저인가확인
            return enabled;
        }

        /**
         * Does nothing when the card is hosted outside MainActivity.
         */
        public void showLoading() {
            if (context instanceof MainActivity) {
                ((MainActivity) context).loading(true);
            }
        }

        public void hideLoading() {
            if (context instanceof MainActivity) {
                ((MainActivity) context).loading(false);
            }
        }


        /**
         * The cast assumes the holder lives in MainActivity. Any other context throws
         * ClassCastException here, and also in requestComplete and refreshKey.
         */
        public MainActivity getActivity() {
            return (MainActivity) this.context;
        }

        /**
         * Marks today's activity done, with the date written as year-month-day in the device time
         * zone. On failure it shows the response's message in a dialog. On success MainActivity
         * reloads its content.
         */
        public void requestComplete(DetailResponse.MissionKind missionKind, String memo) {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

            getActivity().requestActivityComplete(today, missionKind, memo, response -> {
                if (!response.mIsSuccess) {
                    DialogUtils.show(context, response.mMsgCode.mMsgStrId);
                } else {
                    getActivity().updateContent(); //content 업데이트시
                }
            });
        }

        //View 표시
        public void applyVisibility(View... view) {
            // Applies the same rule to every view: visible when enabled, otherwise removed from
            // the layout.
            Stream.of(view).forEach(e -> {
                e.setVisibility(isEnabled() ? View.VISIBLE : View.GONE);
            });
        }

        public void refreshKey(int keyPoint) {
            ((MainActivity) context).updateKey(keyPoint);
        }

        //공용화
        public void bindDoneCard(GoalDoneBinding binding, String doneText, int doneCount, String userText, String _doneText2) {
            boolean showDoneText = isEnabled(); //true:권한있음
            binding.tvDoneDesc1.setText(!showDoneText ? _doneText2 : doneText);
            binding.tvDoneDesc2.setText(userText);
            binding.tvDoneKeyPoint.setText(String.format("%dKEY", doneCount));
            binding.tvDoneDesc2.setVisibility(showDoneText ? View.VISIBLE : View.GONE);
            binding.tvDoneKeyPoint.setVisibility(!showDoneText ? View.GONE : View.VISIBLE);
        }
    }
}
