package app.bodykey.program;

/**
 * Plain holder. Dates are split into separate int parts, not stored as a Date.
 */
public class ProgramSnapshot {
    public String programId;            /* 고유 아이디 */
    public int programStartMonth;       /* 프로그램 시작 월 */
    public int programStartYear;        /* 프로그램 시작 년 */
    public int lastInbodyCheckDay;      /* 최종 인바디 측정 일 */
    public int lastInbodyCheckMonth;    /* 최종 인바디 측정 월 */
    public int lastInbodyCheckYear;     /* 최종 인바디 측정 년 */
    public String programName;          /* 프로그램 이름 */
    public String rewardUrl;            /* 리워드 url */
    public String teamSuccessRewardName;/* 팀 보상 이름 */
    public int voucher;                 /* 바우처 */
    public RewardDisplay rewardUi;      /* 보상 uI */
}
