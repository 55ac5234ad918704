package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;

public class DatabaseManager
{

  public BodyKeyDbHelper dbHelper;
  public SQLiteDatabase database;
  /**
   * Only the most recent rawQuery cursor is kept here, and close() closes only that one.
   */
  public Cursor cursor;

  // 생성자
  public DatabaseManager( Context con )
  {
    dbHelper = BodyKeyDbHelper.getInstance( con );
    // Opening through the helper first runs onCreate on a fresh install, so the file and tables
    // exist before the direct open below.
    database = dbHelper.getWritableDatabase();

    File f = con.getDatabasePath("bodykey_korea");
    if(f.exists()){
      try{
        // A second connection on the same file replaces the helper's one; if that open fails, the
        // helper's connection is kept.
        database = SQLiteDatabase.openDatabase( f.getPath(), null,0);
      }catch (SQLiteException e){
        database = dbHelper.getWritableDatabase();
      }
    }
  }

  // 데이타 베이스 close
  public void close()
  {
    if( cursor != null )
    {
      cursor.close();
    }

    database.close();
  }


  /**
   * 트랜젝션 시작
   */
  public void beginTransaction(){
    // A closed connection is swapped for the helper's writable one. Other failures are only
    // printed, so callers cannot tell whether the transaction started; the two methods below
    // behave the same way.
    try {
      if( !database.isOpen() )
      {
        database = dbHelper.getWritableDatabase();
      }

      database.beginTransaction();
    }
    catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * 트랜젝션 완료
   */
  public void setTransactionSuccessful(){
    try
    {
      database.setTransactionSuccessful();
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }

  /**
   * 트랜젝션끝
   */
  public void endTransaction(){
    try {
      database.endTransaction();
    }
    catch (Exception e){
      e.printStackTrace();
    }
  }

  // 쿼리 실행
  public boolean execSQL( String query )
  {  
    try
    {
      // A closed connection is swapped for the helper's writable one; any failure returns false.
      if( !database.isOpen() )
      {
        database = dbHelper.getWritableDatabase();
      }

      database.execSQL( query );
    }
    catch( Exception e )
    {
      e.printStackTrace();
      return false;
    }

    return true;
  }


  // Query 실행
  public Cursor rawQuery( String query )
  {
    try{
      if( !database.isOpen() )
      {
        database = dbHelper.getReadableDatabase();
      }

      cursor = database.rawQuery( query, null );
    }
    catch( Exception e )
    {
      // Returns null on failure, so callers must check before reading.
      cursor = null;
      e.printStackTrace();
    }

    return cursor;
  }

}
