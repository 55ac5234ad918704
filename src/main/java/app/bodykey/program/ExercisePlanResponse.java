/*
 * Response wrapper whose Data holds an exercise plan's name, plan text and description as
 * Serializable strings.
 */
package app.bodykey.program;

import app.model.BaseResponse;

import java.io.Serializable;

public class ExercisePlanResponse extends BaseResponse implements Serializable
{
    public class ExercisePlanData implements Serializable
    {
        public String ExercisePlanName;
        public String ExercisePlan;
        public String ExercisePlanDescription;
    }

    public ExercisePlanData Data;
}
