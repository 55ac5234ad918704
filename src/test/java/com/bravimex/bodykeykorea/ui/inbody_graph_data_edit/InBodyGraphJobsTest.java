/*
 * Covers the InBody graph tab: the weight graph fed by two seeded measurements, a manually typed
 * weight, a goal weight, an out-of-range entry, the fat and muscle tabs where a measurement taken
 * today locks input, the detail chart, and deleting the manual record from the edit list. login,
 * measured, pass, post, next, confirm and notice come from InBodySteps; post queries the backend
 * so each test can check what was actually stored. weightGraph seeds the measurements, opens
 * InBodyDetailActivity on its weight graph and returns the fragment, handing the activity back
 * through a one-element array.
 */
package com.bravimex.bodykeykorea.ui.inbody_graph_data_edit;

import static com.bravimex.bodykeykorea.ui.inbody_test.InBodySteps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import app.chart.render.InBodyGraphFragment;
import app.inbody.dialog.WeightInputDialogFragment;
import app.signup.dialog.GoalInputDialog;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.InBodyChartDetailActivity;
import com.bravimex.bodykeykorea.ui.login.InBodyDetailActivity;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Weight / fat / muscle graphs, a manual value, a goal, the detail chart and the record edit list. */
@RunWith(RobolectricTestRunner.class)
public class InBodyGraphJobsTest {

    static String daysAgo(int n) {
        // BASIC_ISO_DATE gives an eight-digit date, and the fixed suffix 093000 sets the time of
        // day to 09:30:00.
        return LocalDate.now().minusDays(n).format(DateTimeFormatter.BASIC_ISO_DATE) + "093000";
    }

    /** The InBody screen opened on its graph tab with the weight graph, as Today-Me's "view change" opens it. */
    static InBodyGraphFragment weightGraph(InBodyDetailActivity[] out) throws Exception {
        // Two measurements two days apart; the later weight, 69.5, becomes the value shown first.
        measured(daysAgo(3), "H20N", 70.4, 25.0, 30.0);
        measured(daysAgo(1), "H20N", 69.5, 24.0, 30.2);
        Intent open = new Intent().putExtra(InBodyDetailActivity.EXTRA_INIT_TAB, InBodyDetailActivity.TAB_GRAPH)
                .putExtra(InBodyDetailActivity.EXTRA_INIT_GRAPH_CONTENT, InBodyGraphFragment.TAB_WEIGHT);
        // The two extras select the graph tab and, within it, the weight graph.
        out[0] = Robolectric.buildActivity(InBodyDetailActivity.class, open).setup().get();
        pass(1500);
        // The graph fragment is hosted in frameFrag.
        return (InBodyGraphFragment) out[0].getSupportFragmentManager().findFragmentById(R.id.frameFrag);
    }

    @Test
    public void weightGraphTakesAManualValueAndAGoal() throws Exception {
        login("01010060041");
        InBodyDetailActivity[] detail = new InBodyDetailActivity[1];
        InBodyGraphFragment graph = weightGraph(detail);
        assertEquals("체중 기록", graph.binding.tvTextSelectedData.getText().toString());
        assertEquals("69.5kg", graph.binding.tvInputValue.getText().toString());
        assertEquals(2, graph.binding.barchart.getData().getEntryCount());          // both days in the 5-day chart
        assertEquals(2, graph.binding.recyclerView.getAdapter().getItemCount());

        graph.binding.tvInputValue.performClick();                  // today's weight, typed in
        pass(300);
        // Both the weight dialog and the goal dialog are found under the tag inputDlg.
        WeightInputDialogFragment input = (WeightInputDialogFragment) detail[0].getSupportFragmentManager().findFragmentByTag("inputDlg");
        assertEquals("69.5", input.binding.etInput.getText().toString());
        input.binding.etInput.setText("68.2");
        input.binding.btnSave.performClick();
        pass(1500);
        assertEquals("68.2kg", graph.binding.tvInputValue.getText().toString());
        assertEquals("오늘", graph.binding.tvLastInBodyDate.getText().toString());
        // The typed value is stored as a MANUAL record with an empty centre name and an empty VFA
        // level.
        assertTrue(post("ActivityAPI/GetInBodyGraphData", "DataType=WT&PageNo=1").contains("\"EQUIP\":\"MANUAL\",\"CenterName\":\"\",\"VFALEVEL\":\"\""));

        assertEquals("목표 체중", graph.binding.btnTargetWeight.getText().toString());
        graph.binding.btnTargetWeight.performClick();                // a goal weight
        pass(300);
        GoalInputDialog goal = (GoalInputDialog) detail[0].getSupportFragmentManager().findFragmentByTag("inputDlg");
        assertEquals("목표 체중량", goal.binding.tvTitle.getText().toString());
        goal.binding.etInput.setText("65");
        // The editor's done action is sent before checking that save is enabled.
        goal.binding.etInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(goal.binding.btnSave.isEnabled());
        goal.binding.btnSave.performClick();
        pass(1500);
        // The goal of 65 is stored with one decimal place, as 65.0.
        assertTrue(post("ActivityAPI/GetInBodyGraphData", "DataType=WT&PageNo=1").contains("\"WT_Goal\":\"65.0\""));
        assertEquals(65f, graph.getGoalValue(), 0f);
    }

