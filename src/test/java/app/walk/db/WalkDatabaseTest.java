package app.walk.db;

import static org.junit.Assert.*;

import app.db.BodyKeyDbHelper;
import app.model.request.StepRecord;
import app.walk.WalkService;
import java.time.LocalDate;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily step totals as MainActivity (Fit read, upload) and WalkService (sensor) keep them. */
@RunWith(RobolectricTestRunner.class)
public class WalkDatabaseTest {

    @Before
    public void freshDatabase() {
        // the helper is a process-wide singleton; each test has a new application and data folder
        BodyKeyDbHelper.instance = null;
    }

    static String rows(ArrayList<StepRecord> records) {
        StringBuilder s = new StringBuilder();
        for (StepRecord r : records) s.append(r.Date).append('=').append(r.Step).append(' ');
        return s.toString().trim();
    }

    /**
     * One row per date (a later count replaces it); unsent rows go out in date order with their total,
     * baseline rows ("Start") never; marking sent works after MainActivity.checkWalk has closed the database.
     */
    @Test
    public void dailyTotalsAreSentOncePerCount() {
        WalkDatabase db = new WalkDatabase(RuntimeEnvironment.getApplication());
        assertEquals("", db.getTotalWalk("2024-03-01"));
        db.updateWalkCount("2024-03-02", "0", "4200", "");
        db.updateWalkCount("2024-03-01", "0", "3100", "");
        db.updateWalkCount("2024-03-02", "150", "4350", "");
        db.updateWalkCount("2024-02-29", "9000", "9000", "Start");
        assertEquals("4350", db.getTotalWalk("2024-03-02"));

        ArrayList<StepRecord> send = db.getSendData();
        db.closeDatabase();
        assertEquals("2024-03-01=3100 2024-03-02=4350", rows(send));
        db.updateSend(send);
        assertEquals("", rows(db.getSendData()));

        db.updateWalkCount("2024-03-02", "200", "4400", "");
        assertEquals("2024-03-02=4400", rows(db.getSendData()));
    }

    /**
     * WalkService counts today's steps as the sensor total less yesterday's stored total; the first
     * reading becomes that baseline, and after the counter restarts (reboot) today's steps carry on.
     */
    @Test
    public void sensorStepsCountFromYesterdaysTotalAndSurviveACounterRestart() {
        WalkService service = Robolectric.buildService(WalkService.class).create().get();
        service.database = new WalkDatabase(service);
        String today = LocalDate.now().toString(), yesterday = LocalDate.now().minusDays(1).toString();

        assertEquals("0", service.calculateWalkDelta("15000"));
        assertEquals("15000", service.database.getTotalWalk(yesterday));
        assertTrue(service.database.getSendData().isEmpty());
        assertEquals("200", service.calculateWalkDelta("15200"));

        service.database.updateWalkCount(today, "200", "200", "");
        assertEquals("250", service.calculateWalkDelta("50"));
        assertEquals("-200", service.database.getTotalWalk(yesterday));
        assertEquals("300", service.calculateWalkDelta("100"));
    }
}
