/*
 * Declares only static values and no behavior: integer codes, string keys, and small numeric or
 * text codes for modes, sort orders, states and exam kinds. Only the integer codes in the first
 * block and USERID_KEY are final. Every other field can be reassigned at run time, and each later
 * reader sees the new value.
 */
package com.jalmelia.ljtq.ljweather.http.constant;

/**
 * 关键常量在此(特别是定义的ID时)
 */
public class Constant {
    /**
     * These are final compile-time constants with distinct values, so they can serve as case
     * labels in a switch.
     */
    public static final int UPDATE_EXAM_TIME = 0X19;
    public static final int UPDATE_TRUE_EXAM_TIME = 0X1A;
    public static final int SEND_ISSHOWANSWER = 0x65;
    public static final int EXAM_FRG_TO_ACTIVITY = 0X66;//fragment--->activity
    public static final int EXAM_FRG_TO_ACTIVITY_MULTI_OP = 0X67;
    public static final int EXAM_FRG_TO_ACTIVITY_FILL_IN = 0X68;
    public static final int EXAM_FRG_TO_ACTIVITY_ANSWER = 0x69;
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_OP = 0X6A;// activity--->fragment
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_MUL_OP = 0X6B;
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_FILLIN = 0X6C;
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_ANSWER = 0X6D;
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_COUNT = 0X6E;

    /**
     * Starts at -1. It is not final, so code elsewhere can overwrite it and every later reader
     * sees the new value.
     */
    public static int USERDEFAULTID=-1;
    public static final String USERID_KEY="userid_key";
    public static String PRIVATEKEY="YOUR_PRIVATE_KEY";//私密key

    /**
     * The modes are digit strings, not ints, so compare them with equals against received text.
     */
    public static String EXAM_MODE_SORT="1";//顺序
    public static String EXAM_MODE_RANDOM="2";//随机
    public static String EXAM_MODE_HIGH="3";//高频


    public static String USER_MOBILE_KEY="user_mobile_key";
    public static String EXAM_GROUP_KEY="exam_group_key";
    public static String TIME_STAMP="timestamps";

    public static String LOCAL_DB_NAME="jlmSchool.db";
    /**
     * This is a boxed Integer and not final, so if it were set to null, any site that unboxes it
     * would throw NullPointerException.
     */
    public static Integer DEFAULT_DATA_SIZE=10;  //默认的每页多少条数据


    public static String REALMSGKEY="real_pop";
    /**
     * These are string codes "1" to "4", each distinct, so a comparison with equals picks exactly
     * one query order.
     */
    public static String REALBYTIME="1";//按时间查询
    public static String REALBYTIME_LOW="2";//按时间查询价格低到高
    public static String REALBYPRICE="3";//按价格查询
    public static String REALBYPRICE_LOW="4";//按价格查询价格低到高

    /**
     * These ints cover 1 to 8 with each value used once, so no two exam kinds collide. Because
     * they are not final, they cannot be used as switch case labels and must be compared with ==.
     */
    public static int EXAM_CONTINUE=7;//继续答题（包括今日答题和题库和答错）
    public static int EXAM_AGAIN=5;//重新答题(包括今日答题和题库)
    public static int EXAM_NUM_AGAIN=6;//套题重做(答错再做)
    public static int EXAM_REAL=4;//真题
    public static int EXAM_HISTORY=8;//历史记录
    public static int EXAM_ERROR=2;// 错题
    public static int EXAM_LORE=1;//知识点
    public static int EXAM_FREE=3;//押题


    public static String FIRST_INSTALL="first_install";//fristinstall
    /**
     * FIRST_YES and FIRST_NO are two distinct strings, meant to be compared with equals against a
     * value stored under FIRST_INSTALL.
     */
    public static String FIRST_YES="first_yes";//是首次安装
    public static String FIRST_NO="first_no";
    public static String PERMISSION_FLAG="permission_flag";//权限是否打开

    public static String HOME_SUBJECT_FLAG="home_subject_flag";//记录首页的科目


    public static String EXAM_TOTAL_NUM="exam_totalNum";//题目总数
    public static String EXAM_NOW_NUM="exam_nowNum";//题目第几个
    public static String EXAM_DATA="exam_data";//题目数据(所有大题的list数据)
    public static String EXAM_CARD_DATA="exam_card_data";//答题卡的题目数据
    public static String EXAM_PHOTOS="exam_photos"; //所有图片的集合

    public static String EXAM_SHOW_ANSWER="exam_show_answer";//是否展示答案的标记
    public static String EXAM_QUESTION_ID_KEY="exam_question_id_key";//题目id
    public static String EXAM_PHOTO_INDEX="exam_photos_index";
    /**
     * Finish state is carried as the text "2" or "1", not as a number or a boolean.
     */
    public static String EXAM_FINISH="2";//做完了
    public static String EXAM_UN_FINISH="1";//未做完
    public static String EXAM_RECORD_ID="recordId_key";
    public static String EXAM_CUSTOM_JSON="exam_custom_json";//每日一练提交
    public static String EXAM_TRUE_ID="true_examId";//真题id,交卷需要
    public static String EXAM_QUESTION_INDEX="exam_question_index";//题目index
    public static String EXAM_WRONG_TYPE="exam_wrong_type";//答题错的界面判断tag,单选多选，填空，简答
    public static String EXAM_CUSTOM_RECORD="exam_custom_record";//答题记录
    public static String EXAM_TYPE_KEY="exam_type_key";//答题类型  如每日一练，章节练习
    public static String HISTORY_TO_ANALYSIS="history_to_analysis";
    public static String ANALYSIS_TO_REPORT="analysis_to_report";//分析转报告
    public static String ANALYSIS_TO_REPORT_DATA="analysis_to_report_data";//分析转报告的数据

    public static String EXAM_REPORT_TO_ANALYSIS="exam_report_to_analysis";
    /**
     * These values are uppercase words, unlike the lowercase key strings around them, so they
     * cannot be confused with those keys.
     */
    public static String EXAM_NO_BUY="NO_BUY";//还没有购买
    public static String EXAM_BUY_AGAIN="BUY_AGAIN";//重新购买
    public static String EXAM_NO_LOGIN="LOGIN";//登录
    public static String ORDER_EXAM="EXAM";//便签是不是订单

    public static String EXAMFROMWHERE="exam_from_where";

    public static String DISTRIBUTIONID="distribution_id";
    public static String QUESTIONQTYPE="qtype";
    public static String QUESTIONID="questionId";
    public static String EXAMDATE="exam_date";
    public static String ORDER_TYPE_KEY="order_type_key";//购买的类型
}
