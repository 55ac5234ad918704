/*
 * Builds one day's meal summary from a server FoodDetail and carries it between Android components
 * as a Parcelable. The detail constructor copies the counters and flags and turns each
 * FoodItemInfo into a FoodItem keyed by MealType. It then gives every MealType still lacking an
 * entry a DefaultFoodItem, so all four keys end up with a value. The Parcel constructor reads
 * fields in the same order writeToParcel writes them, with the map sent as a count followed by
 * name-and-item pairs.
 */
package app.bodykey.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravimex.bodykeykorea.R;

import java.util.HashMap;
import java.util.Map;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

public class DailyFoodSummary extends BaseItem implements Parcelable
{
    /**
     * mKeyPoint comes from GoalKey, mGoalCount from GoalCount, mMarkedCount from MealCount and
     * mBMR from BMR.
     */
    public String mTodayTitle;
    public int mKeyPoint;
    public int mGoalCount;
    public int mMarkedCount;
    public int mBMR;

    public boolean mIsGoalCompleted;
    public boolean mIsKeyAcquired;

    /**
     * After the FoodDetail constructor this map holds all four MealType keys, and it may also hold
     * a null key.
     */
    public Map<MealType, FoodItem> mFoodDataUi;

    /**
     * Leaves every field at its default, including a null mFoodDataUi, so writeToParcel throws
     * NullPointerException until the map is set.
     */
    public DailyFoodSummary()
    {
    }

    public DailyFoodSummary(DetailResponse.FoodDetail data)
    {
        this.mTodayTitle    = data.TodayFoodText;
        this.mKeyPoint      = data.GoalKey;
        this.mGoalCount     = data.GoalCount;
        this.mMarkedCount   = data.MealCount;
        this.mBMR           = data.BMR;

        this.mIsGoalCompleted   = data.IsAchieved;
        this.mIsKeyAcquired     = data.IsGainKey;

        // Each FoodItemInfo becomes a FoodItem keyed by MealType.valueOf of its MealTime; a code
        // with no MealType, such as ES, becomes a null key.
        this.mFoodDataUi = Stream.of(data.FoodList).collect(Collectors.toMap((itemInfo) -> MealType.valueOf(itemInfo.MealTime), FoodItem::new));
        // Null인 mealType 들은 기본값으로 채운다
        Stream.of(MealType.values()).forEach(mealType -> {
            // get returns null both for an absent key and for a key mapped to null, so either case
            // gets a DefaultFoodItem that points back to this summary; entries built from FoodList
            // are kept.
            if(mFoodDataUi.get(mealType) == null) {
                mFoodDataUi.put(mealType, new DefaultFoodItem(this, mealType));
            }
        });
    }

