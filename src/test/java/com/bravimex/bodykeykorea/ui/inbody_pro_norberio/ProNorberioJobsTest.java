/*
 * Drives ProNorberioActivity and the BodyKey-M exercise card under Robolectric against the Backend
 * test server, and checks each step both on screen and in the server's copy of today's data. The
 * static helpers are shared by the three tests. open and addExercise act on the screen, row reads
 * a displayed list row, exercises reads the server's ExerciseData, and confirmLastAlert taps the
 * newest dialog's confirm button. Each tap that reaches the server is followed by Backend.settle,
 * so the reply has landed before an assertion reads the screen or the server. The user must exist
 * (ensureUser, plus login where open is used) before exercises or open can read that user's day.
 */
package com.bravimex.bodykeykorea.ui.inbody_pro_norberio;

import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.as;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.card;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.dialogTexts;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.ensureUser;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.follow;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.later;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.bodykey.program.DetailResponse;
import app.exercise.photo.ExercisePhotoDialog;
import app.norberio.NorberioCard;
import app.signup.dialog.PermissionDialog;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Log exercise with photo (ProNorberioActivity, from the BodyKey-M exercise card). */
@RunWith(RobolectricTestRunner.class)
public class ProNorberioJobsTest {

  /**
   * Returns the i-th child view of the exercise list after MyActivityJobsTest.layout has run on
   * it, so i counts displayed rows and the newest exercise sits at size - 1.
   */
  static View row(ProNorberioActivity act, int i) {
    return MyActivityJobsTest.layout(act.binding.rvNorberio).getChildAt(i);
  }

  /** In the add dialog: picks the exercise at index, steps the time with + / -, confirms. */
  static void addExercise(ProNorberioActivity act, int index, int plus, int minus) throws Exception {
    act.binding.tvNorberioAppend.performClick();
    // Tapping the append label is what sets act.dialog, so the dialog is read only after that
    // click.
    Dialog d = act.dialog;
    // The exercise is chosen by tapping the wrap_layout of the index-th row in the dialog's own
    // list; in the first test index 1 gives the "LOWER" exercise.
    MyActivityJobsTest.layout((RecyclerView) d.findViewById(R.id.recyclerView)).getChildAt(index).findViewById(R.id.wrap_layout).performClick();
    // Each + adds ten minutes and each - removes ten from the ten-minute start, so plus 2, minus 0
    // gives 30, and plus 3, minus 1 also gives 30.
    for (int i = 0; i < plus; i++) d.findViewById(R.id.imgPlus).performClick();
    for (int i = 0; i < minus; i++) d.findViewById(R.id.imgMinus).performClick();
    d.findViewById(R.id.tvConfirm).performClick();
    // One second of settling lets the save reach the server and the list refresh before the caller
    // checks act.dialog, the rows or exercises.
    Backend.settle(1000);
  }

  static JsonObject exercises(String phone) throws Exception {
    // Reads today's record for the phone through MyActivityJobsTest.today and returns its
    // ExerciseData object, whose ExerciseList the tests count and index.
    return today(phone).getAsJsonObject("ExerciseData");
  }

  static void confirmLastAlert() throws Exception {
    // Takes whichever dialog was shown last, so it must be called right after the action that
    // opened the confirmation.
    Dialog d = ShadowDialog.getLatestDialog();
    d.findViewById(R.id.tvConfirm).performClick();
    Backend.settle(1000);
  }

