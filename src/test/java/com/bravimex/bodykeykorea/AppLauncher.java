package com.bravimex.bodykeykorea;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * A plain main() that boots Robolectric (through its JUnit runner, the only supported entry point)
 * and starts the app's launcher activity. Run with the README's start command
 */
public final class AppLauncher {
  public static void main(String[] args) {
    Result result = new JUnitCore().run(LaunchSession.class);
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
