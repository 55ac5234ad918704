/*
 * Response wrapper whose Data nests the same ExerciseDetail section type that DetailResponse uses.
 */
package app.bodykey.program;

import app.model.BaseResponse;

import java.io.Serializable;

public class ExerciseResponse extends BaseResponse implements Serializable
{
    public class ExerciseData implements Serializable
    {
        public DetailResponse.ExerciseDetail ExerciseData;
    }

    public ExerciseData Data;
}
