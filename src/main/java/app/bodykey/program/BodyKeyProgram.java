package app.bodykey.program;

import app.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Server response for one user's BodyKey program. The program details are in Data, which holds a
 * ProgramSummary.
 */
public class BodyKeyProgram extends BaseResponse implements Serializable {

    /*** 바디키 리워드 종류 (보상유형) */
    public enum RewardType {
        /**
         * RewardDisplay.valueOf maps every constant here. A new constant with no case there maps
         * to null.
         */
        PHOTO(),          VOUCHER(),        VOUCHER_KEY(),   COUPON_A(),
        COUPON_B(),       COUPON_C(),       TEAM_REWARD(),
    }

    /*** 바디키 등록 프로그램 코드 */
    public enum ProgramKind {

        /**
         * Both lookups below fall back to NotSet, so callers never get null.
         */
        NotSet(""),		    // 값없음
        BASIC("바디키 마이핏"),
        PLUS("바디키 마이핏 플러스"),
        BODYKEYM("바디키M");

        /**
         * Matches the constant name exactly, with case counting. A null or unknown code gives
         * NotSet.
         */
        public static ProgramKind fromProgramCode(String programCode) {
            if (programCode != null) {
                for (ProgramKind appProduct : ProgramKind.values()) {
                    if (appProduct.name().contentEquals(programCode)) {
                        return appProduct;
                    }
                }
            }

            return ProgramKind.NotSet;
        }

        /**
         * Matches the display name in mName, not the constant name. Constants are checked in
         * declaration order, so if two shared a name the earlier one would win.
         */
        public static ProgramKind fromProgramName(String programName) {
            if (programName != null) {
                for (ProgramKind appProduct : ProgramKind.values()) {
                    if (appProduct.mName.contentEquals(programName)) {
                        return appProduct;
                    }
                }
            }

            return ProgramKind.NotSet;
        }

        /**
         * Display name. Only fromProgramName looks it up.
         */
        public final String mName;
        ProgramKind(String name) {
            mName = name;
        }
    }

    /*** 프로그램 단계 */
    public enum ProgramPhase {
        WAIT(), START(), COMPLETE()
    }

    /*** 리워드 사용 유형 */
    public enum RetakeType {
        RETAKE(), RETRY(), REST()
    }

    /* subclass 정의 */
    public class ProgramSummary implements Serializable {
        public String NickName;		                        /* 닉네임 */
        public String ProfileImage;			                /* 프로필 이미지 */
        public String ProgramID;			                /* 프로그램 아이디 */
        public String ProgramType;		                    /* 프로그램 타입 */
        public String ProgramName;		                    /* 프로그램 이름 */
        public String ProgramState;		                    /* 프로그램 상태 */
        public int NoticeCount;			                    /* 알림 갯수 */
        public String RegEndDate;			                /* 기간 종료일시 */
        public String Reward;				                /* 프로그램 리워드 */
        public String BodyType;			                    /* 성별 Body type */
        public int RetakeCount;		                        /* retake 횟수 */
        public String AproURL;				                /* 앱 내장 웹뷰 url */
        public String ABC_CenterURL;                        /* 센터 url */
        public String ReservationURL;                       /* 예약 URL */
        public float BFM_Goal;                              /* 체지방량 목표 */
        public float SMM_Goal;                              /* 골격근량 목표 */
        public int Progress;                                /* 바디키 프로그램 진행율 */
        /**
         * The start and end values for body fat and muscle are strings here. ProgramHistoryItem
         * stores the fields of the same names as floats, so parse these before doing any
         * arithmetic.
         */
        public String BFM_ED;                               /* 체지방량 종료 */
        public String BFM_ST;                               /* 체지방량 시작 */
        public String SMM_ED;                               /* 골격근량 종료 */
        public String SMM_ST;                               /* 골격근량 시작 */
        public float WT_Goal;                               /* 몸무게 목표 */
        public boolean IsRetry;                             /* 재참가 유무 */
        public boolean IsInBodyTest;                        /* 인바디 테스트 유무 */
        public boolean IsAcheived;                          /* 바디키 프로그램 달성 유무 */
        public boolean IsTeamSuccess;                       /* 팀 바디키 달성 */
        public boolean IsRetake;                            /* 리테이크 유무 */
        public String BodyTypeWebUrl;                       /* 바디타입 url */
        public int ProgramDay;                              /* 프로그램 진행일수 */
        public int ProgramGainKey;                          /* 프로그램 획득 키 */
        public int SuccessVoucher;                          /* 최종 성공 바우처 */
        public int ConversionVoucher;                       /* 최총 키 변환 바우처 */
        public int TotalKey;                                /* 총 획득 키 */
        public boolean IsLastInBodyTest;                    /* 당일 인바디 테스트 여부 */
        public boolean IsVoucherPopup;                      /* 바우처 지급 여부 */
        public boolean IsViewGoal;		                    /* 목표표시 여부 */
        public String TeamSuccessRewardName;	            /* 팀별 리워드명 */
        public boolean IsJoinGeneralTeam;		            /* 일반 팀 참여 유무 */
        public boolean IsJoinProgram;			            /* 프로그램 참여 유무 */
        public boolean IsExistProgram;		                /* 프로그램 등록 유무 */
        public boolean IsFirstInBodyTest;                   /* 첫째인바디 검사 정보 */
        public boolean IsAchievedMotivation;                /* 모티베이션 달성여부 */
        /* 인바디 측정 기록 History */
        public List<ProgramHistoryItem> ProgramHistory;     /* 프로그램 History */
        public List<RewardHistoryItem> RewardHistory;       /* 상품 History */
    }

