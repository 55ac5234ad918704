package app.bodykey.program;

/**
 * Plain holder for one program's key result, grouped by year and month.
 */
public class MonthlyKeyRecord {
    public int year;
    public int month;
    public int keyPoint;
    public String id; /* 구분자 */
    public boolean isRetake; /* 리테이크 여부 */
    public boolean isSuccess; /* 성공 여부 */
    public String name; /* 프로그램 이름 */
    public String reward; /* 프로그램 리워드 */
}