  @Test
  public void addAnExercise_photographIt_thenDeleteIt() throws Exception {
    String phone = "01010050001";
    ensureUser(phone, "BKM10051");
    MyActivityJobsTest.freshFileProvider();
    ActivityController<MainActivity> main = MyActivityJobsTest.openMyActivity(phone);
    NorberioCard card = card(main.get(), NorberioCard.class);
    // before counts the exercises the server already holds for today, so the new exercise lands at
    // index before.
    int before = exercises(phone).getAsJsonArray("ExerciseList").size();
    // bound again (a refresh), the card still shows one blank slot and hands on only the exercises
    card.bind(card.cardData);
    // The adapter holds one item more than the card's data, so 0 exercises give 1 item; the blank
    // slot lives only in the adapter.
    assertEquals(before + 1, card.binding.rvNorberio.getAdapter().getItemCount());
    assertEquals(before, card.cardData.ExerciseList.size());
    card.binding.tvShowDetail.performClick();
    ProNorberioActivity act = follow(main.get(), ProNorberioActivity.class).get();

    // add: lower body, 10 + 20 = 30 minutes
    addExercise(act, 1, 2, 0);
    // Confirming closes the dialog and clears act.dialog.
    assertNull(act.dialog);
    JsonObject added = exercises(phone).getAsJsonArray("ExerciseList").get(before).getAsJsonObject();
    assertEquals("LOWER", added.get("ExerciseCode").getAsString());
    assertEquals(30, added.get("ExerciseTime").getAsInt());
    // n is the screen's own list size after the add, so row n - 1 is the exercise just added.
    int n = act.exerciseList.getValue().size();
    assertEquals("하체 근력", ((TextView) row(act, n - 1).findViewById(R.id.tvExerciseTitle)).getText().toString());

    // photo: the camera writes into the FileProvider file, the picture goes to S3 and onto the exercise
    ResolveInfo camera = new ResolveInfo();
    // A ResolveInfo registered for ACTION_IMAGE_CAPTURE makes the package manager report a camera
    // app, so the capture intent has a target.
    camera.activityInfo = new ActivityInfo();
    camera.activityInfo.packageName = "com.example.camera";
    camera.activityInfo.name = "CameraActivity";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    // The row's photo label opens a PermissionDialog fragment tagged "popupMenuEditPic"; the 300
    // ms settle lets the fragment be added before it is looked up.
    row(act, n - 1).findViewById(R.id.tvPhotoAppend).performClick();
    Backend.settle(300);
    PermissionDialog menu = (PermissionDialog) act.getSupportFragmentManager().findFragmentByTag("popupMenuEditPic");
    menu.binding.tvMenuTakePic.performClick();
    // The camera permission is not granted yet, so choosing to take a picture asks for it. The
    // test grants it and passes the grant to onRequestPermissionsResult itself, which is what
    // makes the app start the capture.
    ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
    assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    Backend.settle(300);
    ShadowActivity.IntentForResult shot = shadowOf(act).getNextStartedActivityForResult();
    Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // The capture output is a content URI under this app's FileProvider authority, backed by a
    // file in the app's external Pictures directory.
    assertEquals("com.bravimex.bodykeykorea.fileprovider", out.getAuthority());
    // The last file listed there is taken as the one the app created, and a 640 x 480 JPEG is
    // written into it as the camera's picture.
    File[] files = act.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
    Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    photo.eraseColor(Color.rgb(200, 80, 40));
    try (FileOutputStream os = new FileOutputStream(files[files.length - 1])) {
      photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
    }
    // Handing back RESULT_OK makes the app upload the file and store its URL on the exercise; six
    // seconds cover both the upload and the save.
    shadowOf(act).receiveResult(shot.intent, Activity.RESULT_OK, null);
    Backend.settle(6000);
    String image = exercises(phone).getAsJsonArray("ExerciseList").get(before).getAsJsonObject().get("ExerciseImage").getAsString();
    assertTrue(image, image.startsWith("https://cdn.example/profileImage/" + phone + "_"));
    // The key is the URL without the CDN host, such as "profileImage/01010050001_" followed by the
    // file name; Backend keeps the uploaded object under "media-uploads/" plus that key.
    String key = image.substring("https://cdn.example/".length());
    assertNotNull(Backend.start().object("media-uploads/" + key));
    // Once the exercise has a photo, its row hides the photo label.
    assertEquals(View.GONE, row(act, n - 1).findViewById(R.id.tvPhotoAppend).getVisibility());

    // delete, after confirming
    row(act, n - 1).findViewById(R.id.ibDelete).performClick();
    // The delete button first shows a confirmation with ACTIVITY_NORBERIO_07; nothing is removed
    // until confirmLastAlert taps it.
    assertTrue(dialogTexts(), dialogTexts().contains(act.getString(R.string.ACTIVITY_NORBERIO_07)));
    confirmLastAlert();
    // After confirming, the server is back to its count from before the test and the screen's list
    // is one shorter.
    assertEquals(before, exercises(phone).getAsJsonArray("ExerciseList").size());
    assertEquals(n - 1, act.exerciseList.getValue().size());
  }

  /** The screen opened with the user's exercises of today, as the card hands them over. */
  static ProNorberioActivity open(String phone) throws Exception {
    // The exercises go into the "data" extra as a DetailResponse.ExerciseDetail that Gson parses
    // from the server's JSON, the way the card passes them; setup then runs the activity through
    // to resumed.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProNorberioActivity.class);
    intent.putExtra("data", new Gson().fromJson(exercises(phone), DetailResponse.ExerciseDetail.class));
    ProNorberioActivity act = Robolectric.buildActivity(ProNorberioActivity.class, intent).setup().get();
    Backend.settle(300);
    return act;
  }

