// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Setting: the system property "googlefit.steps.today" holds today's step total that the history
// client answers (unset: an empty data set). Tasks come from the served play-services-tasks.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }
}
