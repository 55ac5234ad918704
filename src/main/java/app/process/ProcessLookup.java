/*
 * Finds a process name by pid in ActivityManager's list of running processes. It treats a process
 * as internal when that name contains a fixed marker. The no-argument isInternalProcess checks the
 * calling process.
 */
package app.process;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessLookup {

    public final Context context;

    public ProcessLookup(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the service, the process list or a matching pid is missing, so callers
     * must handle null.
     */
    public String getProcessName(int processId) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }

        // can return null
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
            if (process.pid == processId) {
                return process.processName;
            }
        }

        return null;
    }

    public boolean isInternalProcess() {
        int myPid = android.os.Process.myPid(); // current process id
        return isInternalProcess(myPid);
    }

    public boolean isInternalProcess(int processId) {
        String processName = getProcessName(processId);
        if (processName == null) {
            // A process whose name cannot be found counts as not internal.
            return false;
        }

        // internal processes are recognized by their process name
        return processName.contains(":dynatrace_replay_service");
    }
}
