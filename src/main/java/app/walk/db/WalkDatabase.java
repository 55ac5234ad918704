package app.walk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseManager;
import app.model.request.StepRecord;

import java.util.ArrayList;

/**
 * 걸음수 테이블 WalkCount (BodyKeyDbHelper 가 만든다) 를 읽고 쓴다. 날짜(WalkDate, yyyy-MM-dd) 하나에 한 줄:
 * WalkCount 는 센서로 센 그날 걸음, TotalCount 는 그날의 합계 걸음이자 다음 날 센서 값의 기준값,
 * Send 는 "" 이면 아직 서버로 보내지 않은 줄, "Y" 는 보낸 줄, "Start" 는 기준값만 담은 줄.
 */
public class WalkDatabase extends DatabaseManager {

    public WalkDatabase(Context context) {
        super(context);
    }

    /**
     * closeDatabase 뒤에 불려도 다시 연 연결을 돌려준다.
     */
    public final SQLiteDatabase db() {
        if (!database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * 그 날짜의 줄을 새 값으로 쓴다 (없으면 만든다).
     */
    public void updateWalkCount(String date, String walkCount, String totalCount, String send) {
        db().execSQL("INSERT OR REPLACE INTO WalkCount (WalkDate, WalkCount, TotalCount, Send) VALUES (?, ?, ?, ?)",
                new Object[]{date, walkCount, totalCount, send});
    }

    /**
     * 그 날짜의 TotalCount, 줄이 없으면 "".
     */
    public String getTotalWalk(String date) {
        try (Cursor c = db().rawQuery("SELECT TotalCount FROM WalkCount WHERE WalkDate = ?", new String[]{date})) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    /**
     * 센서 누적값이 처음부터 다시 시작되었을 때: baseDate 줄의 기준값을 오늘 이미 센 걸음의 음수로 바꾸어,
     * 새 센서 값에서 빼도 오늘 걸음이 이어지게 한다. 새 기준값을 돌려준다.
     */
    public String updateTotal(String today, String baseDate) {
        int todayWalk = 0;
        try (Cursor c = db().rawQuery("SELECT WalkCount FROM WalkCount WHERE WalkDate = ?", new String[]{today})) {
            if (c.moveToFirst()) {
                todayWalk = c.getInt(0);
            }
        }

        String total = String.valueOf(-todayWalk);
        db().execSQL("UPDATE WalkCount SET TotalCount = ? WHERE WalkDate = ?", new Object[]{total, baseDate});
        return total;
    }

    /**
     * 아직 보내지 않은 날짜별 합계 걸음, 날짜 순.
     */
    public ArrayList<StepRecord> getSendData() {
        ArrayList<StepRecord> records = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT WalkDate, TotalCount FROM WalkCount WHERE Send = ? ORDER BY WalkDate", new String[]{""})) {
            while (c.moveToNext()) {
                records.add(new StepRecord(c.getString(0), c.getString(1)));
            }
        }
        return records;
    }

    /**
     * 보낸 날짜들을 보낸 줄("Y") 로 표시한다.
     */
    public void updateSend(ArrayList<StepRecord> records) {
        for (StepRecord record : records) {
            db().execSQL("UPDATE WalkCount SET Send = ? WHERE WalkDate = ? AND Send = ?", new Object[]{"Y", record.Date, ""});
        }
    }

    public void closeDatabase() {
        close();
    }
}