    //region Parcelable 구현체
    public DailyFoodSummary(Parcel in)
    {
        this.mTodayTitle    = in.readString();
        this.mKeyPoint      = in.readInt();
        this.mGoalCount     = in.readInt();
        this.mMarkedCount   = in.readInt();
        this.mBMR           = in.readInt();

        // Booleans travel as ints with 1 for true; any other stored value reads back as false.
        this.mIsGoalCompleted   = in.readInt() == 1;
        this.mIsKeyAcquired     = in.readInt() == 1;

        this.mFoodDataUi = new HashMap<>();
        // count is the map size that writeToParcel writes first; each loop step reads one key name
        // and then one FoodItem.
        final int count = in.readInt();
        for(int i = 0; i < count; i++) {
            final String typeName = in.readString();
            // A null name restores the null key; any other name must equal a MealType constant, or
            // valueOf throws IllegalArgumentException.
            final MealType type  = typeName == null ? null : MealType.valueOf(typeName);
            final FoodItem item = in.readParcelable(FoodItem.class.getClassLoader());
            this.mFoodDataUi.put(type, item);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order here must match the Parcel constructor exactly; moving one field on
        // either side shifts every later read.
        dest.writeString(this.mTodayTitle);
        dest.writeInt(this.mKeyPoint);
        dest.writeInt(this.mGoalCount);
        dest.writeInt(this.mMarkedCount);
        dest.writeInt(this.mBMR);

        dest.writeInt(this.mIsGoalCompleted ? 1 : 0);
        dest.writeInt(this.mIsKeyAcquired ? 1 : 0);

        // Entries follow HashMap iteration order; the reader puts each one back by key, so that
        // order does not matter.
        dest.writeInt(this.mFoodDataUi.size());
        for(Map.Entry<MealType, FoodItem> item : mFoodDataUi.entrySet()) {
            dest.writeString(item.getKey() == null ? null : item.getKey().name());
            // writeParcelable records the item's runtime class name before its fields; for a
            // DefaultFoodItem only the FoodItem fields are written, not parent or foodType.
            dest.writeParcelable(item.getValue(), flags);
        }
    }

    public static final Creator<DailyFoodSummary> CREATOR = new Creator<DailyFoodSummary>()
    {
        @Override
        public DailyFoodSummary createFromParcel(Parcel in)
        {
            return new DailyFoodSummary(in);
        }

        @Override
        public DailyFoodSummary[] newArray(int size)
        {
            return new DailyFoodSummary[size];
        }
    };
    //endregion

    public static enum MealType
    {
        /**
         * There is one constant for each MealTime code B, L, D and S; ES has none. mTypeName holds
         * the display label.
         */
        BREAKFAST(DetailResponse.MealTime.B, "아침"),
        LUNCH(DetailResponse.MealTime.L, "점심"),
        DINNER(DetailResponse.MealTime.D, "저녁"),
        EXTRA_FOOD(DetailResponse.MealTime.S, "간식");

        public final String mTypeName;
        public final DetailResponse.MealTime mMealTime;

        MealType(DetailResponse.MealTime mealTime, String mTypeName)
        {
            this.mMealTime = mealTime;
            this.mTypeName = mTypeName;
        }

        /**
         * Filters the constants by mMealTime identity; findSingle yields the one match or empty,
         * and empty becomes null, as for ES or a null argument.
         */
        public static MealType valueOf(DetailResponse.MealTime mealTime)
        {
            return Stream.of(MealType.values())
                    .filter(mealType -> mealType.mMealTime == mealTime)
                    .findSingle()
                    .orElseGet(() -> null);
        }
    }

    /**
     * Ids 1 to 8 each select a name string, a small icon, a big icon and a description string
     * resource.
     */
    public static enum FoodSatisfaction
    {
        // emotion_13 ~ emotion_20
        VERY_GOOD   (1, R.string.MY_ACTIVITY_FOOD_DETAIL_01, R.drawable.emotion_13, R.drawable.emotion_13_2, R.string.MY_ACTIVITY_FOOD_DETAIL_12),
        GOOD        (2, R.string.MY_ACTIVITY_FOOD_DETAIL_02, R.drawable.emotion_14, R.drawable.emotion_14_2, R.string.MY_ACTIVITY_FOOD_DETAIL_13),
        NORMAL      (3, R.string.MY_ACTIVITY_FOOD_DETAIL_03, R.drawable.emotion_15, R.drawable.emotion_15_2, R.string.MY_ACTIVITY_FOOD_DETAIL_14),
        NOT_GOOD    (4, R.string.MY_ACTIVITY_FOOD_DETAIL_04, R.drawable.emotion_16, R.drawable.emotion_16_2, R.string.MY_ACTIVITY_FOOD_DETAIL_15),
        NO_FOOD     (5, R.string.MY_ACTIVITY_FOOD_DETAIL_05, R.drawable.emotion_17, R.drawable.emotion_17_2, R.string.MY_ACTIVITY_FOOD_DETAIL_16),
        TRYING      (6, R.string.MY_ACTIVITY_FOOD_DETAIL_08, R.drawable.emotion_18, R.drawable.emotion_18_2, R.string.MY_ACTIVITY_FOOD_DETAIL_19),
        NO_EXTRA_FOOD (7, R.string.MY_ACTIVITY_FOOD_DETAIL_06, R.drawable.emotion_19, R.drawable.emotion_19_2, R.string.MY_ACTIVITY_FOOD_DETAIL_17),
        CHEATING_DAY (8, R.string.MY_ACTIVITY_FOOD_DETAIL_09, R.drawable.emotion_20, R.drawable.emotion_20_2, R.string.MY_ACTIVITY_FOOD_DETAIL_20)
        ;

        public final int mId;
        public final int mNameRscId;
        public final int mIconRscId;
        public final int mBigIconRscId;
        public final int mDescRscId;

        FoodSatisfaction(int id, int nameRscId, int iconRscId, int bigIconRscId, int descRscId)
        {
            this.mId = id;
            this.mNameRscId = nameRscId;
            this.mIconRscId = iconRscId;
            this.mBigIconRscId = bigIconRscId;
            this.mDescRscId = descRscId;
        }

        /**
         * Looks a constant up by mId and returns null for ids outside 1 to 8, such as 0; the
         * built-in valueOf(String) still looks up by name, as the Parcel constructor does.
         */
        public static FoodSatisfaction valueOf(int id)
        {
            return Stream.of(FoodSatisfaction.values())
                    .filter(type -> type.mId == id)
                    .findSingle()
                    .orElseGet(() -> null);
        }
    }

    /**
     * One meal entry. Its parcel form is five strings, with both enums stored by name and a null
     * string standing for a null field.
     */
    public static class FoodItem implements Parcelable
    {
        public MealType mFoodType;
        public String mFoodPic;
        public String mDate;
        public String mTime;
        public FoodSatisfaction mFoodSatisfaction;

        public FoodItem()
        {
        }

        public FoodItem(DetailResponse.FoodItemInfo info)
        {
            this.mDate  = info.Date;
            this.mTime  = info.TimeText;
            this.mFoodPic = info.FoodImage;
            // An Emoticon id with no match, such as 0, leaves mFoodSatisfaction null, as MealTime
            // ES or null does for mFoodType.
            this.mFoodSatisfaction  = FoodSatisfaction.valueOf(info.Emoticon);
            this.mFoodType  = MealType.valueOf(info.MealTime);
        }

        //region Parcelable 구현체
        public FoodItem(Parcel in)
        {
            final String mealTypeName = in.readString();
            this.mFoodType = mealTypeName == null ? null : MealType.valueOf(mealTypeName);
            this.mFoodPic = in.readString();
            this.mDate = in.readString();
            this.mTime = in.readString();
            final String foodSatisfactionName = in.readString();
            this.mFoodSatisfaction = foodSatisfactionName != null ? FoodSatisfaction.valueOf(foodSatisfactionName) : null;
        }

        public static final Creator<FoodItem> CREATOR = new Creator<FoodItem>()
        {
            @Override
            public FoodItem createFromParcel(Parcel in)
            {
                return new FoodItem(in);
            }

            @Override
            public FoodItem[] newArray(int size)
            {
                return new FoodItem[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Writes in the same order that FoodItem(Parcel) reads: type, picture, date, time,
            // satisfaction.
            dest.writeString(this.mFoodType == null ? null : this.mFoodType.name());
            dest.writeString(this.mFoodPic);
            dest.writeString(this.mDate);
            dest.writeString(this.mTime);
            dest.writeString(this.mFoodSatisfaction != null ? this.mFoodSatisfaction.name() : null);
        }
        //endregion
    }

}
