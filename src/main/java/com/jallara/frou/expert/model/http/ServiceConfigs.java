/*
 * Collects the server base addresses, the relative API paths, the numeric result codes and the
 * user-facing messages for the HTTP layer. The base addresses are resolved once, when the class is
 * initialised. If the system property frou.server is set, all four addresses take its value;
 * otherwise each falls back to its own default host. The API paths are compile-time constants,
 * which is what lets VebebeService use them as Retrofit @POST values.
 */
package com.jallara.frou.expert.model.http;

/**
 * Description : VeBebe服务器相关
 */

public class ServiceConfigs {
    // 服务器地址的设置: 系统属性 frou.server (如 http://127.0.0.1:8080) 指向本机; 未设置时用下面的地址
    private static final String SERVER = System.getProperty("frou.server");
    public static final String SERVER_ADDRESS_1 = SERVER != null ? SERVER : "http://api.example:8080";
    /**
     * This has the same fallback as SERVER_ADDRESS_1, so the two differ only if one default is
     * edited.
     */
    public static final String SERVER_ADDRESS_2 = SERVER != null ? SERVER : "http://api.example:8080";
    /**
     * The fallback here is a literal IP address rather than a host name.
     */
    public static final String SERVER_ADDRESS_3 = SERVER != null ? SERVER : "http://203.0.113.10:8080";
    /**
     * Media requests follow frou.server too, so an override points them at the same host as the
     * API calls.
     */
    public static final String MEDIA_ADDRESS = SERVER != null ? SERVER : "http://media.example:8080";
    public static final String SERVER_END_POINT = "/E";

    /**
     * Every path begins with a slash, so Retrofit resolves it against the host root of the base
     * URL. Any path segment already in that base URL is dropped.
     */
    public static final String API_FORGET_PASSWORD = "/vebebe/interface.php/Expert/index/forgetPassword";
    public static final String API_GET_EXPERTINFO = "/vebebe/interface.php/Expert/ExpertConsult/getExpertInfo";
    public static final String API_EDIT_EXPERTINFO = "/vebebe/interface.php/Expert/ExpertMy/editExpertInfo";
    /**
     * The spelling must match the server route exactly; the constant name repeats it so the two
     * stay recognisable together.
     */
    public static final String API_EDIT_AUDIT_EXPERTINFO_UPOLAD = "/vebebe/interface.php/Expert/ExpertMy/editAuditExpertInfoUpolad";
    public static final String API_EXPERT_REGISTER = "/vebebe/interface.php/Expert/index/expertRegister";
    public static final String API_EXPERT_REGISTERINFO = "/vebebe/interface.php/Expert/index/expertRegisterInfo";
    public static final String API_EXPERTLOGIN = "/vebebe/interface.php/Expert/index/expertLogin";
    public static final String API_GET_CONSULTLIST = "/vebebe/interface.php/Expert/ExpertConsult/getConsultList";
    public static final String API_GET_MSGLIST = "/vebebe/interface.php/Expert/ExpertConsult/getMsgList";
    /**
     * Form-encoded sends use this path, while image uploads go through the separate multipart path
     * API_SEND_MSGTOUSERUPLOAD.
     */
    public static final String API_SEND_MSGTOUSER = "/vebebe/interface.php/Expert/ExpertConsult/sendMsgToUser";

    //专业信息的填写
    public static final String API_ADD_PROFESSIONALINFO = "/vebebe/interface.php/Expert/index/addProfessionalInfo";

    //添加约诊时间
    public static final String API_ADD_APPOINTMENTTIME = "/vebebe/interface.php/Expert/ExpertConsult/addAppointmentTime";

    //删除约诊时间
    public static final String API_DELETE_APPOINTMENTTIME = "/vebebe/interface.php/Expert/ExpertConsult/deleteAppointmentTime";

    //添加支付订单
    public static final String API_ADD_EXPERTPAYORDERINFO = "/vebebe/interface.php/Expert/ExpertCourse/addExpertPayOrderInfo";