  @Test
  public void rules_timeSteps_threeExercisesAtMost_photoNeedsAnExercise() throws Exception {
    String phone = "01010050021";
    ensureUser(phone, null);
    MyActivityJobsTest.login(phone);
    // login comes first because open reads the server's data for this phone.
    ProNorberioActivity act = open(phone);
    // no exercise yet: the photo area says there is none to attach a photo to
    act.binding.tvPhotoAppend.performClick();
    assertTrue(dialogTexts(), dialogTexts().contains(act.getString(R.string.ACTIVITY_NORBERIO_11)));

    // - stops at 10 minutes, + stops at 120 which shows as "+120min"
    act.binding.tvNorberioAppend.performClick();
    // The time starts at 10 minutes, so one - leaves it at 10.
    act.dialog.findViewById(R.id.imgMinus).performClick();
    assertEquals("10min", ((TextView) act.dialog.findViewById(R.id.tvTime)).getText().toString());
    // Thirteen + taps from 10 would reach 140, but the value stops at 120 and is shown with a
    // leading "+".
    for (int i = 0; i < 13; i++) act.dialog.findViewById(R.id.imgPlus).performClick();
    assertEquals("+120min", ((TextView) act.dialog.findViewById(R.id.tvTime)).getText().toString());
    // Closing without confirming also clears act.dialog and saves nothing.
    act.dialog.findViewById(R.id.imgClose).performClick();
    assertNull(act.dialog);

    // Index 6 with 11 steps gives 10 + 110 = 120 minutes, which is saved as 120 and shown on row 0
    // as "+120min".
    addExercise(act, 6, 11, 0);
    assertEquals("+120min", ((TextView) row(act, 0).findViewById(R.id.tvExerciseTime)).getText().toString());
    assertEquals(120, exercises(phone).getAsJsonArray("ExerciseList").get(0).getAsJsonObject().get("ExerciseTime").getAsInt());
    // With one exercise the append label stays visible; after the third it is hidden, so three is
    // the most the screen offers.
    assertEquals(View.VISIBLE, act.binding.tvNorberioAppend.getVisibility());
    // Index 0 is added at the default 10 minutes, then index 4 at 10 + 30 - 10 = 30 minutes.
    addExercise(act, 0, 0, 0);
    addExercise(act, 4, 3, 1);
    assertEquals(3, exercises(phone).getAsJsonArray("ExerciseList").size());
    assertEquals(View.GONE, act.binding.tvNorberioAppend.getVisibility());
  }

  @Test
  public void photoPreview_deletesThePhotoAfterConfirming() throws Exception {
    String phone = "01010050022";
    ensureUser(phone, null);
    MyActivityJobsTest.login(phone);
    // The exercise and its photo URL are set straight through the user API, so the screen opens
    // with one CORE exercise of 20 minutes that already has a photo.
    JsonObject ex = as(phone, "UserAPI/SetActivityExercise", "Date=" + MyActivityJobsTest.todayStr() + "&ExerciseCode=CORE&ExerciseTime=20")
        .getAsJsonObject("Data").getAsJsonObject("ExerciseData").getAsJsonArray("ExerciseList").get(0).getAsJsonObject();
    as(phone, "UserAPI/SetActivityExerciseImage", "Date=" + MyActivityJobsTest.todayStr() + "&ExerciseID="
        + ex.get("ExerciseID").getAsString() + "&ExerciseImage=https://cdn.example/profileImage/x.jpg");
    ProNorberioActivity act = open(phone);
    // A photo on an exercise makes the view pager visible.
    assertEquals(View.VISIBLE, act.binding.viewPager.getVisibility());
    later(100);
    // Tapping the first page opens an ExercisePhotoDialog tagged "detailDlg".
    act.binding.viewPager.getChildAt(0).performClick();
    Backend.settle(300);
    ExercisePhotoDialog preview = (ExercisePhotoDialog) act.getSupportFragmentManager().findFragmentByTag("detailDlg");
    assertNotNull(preview);
    preview.binding.imgOptMenu.performClick();
    // the options menu (androidx PopupMenu) hands the chosen item, "사진 삭제", to the dialog's listener
    android.view.MenuItem delete = new android.widget.PopupMenu(act, preview.binding.imgOptMenu).getMenu()
        .add(0, 2, 0, act.getString(R.string.ACTIVITY_NORBERIO_10));
    assertTrue(preview.onOptionMenuItemClick(delete));
    // Deleting asks for confirmation first; after it, the server holds an empty ExerciseImage for
    // the exercise.
    confirmLastAlert();
    assertTrue(dialogTexts(), dialogTexts().contains("운동 사진이 삭제되었습니다."));
    assertEquals("", exercises(phone).getAsJsonArray("ExerciseList").get(0).getAsJsonObject().get("ExerciseImage").getAsString());

    // the preview built from a picture path shows that picture
    ExercisePhotoDialog byPath = ExercisePhotoDialog.newInstance("/sdcard/Pictures/squat.jpg");
    // The path dialog is shown and its transaction run at once, so any setup it does on being
    // added has happened before imagePath is read.
    byPath.show(act.getSupportFragmentManager(), "pathDlg");
    act.getSupportFragmentManager().executePendingTransactions();
    assertEquals("/sdcard/Pictures/squat.jpg", byPath.imagePath);
  }
}