    @Test
    public void wrongValuesTabsDetailChartAndDeletingAManualRecord() throws Exception {
        login("01010060042");
        InBodyDetailActivity[] detail = new InBodyDetailActivity[1];
        InBodyGraphFragment graph = weightGraph(detail);

        graph.binding.tvInputValue.performClick();                  // 5 kg is no weight: the dialog says the range and stays
        pass(300);
        WeightInputDialogFragment input = (WeightInputDialogFragment) detail[0].getSupportFragmentManager().findFragmentByTag("inputDlg");
        input.binding.etInput.setText("5");
        input.binding.btnSave.performClick();
        // An out-of-range value shows the weight range warning and keeps the dialog open; 68.0 is
        // then saved.
        assertEquals(View.VISIBLE, input.binding.tvGuideWarn.getVisibility());
        assertEquals(detail[0].getString(R.string.inbody_weight_42), input.binding.tvGuideWarn.getText().toString());
        assertTrue(input.isVisible());
        input.binding.etInput.setText("68.0");
        input.binding.btnSave.performClick();
        pass(1500);

        graph.binding.btnFat.performClick();                        // body fat: a measurement today locks input
        pass(1000);
        assertEquals("체지방량 입력", graph.binding.tvInputTitle.getText().toString());
        assertEquals("16.7kg", graph.binding.tvInputValue.getText().toString());
        // A measurement today at 08:00, which makes today's muscle value come from a device and
        // locks manual input.
        measured(daysAgo(0).substring(0, 8) + "080000", "H20N", 69.0, 24.0, 30.1);
        graph.binding.btnMuscle.performClick();
        pass(1000);
        assertEquals("30.1kg", graph.binding.tvInputValue.getText().toString());
        assertEquals(View.VISIBLE, graph.binding.tvInputDirection.getVisibility());
        // With today's measurement present, the input is disabled and the direction text is shown
        // in its place.
        assertFalse(graph.binding.tvInputValue.isEnabled());

        graph.binding.btnWeight.performClick();
        pass(1000);
        // Clicking the bar chart starts the detail chart activity, which next picks up.
        graph.binding.barchart.performClick();                      // the detail chart of weight
        InBodyChartDetailActivity chart = next(detail[0], InBodyChartDetailActivity.class);
        pass(1500);
        assertEquals("69.0kg", chart.binding.textView18.getText().toString());
        assertEquals("체중 변화 그래프", chart.binding.textView6.getText().toString());
        // No notice is shown on the detail chart.
        assertEquals("", notice());

        graph.binding.btnEditData.performClick();                   // the record list: only the typed-in value can go
        InBodyGraphDataEditActivity edit = next(detail[0], InBodyGraphDataEditActivity.class);
        pass(1000);
        RecyclerView list = edit.binding.recyclerView;
        // Four records: the two seeded ones, the manual weight and today's measurement.
        assertEquals(4, list.getAdapter().getItemCount());
        // The list is measured and laid out by hand so its view holders exist; otherwise
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int manual = -1;
        // Only the manual record's delete box is enabled; the loop keeps the last enabled
        // position.
        for (int i = 0; i < 4; i++) if (list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.chkDelete).isEnabled()) manual = i;
        list.findViewHolderForAdapterPosition(manual).itemView.findViewById(R.id.chkDelete).performClick();
        assertEquals("1/1", edit.binding.tvChecked.getText().toString());
        edit.binding.tvDelete.performClick();
        // Deletion asks for confirmation before it is carried out.
        confirm();
        pass(1000);
        assertEquals(3, list.getAdapter().getItemCount());
        // After the deletion the backend no longer holds any MANUAL weight record.
        assertFalse(post("ActivityAPI/GetInBodyGraphData", "DataType=WT&PageNo=1").contains("MANUAL"));
    }
}
