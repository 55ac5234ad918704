/*
 * Opens the SQLite database "bodykey_korea" at version 1 through one shared helper instance. On
 * first creation it builds a daily step-count table and an alarm-message table. execSql runs each
 * schema statement and reports failure as false.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BodyKeyDbHelper extends SQLiteOpenHelper
{
  public static BodyKeyDbHelper instance;

  /**
   * 싱글톤 패턴
   */
  public static synchronized BodyKeyDbHelper getInstance( Context con )
  {
    // Synchronized, so concurrent first calls create only one helper. Later calls return it
    // whatever context they pass.
    if( instance == null )
    {
      instance = new BodyKeyDbHelper( con );
    }

    return instance;
  }

  /**
   * 생성자
   */
  public BodyKeyDbHelper( Context con )
  {
    super( con, "bodykey_korea", null, 1 );
  }

  /**
   * 테이블과 컬럼 생성
   */
  @Override
  public void onCreate( SQLiteDatabase db )
  {
    // WalkDate is the primary key, so each date holds exactly one row.
    execSql( db, "CREATE TABLE WalkCount (WalkDate TEXT NOT NULL,WalkCount INTEGER NOT NULL,TotalCount INTEGER NOT NULL,Send TEXT,PRIMARY KEY(WalkDate));" );
    execSql( db, "CREATE TABLE AlarmMessage (RequestCode INTEGER NOT NULL, Mode TEXT, DayWeek TEXT, NotiTime TEXT, Minute INTEGER, NotiMessage TEXT, PRIMARY KEY(RequestCode AUTOINCREMENT))" );
  }

  @Override
  public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
  {
  }

  /**
   * SQL 실행
   */
  public final boolean execSql( SQLiteDatabase db, String sql )
  {
    try
    {
      // If the database is closed, the statement is skipped and the method still returns true.
      if( db.isOpen() )
      {
        db.execSQL( sql );
      }
    }
    catch( Exception e )
    {
      e.printStackTrace();
      // Any SQL error is printed and reported as false, not thrown.
      return false;
    }

    return true;
  }
}
