package com.jallara.frou.expert.model.http;

import android.support.annotation.Nullable;

import com.jallara.frou.expert.model.http.response.AppointmentListResponse;
import com.jallara.frou.expert.model.http.response.AppointmentTimeListResponse;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.model.http.response.ConsultListResponse;
import com.jallara.frou.expert.model.http.response.CourseCommentResponse;
import com.jallara.frou.expert.model.http.response.CourseListResponse;
import com.jallara.frou.expert.model.http.response.ExpertHelpFeedbackResponse;
import com.jallara.frou.expert.model.http.response.ExpertInfoResponse;
import com.jallara.frou.expert.model.http.response.ExpertLoginResponse;
import com.jallara.frou.expert.model.http.response.ExpertPayOrderInfoResponse;
import com.jallara.frou.expert.model.http.response.ExpertRegisterResponse;
import com.jallara.frou.expert.model.http.response.MsgListResponse;
import com.jallara.frou.expert.model.http.response.MyIndexResponse;
import com.jallara.frou.expert.model.http.response.PatientListResponse;
import com.jallara.frou.expert.model.http.response.PlayCourseResponse;
import com.jallara.frou.expert.model.http.response.ProblemDetailResponse;
import com.jallara.frou.expert.model.http.response.QuestionnaireListResponse;
import com.jallara.frou.expert.model.http.response.QuestionnaireResponse;
import com.jallara.frou.expert.model.http.response.UserEvaluateListResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Description : VeBebe服务接口
 */

public interface VebebeService {

    // 忘记密码
    @FormUrlEncoded
    @POST(ServiceConfigs.API_FORGET_PASSWORD)
    Call<BaseResponse> forgetPassword(@Field("account") String account,
                                      @Field("password") String password,
                                      @Field("confirmPassword") String confirmPassword,
                                      @Field("identifyCode") String identifyCode);

