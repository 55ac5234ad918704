package app.team.status;

/**
 * isMakeTeam is a single static flag shared by every caller.
 */
public class TeamStatus {
    /**
     * 팀 생성 여부
     */
    public static boolean isMakeTeam = false;

    /**
     * 전달받은 상태값이 팀에 가입중인 값인지 알아내기
     * <br>
     * @param value 검사할 값
     */
    public static boolean isMember(String value){
        // Only these four exact, case-sensitive codes count as a member; null returns false.
        if("JOIN".equals(value)         //가입
                || "START".equals(value)     //활성화
                || "WAIT".equals(value)      //가입대기
                || "COMPLETE".equals(value)) //가입완료
            return true;
        else return false;
    }
}
