package app.bodykey.program;

/**
 * Public fields with no validation, filled in directly.
 */
public class ExerciseMission extends BaseItem {
    public String title;                     /* 미션 제목 */
    public String desc;                      /* 미션 설명 */
    public String link;                      /* 미션 링크 */
    public int key;                          /* 미션 KEY */
    /**
     * The type of DetailResponse.MissionInfo.MissionType.
     */
    public DetailResponse.MissionKind missionType;  /* 미션 종류 */
    public String gxTime;                    /* GX 운동 TIME */
    public String gxVideoTitle;              /* GX 운동 VIDEO TITLE */
    public String guide;                     /* 미션 가이드 */
    public boolean isCompleted;              /* 미션 완료 여부 */
    /**
     * Kept apart from isCompleted, so the two flags can disagree.
     */
    public boolean isNotConfirmed;           /* 미션 완료 여부 확인 */
    public boolean isAvailableNow;           /* 미션 완료 가능 여부 */
    public boolean isGxAllOver;              /* GX 미션 완료 여부 */
    public int walkKeyMultiply;              /* 현재 진행중인 도보 미션 진행 회차 */

}
