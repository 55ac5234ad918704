package com.bravimex.bodykeykorea.ui.signup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bravimex.bodykeykorea.Backend;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpikeJa2Test {
  @Test
  public void seed() throws Exception {
    Backend.start();
    try {
      String enc = com.bravimex.base.util.security.SeedCBCEncryptor.encode("abc1234!");
      System.out.println("SEED " + enc + " -> " + com.bravimex.base.util.security.SeedCBCEncryptor.decode(enc));
      System.out.println("SEED server " + Backend.post("UserAPI/ValidationABANo", "ABONo=1234567&Pwd=" + java.net.URLEncoder.encode(enc, "UTF-8")));
      System.out.println("SEED server bad " + Backend.post("UserAPI/ValidationABANo", "ABONo=1234567&Pwd=abc1234"));
    } catch (Throwable t) { System.out.println("SEED FAIL " + t); t.printStackTrace(System.out); }
  }

  @Test
  public void s3() throws Exception {
    org.robolectric.shadows.ShadowLog.stream = System.out;
    Backend.start();
    try { Class.forName("sun.security.ssl.SSLSessionImpl"); System.out.println("SSLSESS ok"); } catch (Throwable t) { System.out.println("SSLSESS FAIL"); t.printStackTrace(System.out); }
    File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "x.jpg");
    Files.write(f.toPath(), new byte[] {1, 2, 3, 4});
    final String[] res = new String[1];
    new app.util.S3Uploader(RuntimeEnvironment.getApplication()).upload("profileImage", f, "01010020001", new app.util.S3Uploader.UploadCallback() {
      public void progress(long c, long t) { System.out.println("S3 progress " + c + "/" + t); }
      public void success(boolean ok, String url) { res[0] = url; System.out.println("S3 OK " + url); }
      public void fail(Exception e) { res[0] = "fail " + e; System.out.println("S3 FAIL " + e); e.printStackTrace(System.out); }
    });
    for (int i = 0; i < 120 && res[0] == null; i++) Backend.settle(500);
    for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
      String st = java.util.Arrays.toString(e.getValue());
      if (st.contains("amazonaws")) System.out.println("THREAD " + e.getKey().getName() + " " + st.replace(", ", "\n   "));
    }
    System.out.println("S3 RESULT " + res[0]);
    com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility tu = new com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility(new com.amazonaws.services.s3.AmazonS3Client(new com.amazonaws.auth.BasicAWSCredentials("a","b")), RuntimeEnvironment.getApplication());
    for (com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver o : tu.getTransfersWithType(com.amazonaws.mobileconnectors.s3.transferutility.TransferType.UPLOAD))
      System.out.println("S3 REC " + o.getId() + " " + o.getState() + " " + o.getKey() + " " + o.getBytesTransferred());
    try {
      System.out.println("COGNITO " + new com.amazonaws.auth.CognitoCachingCredentialsProvider(RuntimeEnvironment.getApplication(), "IDENTITY_POOL_ID", com.amazonaws.regions.Regions.AP_NORTHEAST_2).getCredentials().getAWSAccessKeyId());
    } catch (Throwable t) { System.out.println("COGNITO FAIL " + t); t.printStackTrace(System.out); }
  }
}
