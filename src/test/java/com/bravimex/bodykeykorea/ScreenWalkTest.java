/*
 * Drives a first launch on a 360 x 740 dp configuration through the intro, the permission screen,
 * the push-consent dialog, the sign-up choice, login and the main screen's four tabs, using only
 * dispatched touches. Every tap goes through tap, which scrolls the control into view, asserts it
 * has a size, sits inside the window and is what hit-testing finds at its centre, and then sends a
 * down/up pair and drains the main looper. After each screen or dialog appears, usable walks its
 * whole view tree with check and applies the same size, bounds and reachability rules to every
 * visible control, relaxing the bounds on an axis inside a scrolling container. open and dialog
 * pick up the next started activity or the latest dialog, and the settle calls give background
 * work time between steps.
 */
package com.bravimex.bodykeykorea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.bodykey.main.BodyKeyMainFragment;
import app.bodykey.main.HomeDashboardFragment;
import app.bodykey.main.TeamDashboardFragment;
import app.inbody.chart.TodayMeFragment;
import com.bravimex.bodykeykorea.ui.intro.AppPermissionActivity;
import com.bravimex.bodykeykorea.ui.intro.IntroActivity;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.login.MainJobsTest;
import com.bravimex.bodykeykorea.ui.signup.SignUpActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A first run on a phone of 360 x 740 dp, by touch alone: permissions, push consent, the sign-up
 * choice, login and the four tabs. Every tap lands at the centre of its control through the
 * window, and every screen on the way shows each control it has with a size, on the screen (or in
 * a scroller) and reached by a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void firstRunByTouchOnASmallPhone() throws Exception {
        // Registers the account that the login step later signs into with the same number.
        MainJobsTest.register("01036074001");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Backend.settle(1500);
        // The intro screen starts the permission screen by itself once the settle has let its
        // delayed work run.
        Intent toPermissions = shadowOf(intro).getNextStartedActivity();
        AppPermissionActivity permissions = open(AppPermissionActivity.class, toPermissions);
        tap(permissions, R.id.imgAgreeAll);
        assertTrue(permissions.findViewById(R.id.imgAgreeCam).isSelected());
        tap(permissions, R.id.btnAgree);
        // The result array is new int[n], so every entry is 0, which is
        // PackageManager.PERMISSION_GRANTED, and each requested permission counts as granted.
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        permissions.onRequestPermissionsResult(1, asked, new int[asked.length]);
        assertTrue(permissions.isFinishing());
        // Hands RESULT_OK back to the intro as if the finished permission screen had returned; the
        // push-consent dialog tapped next comes after this.
        shadowOf(intro).receiveResult(toPermissions, Activity.RESULT_OK, null);

        tap(dialog(), R.id.tvConfirm); // push consent
        Backend.settle(1500);
        usable(intro.getWindow().getDecorView());
        tap(intro, R.id.btnSignUp);
        Dialog choice = dialog();
        usable(choice.getWindow().getDecorView());
        tap(choice, R.id.btnJoinNormal);
        // The normal sign-up choice only starts SignUpActivity, so the test stays on the intro and
        // continues to login from there.
        assertEquals(SignUpActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        tap(intro, R.id.tvLogin);

        LoginActivity login = open(LoginActivity.class, shadowOf(intro).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText("01036074001");
        ((EditText) login.findViewById(R.id.etPassword)).setText(MainJobsTest.PWD);
        tap(login, R.id.btnLogin);
        Backend.settle(2000);
        MainActivity main = open(MainActivity.class, shadowOf(login).getNextStartedActivity());
        Backend.settle(1500);
        // Each tab is opened by touch in turn, and each tab's whole screen is checked for usable
        // controls.
        tab(main, R.id.tvMyAct, HomeDashboardFragment.class);
        tab(main, R.id.tvComm, TeamDashboardFragment.class);
        tab(main, R.id.tvMyBodyKey, BodyKeyMainFragment.class);
        tab(main, R.id.tvTodayMe, TodayMeFragment.class);
    }

    /**
     * The sequence is tap the tab, wait, assert the fragment type, then check the whole window, so
     * a tab that shows the wrong fragment fails before its layout is inspected.
     */
    private static void tab(MainActivity main, int id, Class<?> fragment) throws Exception {
        tap(main, id);
        MainJobsTest.settle(1500);
        assertTrue(fragment.getSimpleName() + " shown", fragment.isInstance(main.getCurrentFragment()));
        usable(main.getWindow().getDecorView());
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        // A missing or wrong navigation fails here with a message, rather than building and
        // checking an unrelated screen.
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        // The short settle gives the new screen's startup work time before its controls are
        // checked.
        Backend.settle(500);
        usable(a.getWindow().getDecorView());
        return a;
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Requires the newest dialog to be showing, then idles so its layout is complete before
        // any tap reads positions from it.
        assertTrue("a dialog shows", d != null && d.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    private static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    private static void tap(Dialog d, int id) {
        tap(d.getWindow().getDecorView(), id);
    }

    /** Scrolls the control into view and touches its centre through the window, as a finger would. */
    private static void tap(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(name(root, id) + " not on the screen", v);
        // With immediate set to true, ancestors scroll the view's full rectangle into view without
        // animation, so a control below the fold is moved before its position is read.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre is in window coordinates: a 200 x 48 px view at (80, 600) gives (180, 624).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // isShown is false when the view or any ancestor is not visible, so a control inside a
        // hidden container fails here.
        assertTrue(name(v) + " is 0 px", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        // The root is the decor view, so its width and height bound the window the touch must land
        // in.
        assertTrue(name(v) + " off the screen", x >= 0 && x < root.getWidth() && y >= 0 && y < root.getHeight());
        // Hit-testing runs before the dispatch, so a covering view fails with its name instead of
        // silently taking the touch.
        assertReached(root, v, (int) x, (int) y);
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t, and UP follows 50 ms later; the view needs the pair to
        // register a click.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click handling on the main looper, so idling runs the control's listener
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each control shown has a size, lies on the screen (or in a scroller) and takes a touch at its centre. */
    private static void usable(View root) {
        // Drains pending layout passes so sizes and positions are final before the walk.
        shadowOf(Looper.getMainLooper()).idle();
        check(root, root, false, false);
    }

    private static void check(View root, View v, boolean scrollsX, boolean scrollsY) {
        // A hidden or fully transparent view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f) return;
        // && binds tighter than ||, so a control is either clickable and enabled, or a TextView
        // with any text.
        boolean control = v.isClickable() && v.isEnabled() || v instanceof TextView && ((TextView) v).length() > 0;
        if (control) {
            assertTrue(name(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Each axis is bounded by the root unless an ancestor scrolls on that axis, where a
            // control may legitimately lie outside the window.
            assertTrue(name(v) + " off the screen", scrollsX || at[0] >= 0 && at[0] + v.getWidth() <= root.getWidth());
            assertTrue(name(v) + " off the screen", scrollsY || at[1] >= 0 && at[1] + v.getHeight() <= root.getHeight());
            int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
            // Only clickable controls are hit-tested, and only when the centre falls left of the
            // root's right edge and within its height; a control scrolled far out of a scroller is
            // not touched.
            if (v.isClickable() && x < root.getWidth() && y >= 0 && y < root.getHeight()) assertReached(root, v, x, y);
        }
        if (v instanceof ViewGroup) {
            // The scroll flags pass down to the whole subtree; RecyclerView and ViewPager relax
            // both axes, while the other scrolling types relax one.
            boolean x = scrollsX || v instanceof HorizontalScrollView || v instanceof RecyclerView || v instanceof ViewPager;
            boolean y = scrollsY || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof RecyclerView
                    || v instanceof AbsListView || v instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), x, y);
        }
    }

    private static void assertReached(View root, View v, int x, int y) {
        View hit = hit(root, x, y);
        // Walks from the hit view up through its parents, so a touch landing on a clickable child
        // inside v still counts as reaching v.
        for (View p = hit; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == v) return;
        }
        throw new AssertionError("a touch on " + name(v) + " reaches " + (hit == null ? "nothing" : name(hit)));
    }

    /** The view that takes a touch at (x, y) in the window: the children drawn last first, the deepest that is clickable. */
    private static View hit(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A view that is not shown or does not contain the point returns null, so it can never
        // capture the touch.
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            // Children are tried from the highest index down, since later children draw on top;
            // only child index decides the order here.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View c = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (c != null) return c;
            }
        }
        // A non-clickable view returns null, so its parent can go on trying earlier siblings and
        // can finally return itself.
        return v.isClickable() ? v : null;
    }

    private static String name(View root, int id) {
        // getResourceEntryName throws Resources.NotFoundException for an id with no resource
        // entry.
        return root.getResources().getResourceEntryName(id);
    }

    private static String name(View v) {
        String s = v.getClass().getSimpleName();
        try {
            // Views given an id in code have no resource entry, so the lookup throws and the bare
            // number is used instead.
            if (v.getId() != View.NO_ID) s += " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException unnamed) {
            s += " #" + v.getId();
        }
        // A TextView's text is appended in quotes so that a failure message identifies the control
        // by what it shows.
        return v instanceof TextView ? s + " \"" + ((TextView) v).getText() + "\"" : s;
    }
}