    /* 도전 프로그램 정보 */
    public ProgramSummary Data;

    /* 프로그램 History */
    public class ProgramHistoryItem implements Serializable {
        public String ProgramID;		                /* 프로그램 아이디 */
        public String ProgramName;		                /* 프로그램 타이틀 */
        public String ProgramStartDate;	                /* 프로그램 시작 날짜 */
        public String ProgramEndDate;	                /* 프로그램 종료 날짜 */
        public boolean IsRetake;		                /* RETAKE 여부(키 초기화) */
        /**
         * True means success. False covers every other outcome.
         */
        public boolean ProgramResult;	                /* 성공 여부 (false는 실패) */
        public String Reward;			                /* 리워드명 */
        public int Progress;			                /* 달성률 */
        public int GainKey;				                /* 획득 KEY값 */
        public float WT_Goal;			                /* 목표 체중 */
        public float WT_ST;				                /* 체중검사 시작 시점의 측정값 */
        public float WT_ED;				                /* 체중검사 종료 시점의 측정값 */
        public float BFM_Goal;			                /* 목표 체지방 */
        public float BFM_ST;			                /* 체지방검사 시작 시점의 측정값 */
        public float BFM_ED;			                /* 체지방검사 종료 시점의 측정값 */
        public float SMM_Goal;			                /* 목표 골격근 */
        public float SMM_ST;			                /* 골격근검사 시작 시점의 측정값 */
        public float SMM_ED;			                /* 골격근검사 종료 시점의 측정값 */
        public float PBF_ST;			                /* 체지방 퍼센테이지 시작 시점의 측정값 */
        public float PBF_ED;			                /* 체지방 퍼센테이지 종료 시점의 측정값 */
        /**
         * Both timestamps are in milliseconds, while the date fields above are text.
         */
        public long Datetimes_ST;		                /* 프로그램 시작 시간(ms) */
        public long Datetimes_ED;		                /* 프로그램 종료 시간(ms) */
    }

    /* 리워드 History */
    public class RewardHistoryItem implements Serializable {
        public String ProgramID;
        public String InBodyEndDate;

        /**
         * RewardDisplay.valueOf turns this into the card shown to the user.
         */
        public RewardType RewardType;					        /* PHOTO=사진 VOUCHER=바우처 VOUCHER_KEY=키 변환 바우처 COUPON_A=리테이크 기본 쿠폰 COUPON_B=참여 쿠폰 COUPON_C=리테이크 변경 쿠폰 TEAM_REWARD=팀 성공 바우처 */
        public int Voucher;                                    /* 지급 바우처 */
        public String TeamSuccessRewardName;    /* 팀 보상이름 */
        public String ProgramStartDate;        /* 시작일자 */
        public String ProgramName;                        /* 프로그램 이름 */
        public String RewardURL;
    }
}
