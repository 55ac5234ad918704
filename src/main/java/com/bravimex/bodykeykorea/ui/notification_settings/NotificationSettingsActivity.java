/*
 * Shows and edits nine alarm rows plus a push-consent toggle, keeping the views, the inherited
 * preferences fields and their saved keys in step. onCreate inflates the binding, wires the
 * listeners and then fills every view from preferences through syncViewsWithSettings. Tapping a
 * row opens the week-time screen with a type string, and the rows are refilled when that screen
 * returns RESULT_OK. Tapping an alarm switch flips it, and applySwitchState saves it at once. The
 * push switch goes through a server call instead: PushUpdateCallback and PushUpdateHandler finish
 * that call later through the static accessors below, and the handler ends by saving the switch's
 * final state through the same applySwitchState.
 */
package com.bravimex.bodykeykorea.ui.notification_settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.bodykey.program.BodyKeyProgram;
import app.dialog.DialogUtils;
import app.request.HttpTracer;
import app.ui.binding.ActivityNotificationSettingsBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.my_bodykey_program.SetTimeWeekActivity;
import com.heapanalytics.android.internal.HeapInternal;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Relies on the inherited context, activity, preferences and userInfo fields, none of which are
 * declared here.
 */
public class NotificationSettingsActivity extends BaseActivity {

    /**
     * Set in onCreate. Every method that touches views reads it, so none of them can run before
     * onCreate.
     */
    public ActivityNotificationSettingsBinding binding;
    /**
     * Created in initFormatter before the first sync. If it were still null, the parse in
     * formatAlarmSummary would fail inside its try block and the rows would show the raw stored
     * time.
     */
    public SimpleDateFormat dateTimeFormat;

    /**
     * These static accessors let PushUpdateCallback and PushUpdateHandler reach this activity's
     * loading indicator, context and binding, since those classes hold only a reference to the
     * activity.
     */
    public static void dismissLoading( NotificationSettingsActivity activity ) {
        activity.hideLoading();
    }

    /**
     * All four context getters return the same inherited context. The handler calls a different
     * one for each outcome.
     */
    public static Context getSettingsContext( NotificationSettingsActivity activity ) {
        return activity.context;
    }

    public static Context getSuccessContext( NotificationSettingsActivity activity ) {
        return activity.context;
    }

    public static ActivityNotificationSettingsBinding getBinding( NotificationSettingsActivity activity ) {
        return activity.binding;
    }

    public static Context getFailureContext( NotificationSettingsActivity activity ) {
        return activity.context;
    }

    public static Context getErrorContext( NotificationSettingsActivity activity ) {
        return activity.context;
    }

    /**
     * Lets the handler save the push switch through the same path as the row switches once the
     * server has answered.
     */
    public static void applySwitchState( NotificationSettingsActivity activity, int viewId, boolean selected ) {
        activity.applySwitchState( viewId, selected );
    }