    //专家获取本人的基本信息

    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_EXPERTINFO)
    Call<ExpertInfoResponse> getExpertInfo(@Field("expertId") String expertId);

    //专家更新本人的基本信息
    @FormUrlEncoded
    @POST(ServiceConfigs.API_EDIT_EXPERTINFO)
    Call<BaseResponse> editExpertInfo(@Field("expertId") String expertId,
                                      @Field("expertName") String expertName,
                                      @Field("gender") String gender,
                                      @Field("birthday") String birthday,
                                      @Field("cellPhone") String cellPhone,
                                      @Field("portraitImageData") String portraitImageData,
                                      @Field("workUnit") String workUnit,
                                      @Field("department") String department,
                                      @Field("introduction") String introduction);

    //待审核中专家更新本人的信息
    @Multipart
    @POST(ServiceConfigs.API_EDIT_AUDIT_EXPERTINFO_UPOLAD)
    Call<BaseResponse> editAuditExpertInfoUpolad(@PartMap @Nullable Map<String, RequestBody> params);

    //专家注册（第一步）
    @FormUrlEncoded
    @POST(ServiceConfigs.API_EXPERT_REGISTER)
    Call<ExpertRegisterResponse> expertRegister(@Field("account") String account,
                                                @Field("password") String password,
                                                @Field("identifyCode") String identifyCode,
                                                @Field("invitationCode") String invitationCode);

    //专家注册（第二步）
    @FormUrlEncoded
    @POST(ServiceConfigs.API_EXPERT_REGISTERINFO)
    Call<BaseResponse> expertRegisterInfo(@Field("expertId") String expertId,
                                          @Field("expertName") String expertName,
                                          @Field("gender") String gender,
                                          @Field("birthday") String birthday,
                                          @Field("portraitImageData") String portraitImageData);

    //专家登录
    @FormUrlEncoded
    @POST(ServiceConfigs.API_EXPERTLOGIN)
    Call<ExpertLoginResponse> expertLogin(@Field("account") String account,
                                          @Field("password") String password);

    //问诊列表
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_CONSULTLIST)
    Call<ConsultListResponse> getConsultList(@Field("expertId") String expertId,
                                             @Field("pageNum") String pageNum,
                                             @Field("pageCount") String pageCount);

    //组织消息返回
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_MSGLIST)
    Call<MsgListResponse> getMsgList(@Field("expertId") String expertId,
                                     @Field("vebebeUserId") String vebebeUserId,
                                     @Field("pageNum") String pageNum,
                                     @Field("pageCount") String pageCount);

    //聊天记录更新
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_DIFFERENTMSGLIST)
    Call<MsgListResponse> getDifferentMsgList(@Field("expertId") String expertId,
                                              @Field("vebebeUserId") String vebebeUserId,
                                              @Field("time") String time,
                                              @Field("condition") String condition,
                                              @Field("num") String num,
                                              @Field("from") String from);

    //添加约诊时间
    @FormUrlEncoded
    @POST(ServiceConfigs.API_ADD_APPOINTMENTTIME)
    Call<BaseResponse> addAppointmentTime(@Field("expertId") String expertId,
                                          @Field("appointmentTime") String appointmentTime);

    //删除约诊时间
    @FormUrlEncoded
    @POST(ServiceConfigs.API_DELETE_APPOINTMENTTIME)
    Call<BaseResponse> deleteAppointmentTime(@Field("expertId") String expertId,
                                             @Field("appointmentTime") String appointmentTime);

    //专业信息的填写
    @FormUrlEncoded
    @POST(ServiceConfigs.API_ADD_PROFESSIONALINFO)
    Call<BaseResponse> addProfessionalInfo(@Field("expertId") String expertId,
                                           @Field("workUnit") String workUnit,
                                           @Field("department") String department,
                                           @Field("introduction") String introduction);

    //支付订单
    @FormUrlEncoded
    @POST(ServiceConfigs.API_ADD_EXPERTPAYORDERINFO)
    Call<ExpertPayOrderInfoResponse> addExpertPayOrderInfo(@Field("expertId") String expertId,
                                                           @Field("payType") String payType,
                                                           @Field("amount") String amount);


    //发送信息（图片）
    @Multipart
    @POST(ServiceConfigs.API_SEND_MSGTOUSERUPLOAD)
    Call<BaseResponse> sendMsgToUserUpload(@PartMap Map<String, RequestBody> params);

    //发送图片或者文字
    @FormUrlEncoded
    @POST(ServiceConfigs.API_SEND_MSGTOUSER)
    Call<BaseResponse> sendMsgToUser(@Field("expertId") String expertId,
                                     @Field("vebebeUserId") String vebebeUserId,
                                     @Field("type") String type,
                                     @Field("messageType") String messageType,
                                     @Field("text") String text,
                                     @Field("imageData") String imageData,
                                     @Field("imageInfo") String imageInfo,
                                     @Field("localSendTime") String localSendTime);


    // 专家登录-视频个人主页
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_COURSELIST)
    Call<CourseListResponse> getCourseList(@Field("expertId") String expertId,
                                           @Field("pageNum") String pageNum,
                                           @Field("pageCount") String pageCount);

    // 视频播放的入口
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_PLAYCOURSE)
    Call<PlayCourseResponse> getPlayCourse(@Field("courseId") String courseId);

    // 评论
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_COURSECOMMENT)
    Call<CourseCommentResponse> getCourseComment(@Field("courseId") String courseId,
                                                 @Field("pageNum") String pageNum,
                                                 @Field("pageCount") String pageCount);

    // 发布评论信息
    @FormUrlEncoded
    @POST(ServiceConfigs.API_SEND_COMMENTTOCOURSE)
    Call<BaseResponse> sendCommentToCourse(@Field("courseId") String courseId,
                                           @Field("expertId") String expertId,
                                           @Field("commentContent") String commentContent);

    // 上传视频
    @Multipart
    @POST("vebebe/interface.php/Expert/ExpertCourse/addCourse")
    Call<BaseResponse> addCourse(@PartMap @Nullable Map<String, RequestBody> params);

    // 问卷列表
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_DEFAULT_QUESTIONNAIRELIST)
    Call<QuestionnaireListResponse> getDefaultQuestionnaireList(@Field("expertId") String expertId,
                                                                @Field("pageNum") String pageNum,
                                                                @Field("pageCount") String pageCount);

    // 根据问卷Id返回问卷内容
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_QUESTIONNAIREBYID)
    Call<QuestionnaireResponse> getQuestionnaireById(@Field("expertId") String expertId,
                                                     @Field("paperId") String paperId);

    // 根据答卷单ID返回问卷内容
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_FILLQUESTIONNAIREBYUSERIDANDPAPERID)
    Call<QuestionnaireResponse> getFillQuestionnaireByUserIdAndPaperId(@Field("vebebeUserId") String vebebeUserId,
                                                                       @Field("answerPaperId") String answerPaperId);

    // 消息列表
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_EXPERTMYINDEX)
    Call<MyIndexResponse> getExpertMyIndex(@Field("expertId") String expertId);


    // 帮助反馈
    @FormUrlEncoded
    @POST(ServiceConfigs.API_EXPERTHELPFEEDBACK)
    Call<ExpertHelpFeedbackResponse> expertHelpFeedback(@Field("expertId") String expertId);

    // 问题详情
    @FormUrlEncoded
    @POST(ServiceConfigs.API_PROBLEMDETAIL)
    Call<ProblemDetailResponse> problemDetail(@Field("expertId") String expertId,
                                              @Field("problemId") String problemId);

    // 问题反馈
    @FormUrlEncoded
    @POST(ServiceConfigs.API_SENDFEEDBACK)
    Call<BaseResponse> sendFeedback(@Field("expertId") String expertId,
                                    @Field("content") String content,
                                    @Field("phone") String phone,
                                    @Field("qq") String qq);

    //获取验证码
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_IDENTIFYCODE)
    Call<BaseResponse> getIdentifyCode(@Field("account") String account,
                                       @Field("type") String type);

    //患者列表
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_PATIENTLIST)
    Call<PatientListResponse> getPatientList(@Field("expertId") String expertId,
                                             @Field("action") String action,
                                             @Field("searchName") String searchName);

    //预约列表
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_APPOINTMENTLIST)
    Call<AppointmentListResponse> getAppointmentList(@Field("expertId") String expertId);

    //返回预约时间
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_APPOINTMENTTIMELIST)
    Call<AppointmentTimeListResponse> getAppointmentTimeList(@Field("expertId") String expertId);

    //用户评价列表
    @FormUrlEncoded
    @POST(ServiceConfigs.API_GET_USEREVALUATELIST)
    Call<UserEvaluateListResponse> getUserEvaluateList(@Field("expertId") String expertId,
                                                       @Field("condition") String condition,
                                                       @Field("pageNum") String pageNum,
                                                       @Field("pageCount") String pageCount);

    //结束专家和用户之间的会话
    @FormUrlEncoded
    @POST(ServiceConfigs.API_CONSULTEND)
    Call<BaseResponse> consultEnd(@Field("expertId") String expertId,
                                  @Field("vebebeUserId") String vebebeUserId);
}
