/*
 * Exercises the meal detail screen opened from the breakfast row of the food card. One test takes
 * a photo through the picture menu and the camera intent, waits for the upload, picks a
 * satisfaction level and finishes. It then checks the screen result, the server's meal record for
 * today and the stored upload. The other test checks that the finish button follows the choice and
 * that back shows a prompt and saves nothing.
 */
package app.ui.food;

import static com.bravimex.bodykeykorea.ui.login.MainJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import androidx.fragment.app.DialogFragment;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.FoodDetailActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Recording a meal from the food card (photo to S3, satisfaction, SetActivityFood). */
@RunWith(RobolectricTestRunner.class)
public class FoodJobsTest {

    /**
     * Shared by both tests. It clicks the breakfast row, takes the started intent from the shadow
     * and builds FoodDetailActivity with setup(). It fails if the click started any other
     * activity.
     */
    static FoodDetailActivity openBreakfast(MainActivity a) {
        card(a, FoodCardHolder.class).binding.clBreakfast.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FoodDetailActivity.class, next).setup().get();
    }

    @Test
    public void breakfastPhotoAndSatisfactionAreRecorded() throws Exception {
        register("01010040041");
        MainActivity a = openMyAct("01010040041");
        FoodDetailActivity food = openBreakfast(a);
        // With no photo and no choice yet, finish starts disabled.
        assertFalse(food.binding.btnFinish.isEnabled());

        // photo: the picture menu -> camera (allowed, a camera app is installed) -> the shot comes back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        food.binding.cardPic.performClick();
        Backend.settle(300);
        // The picture menu is a DialogFragment found by its tag. The settle before it lets the
        // fragment transaction run, so the lookup finds it.
        DialogFragment menu = (DialogFragment) food.getSupportFragmentManager().findFragmentByTag("popupMenuDlg");
        menu.getDialog().findViewById(R.id.tvMenuTakePic).performClick();
        Backend.settle(300);
        // Robolectric records the startActivityForResult call instead of launching a camera. The
        // same intent is answered with RESULT_OK and a 40x30 bitmap under "data", the extra where
        // a capture intent returns its thumbnail.
        ShadowActivity.IntentForResult shot = shadowOf(food).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        shadowOf(food).receiveResult(shot.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        Backend.settle(4000); // upload to S3 (AWS SDK -> replacement server)
        assertTrue(dialogText(), dialogText().contains("식단 사진이 등록되었습니다."));
        assertTrue(food.binding.btnFinish.isEnabled());

        // The second satisfaction button is stored as Emoticon 2 in the meal record checked below.
        food.binding.btnCase2.performClick(); // satisfaction: good
        food.binding.btnFinish.performClick();
        Backend.settle(1500);
        assertTrue(food.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(food).getResultCode());

        // The user is new, so the breakfast just saved is the only entry in FoodList, at index 0.
        JsonObject meal = today().getAsJsonObject("FoodData").getAsJsonArray("FoodList").get(0).getAsJsonObject();
        assertEquals("B", meal.get("MealTime").getAsString());
        assertEquals(2, meal.get("Emoticon").getAsInt());
        String url = meal.get("FoodImage").getAsString();
        // The image name begins with the user's phone number and an underscore under the foodImage
        // folder of the CDN prefix.
        assertTrue(url, url.startsWith("https://cdn.example/foodImage/01010040041_"));
        // The part after the CDN host is looked up under "media-uploads/" in the server's object
        // store. This shows the file itself reached the server, not just its URL.
        assertNotNull(Backend.start().object("media-uploads/" + url.substring("https://cdn.example/".length())));
    }

    @Test
    public void finishNeedsAChoiceAndBackAsksFirst() throws Exception {
        register("01010040042");
        MainActivity a = openMyAct("01010040042");
        FoodDetailActivity food = openBreakfast(a);
        food.binding.btnCase3.performClick();
        assertTrue(food.binding.btnFinish.isEnabled());
        // Choosing the same button again acts as a toggle: the choice clears and finish is
        // disabled again.
        food.binding.btnCase3.performClick(); // the same choice again clears it
        assertFalse(food.binding.btnFinish.isEnabled());

        // Back does not finish the screen. It opens a prompt showing MY_ACTIVITY_FOOD_DETAIL_23,
        // and the empty FoodList confirms nothing was saved.
        food.onBackPressed();
        assertTrue(dialogText(), dialogText().contains(food.getString(R.string.MY_ACTIVITY_FOOD_DETAIL_23)));
        assertFalse(food.isFinishing());
        assertEquals(0, today().getAsJsonObject("FoodData").getAsJsonArray("FoodList").size());
    }
}
