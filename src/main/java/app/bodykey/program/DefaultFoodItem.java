package app.bodykey.program;

// Empty entry used for meal types that have no recorded food
public class DefaultFoodItem extends DailyFoodSummary.FoodItem
{
    /**
     * FoodItem.writeToParcel never writes parent or foodType, so neither survives parcelling; only
     * the inherited fields do.
     */
    public final DailyFoodSummary parent;
    public final DailyFoodSummary.MealType foodType;

    public DefaultFoodItem(DailyFoodSummary parent, DailyFoodSummary.MealType type)
    {
        super();

        this.parent = parent;
        this.foodType = type;

        mFoodType = foodType;
        mFoodPic = "";
        mDate = "";
        mFoodSatisfaction = null;
    }
}