    /**
     * onFailure uses this one and the handler uses dismissLoading. Both only hide the loading
     * indicator.
     */
    public static void cancelLoading( NotificationSettingsActivity activity ) {
        activity.hideLoading();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        HeapInternal.autoInit( this );
        super.onCreate( savedInstanceState );

        // The binding must exist before setContentView and before the two calls below, which both
        // read its views.
        binding = ActivityNotificationSettingsBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );
        // Listeners are wired and row visibility is chosen first. initFormatter then creates the
        // parser before any row summary is formatted.
        bindClickListeners();
        initFormatter();
    }

    @Override
    public void onActivityResult( final int requestCode, final int resultCode, final Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // This is the request code passed by openWeekSettings. Views are re-read from preferences
        // only when the week screen returns RESULT_OK, so a cancel leaves them as they were.
        if ( requestCode == SetTimeWeekActivity.REQUEST_CODE ) {
            if ( resultCode == RESULT_OK ) {
                syncViewsWithSettings();
            }
        }
    }

    /**
     * Bound to the header title, so tapping the title finishes the screen.
     */
    private void closeScreen( final View view ) {
        finish();
    }

    /**
     * Each row handler passes a fixed type string naming its alarm. layoutTime1 to layoutTime9 map
     * in order to WAKEUP through TODAY_EXERCISE.
     */
    private void onWakeUpTimeClick( final View view ) {
        openWeekSettings( "WAKEUP" );
    }

    private void onBreakfastTimeClick( final View view ) {
        openWeekSettings( "BREAKFAST" );
    }

    private void onLunchTimeClick( final View view ) {
        openWeekSettings( "LUNCH" );
    }

    private void onDinnerTimeClick( final View view ) {
        openWeekSettings( "DINNER" );
    }

    private void onSnackTimeClick( final View view ) {
        openWeekSettings( "SNACK" );
    }

    private void onBedTimeClick( final View view ) {
        openWeekSettings( "BED" );
    }

    private void onExerciseTimeClick( final View view ) {
        openWeekSettings( "EXERCISE" );
    }

    private void onLoginTimeClick( final View view ) {
        openWeekSettings( "LOGIN" );
    }

    private void onTodayExerciseTimeClick( final View view ) {
        openWeekSettings( "TODAY_EXERCISE" );
    }

    /**
     * All nine row switches share this handler. It flips the tapped view first, then
     * applySwitchState finds the row by view id and saves the new value. For example, tapping a
     * selected switchTime3 stores false under UseAlarm3.
     */
    public final void onAlarmSwitchClick( final View view ) {
        boolean newState = !view.isSelected();
        view.setSelected( newState );

        applySwitchState( view.getId(), newState );
    }

    /**
     * The push toggle is flipped on screen here, but it is saved only in PushUpdateHandler, after
     * the server replies.
     */
    private void onPushSwitchClick( final View view ) {
        binding.switchPush.setSelected( !binding.switchPush.isSelected() );
        updatePushAgreement( binding.switchPush.isSelected() );
    }

    /**
     * TIME_TYPE tells the week screen which alarm to edit, e.g. "WAKEUP" for row 1. The request
     * code must stay SetTimeWeekActivity.REQUEST_CODE to match onActivityResult.
     */
    public final void openWeekSettings( final String type ) {
        Intent intent = new Intent( context, SetTimeWeekActivity.class );
        // REORDER_TO_FRONT brings an already running week screen forward instead of stacking a
        // second one.
        intent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
        intent.putExtra( "TIME_TYPE", type );

        activity.startActivityForResult( intent, SetTimeWeekActivity.REQUEST_CODE );
    }

    @SuppressLint( "SimpleDateFormat" )
    public void initFormatter() {
        // The pattern needs a full date plus a 24-hour time, so formatAlarmSummary puts a fixed
        // day in front of each stored time before parsing.
        dateTimeFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm" );

        // Views are filled only after the formatter exists, because every row summary is parsed
        // through it.
        syncViewsWithSettings();
    }

    /**
     * Copies the in-memory preference values onto the views. The push switch and label follow
     * UsePushAlarm. For each row N, the switch, label and value are selected from UseAlarmN and
     * the row is enabled from it too. A disabled View does not call its click listener on touch,
     * so a row that is off cannot open the week screen.
     */
    public final void syncViewsWithSettings() {
        binding.switchPush.setSelected( preferences.UsePushAlarm );
        binding.tvTextPush.setSelected( preferences.UsePushAlarm );

        binding.switchTime1.setSelected( preferences.UseAlarm1 );
        binding	.switchTime2.setSelected( preferences.UseAlarm2 );
        binding	.switchTime3.setSelected( preferences.UseAlarm3 );
        binding	.switchTime4.setSelected( preferences.UseAlarm4 );
        binding	.switchTime5.setSelected( preferences.UseAlarm5 );
        binding	.switchTime6.setSelected( preferences.UseAlarm6 );
        binding	.switchTime7.setSelected( preferences.UseAlarm7 );
        binding	.switchTime8.setSelected( preferences.UseAlarm8 );
        binding	.switchTime9.setSelected( preferences.UseAlarm9 );

        binding	.tvTextTime1.setSelected( preferences.UseAlarm1 );
        binding	.tvTextTime2.setSelected( preferences.UseAlarm2 );
        binding	.tvTextTime3.setSelected( preferences.UseAlarm3 );
        binding	.tvTextTime4.setSelected( preferences.UseAlarm4 );
        binding	.tvTextTime5.setSelected( preferences.UseAlarm5 );
        binding	.tvTextTime6.setSelected( preferences.UseAlarm6 );
        binding	.tvTextTime7.setSelected( preferences.UseAlarm7 );
        binding	.tvTextTime8.setSelected( preferences.UseAlarm8 );
        binding	.tvTextTime9.setSelected( preferences.UseAlarm9 );

        binding	.layoutTime1.setEnabled( preferences.UseAlarm1 );
        binding	.layoutTime2.setEnabled( preferences.UseAlarm2 );
        binding	.layoutTime3.setEnabled( preferences.UseAlarm3 );
        binding	.layoutTime4.setEnabled( preferences.UseAlarm4 );
        binding	.layoutTime5.setEnabled( preferences.UseAlarm5 );
        binding	.layoutTime6.setEnabled( preferences.UseAlarm6 );
        binding	.layoutTime7.setEnabled( preferences.UseAlarm7 );
        binding	.layoutTime8.setEnabled( preferences.UseAlarm8 );
        binding	.layoutTime9.setEnabled( preferences.UseAlarm9 );

        binding	.tvValueTime1.setSelected( preferences.UseAlarm1 );
        binding	.tvValueTime2.setSelected( preferences.UseAlarm2 );
        binding	.tvValueTime3.setSelected( preferences.UseAlarm3 );
        binding	.tvValueTime4.setSelected( preferences.UseAlarm4 );
        binding	.tvValueTime5.setSelected( preferences.UseAlarm5 );
        binding	.tvValueTime6.setSelected( preferences.UseAlarm6 );
        binding	.tvValueTime7.setSelected( preferences.UseAlarm7 );
        binding	.tvValueTime8.setSelected( preferences.UseAlarm8 );
        binding .tvValueTime9.setSelected( preferences.UseAlarm9 );


        // Each value label then shows its own row's stored time and week string run through
        // formatAlarmSummary; row 1 uses AlarmTime1 and AlarmWeek1.
        HeapInternal.suppress_android_widget_TextView_setText( binding .tvValueTime1, formatAlarmSummary( preferences.AlarmTime1, preferences.AlarmWeek1 ) );
        HeapInternal.suppress_android_widget_TextView_setText( binding .tvValueTime2, formatAlarmSummary( preferences.AlarmTime2, preferences.AlarmWeek2 ) );
        HeapInternal.suppress_android_widget_TextView_setText( binding .tvValueTime3, formatAlarmSummary( preferences.AlarmTime3, preferences.AlarmWeek3 ) );
        HeapInternal.suppress_android_widget_TextView_setText( binding .tvValueTime4, formatAlarmSummary( preferences.AlarmTime4, preferences.AlarmWeek4 ) );
        HeapInternal.suppress_android_widget_TextView_setText( binding .tvValueTime5, formatAlarmSummary( preferences.AlarmTime5, preferences.AlarmWeek5 ) );
        HeapInternal.suppress_android_widget_TextView_setText( binding .tvValueTime6, formatAlarmSummary( preferences.AlarmTime6, preferences.AlarmWeek6 ) );
        HeapInternal.suppress_android_widget_TextView_setText( binding .tvValueTime7, formatAlarmSummary( preferences.AlarmTime7, preferences.AlarmWeek7 ) );
        HeapInternal.suppress_android_widget_TextView_setText( binding .tvValueTime8, formatAlarmSummary( preferences.AlarmTime8, preferences.AlarmWeek8 ) );
        HeapInternal.suppress_android_widget_TextView_setText( binding .tvValueTime9, formatAlarmSummary( preferences.AlarmTime9, preferences.AlarmWeek9 ) );
    }

    /**
     * Builds a row summary of the form time, dash, days, and returns OFF when either part is
     * empty. Example: time 07:30 with week 1;3;5 parses as 07:30 on a fixed day. It prints as the
     * locale's AM marker followed by 7:30, then a dash, then the Monday, Wednesday and Friday
     * labels.
     */
    public final String formatAlarmSummary( final String time, final String week ) {
        if ( TextUtils.isEmpty( time ) || TextUtils.isEmpty( week ) ) {
            return "OFF";
        }

        // Falls back to the stored text when the time can't be parsed
        String formattedTime = time;

        try {
            Date convertedTime = dateTimeFormat.parse( "2020-06-02 " + time );
            // In this pattern, a is the AM/PM marker and h is the 1-to-12 hour, so 19:05 prints as
            // the PM marker then 7:05. No locale is given, so the default locale decides the
            // marker text.
            SimpleDateFormat timeFormat = new SimpleDateFormat( "a h:mm" );

            formattedTime = timeFormat.format( convertedTime );
        }
        catch ( Exception e ) {
            // A parse failure is only logged, and the raw stored time is used in the summary.
            e.printStackTrace();
        }

        return formattedTime + " - " + formatDayOfWeek( week );
    }

    /**
     * Turns a semicolon-separated list of day digits into labels. The three shortcut checks look
     * for each digit anywhere in the string. All of 1 to 7 gives the everyday label. 1 to 5 with
     * no 6 or 7 gives weekday. Only 6 and 7 gives weekend.
     */
    private String formatDayOfWeek( final String days ) {
        String result = days;

        try {
            // formatAlarmSummary never passes an empty week, but a direct call with one gets an
            // empty string here.
            if ( TextUtils.isEmpty( days ) ) {
                return "";
            }

            if ( days.contains( "1" ) && days.contains( "2" ) && days.contains( "3" )
                    && days.contains( "4" ) && days.contains( "5" ) && days.contains( "6" )
                    && days.contains( "7" ) ) {
                return getString( R.string.everyday );
            }

            if ( days.contains( "1" ) && days.contains( "2" ) && days.contains( "3" )
                    && days.contains( "4" ) && days.contains( "5" ) && !days.contains( "6" )
                    && !days.contains( "7" ) ) {
                return getString( R.string.weekday );
            }

            if ( !days.contains( "1" ) && !days.contains( "2" ) && !days.contains( "3" )
                    && !days.contains( "4" ) && !days.contains( "5" ) && days.contains( "6" )
                    && days.contains( "7" ) ) {
                return getString( R.string.weekend );
            }

            // Otherwise each token is mapped on its own: 1;3;5 gives the Monday, Wednesday and
            // Friday labels joined by single spaces. Empty tokens, such as one from a leading or
            // doubled semicolon, are skipped before any space is added.
            String[] values = days.split( ";" );
            result = "";

            for ( int i = 0; i < values.length; i++ ) {
                if ( TextUtils.isEmpty( values[ i ] ) ) {
                    continue;
                }

                if ( !TextUtils.isEmpty( result ) ) {
                    result += " ";
                }

                if ( "1".equals( values[ i ] ) ) {
                    result += getString( R.string.week_mon );
                }
                else if ( "2".equals( values[ i ] ) ) {
                    result += getString( R.string.week_tue );
                }
                else if ( "3".equals( values[ i ] ) ) {
                    result += getString( R.string.week_wed );
                }
                else if ( "4".equals( values[ i ] ) ) {
                    result += getString( R.string.week_thu );
                }
                else if ( "5".equals( values[ i ] ) ) {
                    result += getString( R.string.week_fri );
                }
                else if ( "6".equals( values[ i ] ) ) {
                    result += getString( R.string.week_sat );
                }
                else if ( "7".equals( values[ i ] ) ) {
                    result += getString( R.string.week_sun );
                }
            }

            return result;
        }
        catch ( Exception e ) {
            // If anything throws, the result built so far is returned. Before the split, that
            // result is still the input string.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Finds the row whose switch id equals viewId. For that row it sets the label and value,
     * enables or disables the row, updates the preferences field and saves it under the key of the
     * same name. An id that matches no switch changes nothing. The tapped switch's own selected
     * state is not set here, so callers set it first. The push branch updates only its label
     * besides the saved value.
     */
    public final void applySwitchState( final int viewId, final boolean selected ) {
        if ( binding.switchPush.getId() == viewId ) {
            binding.tvTextPush.setSelected( selected );
            preferences.UsePushAlarm = selected;
            preferences.putBooleanItem( "UsePushAlarm", selected );

        } else if ( binding	.switchTime1.getId() == viewId ) {
            binding	.tvTextTime1.setSelected( selected );
            binding	.tvValueTime1.setSelected( selected );
            binding	.layoutTime1.setEnabled( selected );
            // The field and the stored key are written together, so the in-memory value that
            // syncViewsWithSettings reads matches what is saved.
            preferences.UseAlarm1 = selected;
            preferences.putBooleanItem( "UseAlarm1", selected );

        } else if ( binding	.switchTime2.getId() == viewId ) {
            binding	.tvTextTime2.setSelected( selected );
            binding	.tvValueTime2.setSelected( selected );
            binding	.layoutTime2.setEnabled( selected );
            preferences.UseAlarm2 = selected;
            preferences.putBooleanItem( "UseAlarm2", selected );

        } else if ( binding	.switchTime3.getId() == viewId ) {
            binding	.tvTextTime3.setSelected( selected );
            binding	.tvValueTime3.setSelected( selected );
            binding	.layoutTime3.setEnabled( selected );
            preferences.UseAlarm3 = selected;
            preferences.putBooleanItem( "UseAlarm3", selected );

        } else if ( binding	.switchTime4.getId() == viewId ) {
            binding	.tvTextTime4.setSelected( selected );
            binding	.tvValueTime4.setSelected( selected );
            binding	.layoutTime4.setEnabled( selected );
            preferences.UseAlarm4 = selected;
            preferences.putBooleanItem( "UseAlarm4", selected );

        } else if ( binding	.switchTime5.getId() == viewId ) {
            binding	.tvTextTime5.setSelected( selected );
            binding	.tvValueTime5.setSelected( selected );
            binding	.layoutTime5.setEnabled( selected );
            preferences.UseAlarm5 = selected;
            preferences.putBooleanItem( "UseAlarm5", selected );

        } else if ( binding	.switchTime6.getId() == viewId ) {
            binding	.tvTextTime6.setSelected( selected );
            binding	.tvValueTime6.setSelected( selected );
            binding	.layoutTime6.setEnabled( selected );
            preferences.UseAlarm6 = selected;
            preferences.putBooleanItem( "UseAlarm6", selected );

        } else if ( binding	.switchTime7.getId() == viewId ) {
            binding	.tvTextTime7.setSelected( selected );
            binding	.tvValueTime7.setSelected( selected );
            binding	.layoutTime7.setEnabled( selected );
            preferences.UseAlarm7 = selected;
            preferences.putBooleanItem( "UseAlarm7", selected );

        } else if ( binding	.switchTime8.getId() == viewId ) {
            binding	.tvTextTime8.setSelected( selected );
            binding	.tvValueTime8.setSelected( selected );
            binding	.layoutTime8.setEnabled( selected );
            preferences.UseAlarm8 = selected;
            preferences.putBooleanItem( "UseAlarm8", selected );

        } else if ( binding	.switchTime9.getId() == viewId ) {
            binding	.tvTextTime9.setSelected( selected );
            binding	.tvValueTime9.setSelected( selected );
            binding	.layoutTime9.setEnabled( selected );
            preferences.UseAlarm9 = selected;
            preferences.putBooleanItem( "UseAlarm9", selected );

        }
    }

    /**
     * Sends the push-consent choice to the server. With no connection it shows a dialog and
     * returns before the loading indicator appears. Otherwise the call runs asynchronously, and
     * the indicator stays up until PushUpdateHandler or PushUpdateCallback.onFailure hides it.
     */
    public final void updatePushAgreement( final boolean selected ) {
        if( !NetworkUtils.isConnectable( context ) ){
            DialogUtils.show( context, R.string.network_error_1 );
            return;
        }

        // The callback gets the requested value so the handler can choose the enabled or disabled
        // success message. Besides the IsPushAgree key, only that boolean carries data; the other
        // text arguments are sent empty.
        showLoading();

        // API 호출
        ApiFactory.user( context, preferences.ApiUrl ).setUserInfo(
                preferences.ApiUrl,
                "IsPushAgree",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                selected,
                ""
        ).enqueue( new PushUpdateCallback( this, selected ) );
    }

    /**
     * Wraps each click handler so that the analytics capture and HttpTracer.onClick_ENTER run
     * first and onClick_EXIT runs in finally. This keeps enter and exit paired even when the
     * handler throws. The method also reads userInfo.ProgramType to choose which rows are visible,
     * so the inherited userInfo must be set before onCreate runs it.
     */
    public void bindClickListeners() {
        binding .header.tvTitle.setOnClickListener( view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
            HttpTracer.onClick_ENTER( view );
            try {
                closeScreen( view );
            }
            finally {
                HttpTracer.onClick_EXIT();
            }
        } );
        // Each row gets its own listener because each row opens the week screen with a different
        // type.
        binding .layoutTime1.setOnClickListener( view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
            HttpTracer.onClick_ENTER( view );
            try {
                onWakeUpTimeClick( view );
            }
            finally {
                HttpTracer.onClick_EXIT();
            }
        } );
        binding .layoutTime2.setOnClickListener( view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
            HttpTracer.onClick_ENTER( view );
            try {
                onBreakfastTimeClick( view );
            }
            finally {
                HttpTracer.onClick_EXIT();
            }
        } );
        binding .layoutTime3.setOnClickListener( view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
            HttpTracer.onClick_ENTER( view );
            try {
                onLunchTimeClick( view );
            }
            finally {
                HttpTracer.onClick_EXIT();
            }
        } );
        binding .layoutTime4.setOnClickListener( view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
            HttpTracer.onClick_ENTER( view );
            try {
                onDinnerTimeClick( view );
            }
            finally {
                HttpTracer.onClick_EXIT();
            }
        } );

        binding .layoutTime5.setOnClickListener( view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
            HttpTracer.onClick_ENTER( view );
            try {
                onSnackTimeClick( view );
            }
            finally {
                HttpTracer.onClick_EXIT();
            }
        } );
        binding .layoutTime6.setOnClickListener( view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
            HttpTracer.onClick_ENTER( view );
            try {
                onBedTimeClick( view );
            }
            finally {
                HttpTracer.onClick_EXIT();
            }
        } );
        binding .layoutTime7.setOnClickListener( view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
            HttpTracer.onClick_ENTER( view );
            try {
                onExerciseTimeClick( view );
            }
            finally {
                HttpTracer.onClick_EXIT();
            }
        } );

        binding .layoutTime8.setOnClickListener( view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
            HttpTracer.onClick_ENTER( view );
            try {
                onLoginTimeClick( view );
            }
            finally {
                HttpTracer.onClick_EXIT();
            }
        } );
        binding .layoutTime9.setOnClickListener( view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
            HttpTracer.onClick_ENTER( view );
            try {
                onTodayExerciseTimeClick( view );
            }
            finally {
                HttpTracer.onClick_EXIT();
            }
        } );

        // One listener instance serves all nine row switches, since onAlarmSwitchClick works out
        // the row from the view id.
        View.OnClickListener alarmSwitchListener = view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
            HttpTracer.onClick_ENTER( view );
            try {
                onAlarmSwitchClick( view );
            }
            finally {
                HttpTracer.onClick_EXIT();
            }
        };

        binding .switchTime1.setOnClickListener( alarmSwitchListener );
        binding .switchTime2.setOnClickListener( alarmSwitchListener );
        binding .switchTime3.setOnClickListener( alarmSwitchListener );
        binding .switchTime4.setOnClickListener( alarmSwitchListener );
        binding .switchTime5.setOnClickListener( alarmSwitchListener );
        binding .switchTime6.setOnClickListener( alarmSwitchListener );
        binding .switchTime7.setOnClickListener( alarmSwitchListener );
        binding .switchTime8.setOnClickListener( alarmSwitchListener );
        binding .switchTime9.setOnClickListener( alarmSwitchListener );

        // The push switch has its own listener because its change goes to the server first.
        binding .switchPush.setOnClickListener( view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
            HttpTracer.onClick_ENTER( view );
            try {
                onPushSwitchClick( view );
            }
            finally {
                HttpTracer.onClick_EXIT();
            }
        } );

        // Recomputed from the program code each time the screen is created. It is true only when
        // the code maps to BODYKEYM.
        preferences.IsBodyKeyM = BodyKeyProgram.ProgramKind.fromProgramCode( userInfo.ProgramType ) == BodyKeyProgram.ProgramKind.BODYKEYM;

        // Rows 8 and 9 are hidden either way. A BODYKEYM program shows row 7 and hides row 5, and
        // any other program does the reverse. Rows 1 to 4 and row 6 keep the visibility set in the
        // layout.
        if ( preferences.IsBodyKeyM ) {
            binding .layoutTime7.setVisibility( View.VISIBLE );

            binding .layoutTime8.setVisibility( View.GONE );
            binding .layoutTime9.setVisibility( View.GONE );
            binding .layoutTime5.setVisibility( View.GONE );
        }
        else {
            binding .layoutTime7.setVisibility( View.GONE );
            binding .layoutTime8.setVisibility( View.GONE );
            binding .layoutTime9.setVisibility( View.GONE );
            binding .layoutTime5.setVisibility( View.VISIBLE );
        }
    }
}