    //发送信息(图片)
    public static final String API_SEND_MSGTOUSERUPLOAD = "/vebebe/interface.php/Expert/ExpertConsult/sendMsgToUserUpload";

    //消息时间轴
    public static final String API_GET_DIFFERENTMSGLIST = "/vebebe/interface.php/Expert/ExpertConsult/getDifferentMsgList";

    //专家登录-视频个人主页
    public static final String API_GET_COURSELIST = "/vebebe/interface.php/Expert/ExpertCourse/getCourseList";
    //视频播放的入口
    public static final String API_GET_PLAYCOURSE = "/vebebe/interface.php/Expert/ExpertCourse/getPlayCourse";
    //评论
    public static final String API_GET_COURSECOMMENT = "/vebebe/interface.php/Expert/ExpertCourse/getCourseComment";
    //发布评论信息
    public static final String API_SEND_COMMENTTOCOURSE = "/vebebe/interface.php/Expert/ExpertCourse/sendCommentToCourse";
    //问卷列表
    public static final String API_GET_DEFAULT_QUESTIONNAIRELIST = "/vebebe/interface.php/Expert/ExpertQuestionnaire/getDefaultQuestionnaireList";
    //根据问卷Id返回问卷内容
    public static final String API_GET_QUESTIONNAIREBYID = "/vebebe/interface.php/Expert/ExpertQuestionnaire/getQuestionnaireById";
    //根据答卷单Id返回问卷内容
    public static final String API_GET_FILLQUESTIONNAIREBYUSERIDANDPAPERID = "/vebebe/interface.php/Expert/ExpertQuestionnaire/getFillQuestionnaireByUserIdAndPaperId";
    //专家消息列表
    public static final String API_GET_EXPERTMYINDEX = "/vebebe/interface.php/Expert/ExpertMy/getExpertMyIndex";
    //帮助反馈
    public static final String API_EXPERTHELPFEEDBACK = "/vebebe/interface.php/Expert/ExpertMy/expertHelpFeedback";

    //问题详情
    public static final String API_PROBLEMDETAIL = "/vebebe/interface.php/Expert/ExpertMy/problemDetail";

    //问题反馈
    public static final String API_SENDFEEDBACK = "/vebebe/interface.php/Expert/ExpertMy/sendFeedback";

    //获取验证码
    public static final String API_GET_IDENTIFYCODE = "/vebebe/interface.php/Expert/index/getIdentifyCode";
    //患者列表
    public static final String API_GET_PATIENTLIST = "/vebebe/interface.php/Expert/ExpertConsult/getPatientList";
    //预约列表
    public static final String API_GET_APPOINTMENTLIST = "/vebebe/interface.php/Expert/ExpertConsult/getAppointmentList";
    //返回预约时间
    public static final String API_GET_APPOINTMENTTIMELIST = "/vebebe/interface.php/Expert/ExpertConsult/getAppointmentTimeList";

    //用户评价列表
    public static final String API_GET_USEREVALUATELIST = "/vebebe/interface.php/Expert/ExpertConsult/getUserEvaluateList";

    //结束专家和用户之间的会话
    public static final String API_CONSULTEND = "/vebebe/interface.php/Expert/ExpertConsult/consultEnd";

    // 返回结果
    public static final int RESULT_SUCCESS = 200;
    /**
     * Success is the positive value 200 and each failure is negative. A code outside these four
     * values has no named constant here.
     */
    public static final int RESULT_SERVER_ERROR = -1;
    public static final int RESULT_PHONE_NOT_REGISTERED = -2;
    public static final int RESULT_PASSWORD_INCORRECT = -3;

    // 提示信息
    public static final String MSG_NETWORK_ERROR = "网络错误";
    /**
     * Each message pairs with the result code of the same suffix: -1 is a server error, -2 an
     * unregistered phone and -3 a wrong password. MSG_NETWORK_ERROR has no matching code.
     */
    public static final String MSG_SERVER_ERROR = "服务器错误";
    public static final String MSG_PHONE_NOT_REGISTERED = "手机没有登记";
    public static final String MSG_PASSWORD_INCORRECT = "密码不正确";

}
