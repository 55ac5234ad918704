// Stand-in for Google Fit's HistoryClient (play-services-fitness, not served). readDailyTotal of the
// step delta answers the total in the system property "googlefit.steps.today" (see Fitness).
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    HistoryClient() {
    }

    public Task<DataSet> readDailyTotal(DataType dataType) {
        DataSet dataSet = new DataSet(dataType);
        String steps = System.getProperty("googlefit.steps.today");
        if (dataType == DataType.TYPE_STEP_COUNT_DELTA && steps != null && !steps.trim().isEmpty()) {
            try {
                dataSet.add(new DataPoint(Field.FIELD_STEPS, Integer.parseInt(steps.trim())));
            } catch (NumberFormatException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(dataSet);
    }
}
