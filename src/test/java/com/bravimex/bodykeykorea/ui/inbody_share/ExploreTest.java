package com.bravimex.bodykeykorea.ui.inbody_share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.InBodyDetailActivity;
import com.bravimex.bodykeykorea.ui.settings_device.DeviceJobsTest;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
    static String post(String path, String form) throws Exception {
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", Context.MODE_PRIVATE).getString("token", "");
        String url = RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", Context.MODE_PRIVATE).getString("ApiUrl", "");
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setRequestMethod("POST"); c.setDoOutput(true); c.setRequestProperty("Token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void explore() throws Exception {
        DeviceJobsTest.login("01010060003");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.bravimex.bodykeykorea.com.squareup.picasso");
        System.out.println(post("ActivityAPI/SetInBodyHomeData", "InputHT=170&InputWT=70.1&InputPBF=25&InputSMM=30&InputLevel=8&Datetimes=20240101093000&Type=570&Etc="));
        System.out.println(post("ActivityAPI/SetInBodyHomeData", "InputHT=170&InputWT=69.5&InputPBF=24&InputSMM=30.2&InputLevel=7&Datetimes=20240201093000&Type=H20N&Etc="));
        Activity detail = Robolectric.buildActivity(InBodyDetailActivity.class).setup().get();
        Backend.settle(1500);
        System.out.println("== detail"); DeviceJobsTest.dump(detail.getWindow().getDecorView(), "");
        detail.findViewById(R.id.imgPrev).performClick();
        Backend.settle(1500);
        System.out.println("== prev"); DeviceJobsTest.dump(detail.getWindow().getDecorView(), "");
        detail.findViewById(R.id.layout570Share).performClick();
        Activity sheet = DeviceJobsTest.next(detail);
        DeviceJobsTest.pass(3000);
        System.out.println("SHEET " + ((android.widget.ImageView) sheet.findViewById(R.id.imgResultsSheet)).getDrawable());
        System.out.println("== sheet"); DeviceJobsTest.dump(sheet.getWindow().getDecorView(), "");
        for (android.app.Dialog d : DeviceJobsTest.dialogs()) if (d.isShowing()) { System.out.println("DIALOG " + d); DeviceJobsTest.dump(d.getWindow().getDecorView(), " "); }
        detail.findViewById(R.id.layoutShare).performClick();
        Activity share = DeviceJobsTest.next(detail);
        System.out.println("== share"); DeviceJobsTest.dump(share.getWindow().getDecorView(), "");
        detail.findViewById(R.id.layoutInBodyResultMgmt).performClick();
        Activity mgmt = DeviceJobsTest.next(detail);
        Backend.settle(1500);
        System.out.println("== mgmt"); DeviceJobsTest.dump(mgmt.getWindow().getDecorView(), "");
        ((com.google.android.material.tabs.TabLayout) detail.findViewById(R.id.tabs)).getTabAt(1).select();
        Backend.settle(3000);
        System.out.println("== graph"); DeviceJobsTest.dump(detail.getWindow().getDecorView(), "");
    }
}
