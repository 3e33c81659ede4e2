/*
 * Turns requests from the app's screens into asynchronous HTTP calls against one of three
 * configured servers, and reports each outcome through a ResponseCallback as either the parsed
 * body or a Chinese message string. The constructor builds an OkHttp client, a Gson with a fixed
 * date pattern and a Retrofit instance, and keeps the generated VebebeService proxy in mService.
 * Every public request method passes its arguments to the matching proxy method and enqueues the
 * call. Each onResponse treats only a body whose status equals ServiceConfigs.RESULT_SUCCESS as
 * success and otherwise passes on the server's msg, while transport failures become a fixed
 * network-error text. Three methods first build a map of multipart RequestBody parts from strings
 * and local file paths before enqueuing.
 */
package com.jallara.frou.expert.model.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each instance owns its own OkHttpClient, Retrofit and proxy, so the three cached instances share
 * no connection pool even though the constructor gives them identical timeout and logging
 * settings.
 */
public class ServiceAPI {

    private static final String LOG_TAG = ServiceAPI.class.getSimpleName();
    /**
     * Retrofit-generated implementation of the endpoint interface, assigned once in the
     * constructor and used by every request method, so it is set for the whole life of the object.
     */
    private VebebeService mService;
    /**
     * Used as the connect, write and read timeout in milliseconds, so each of those phases may
     * wait up to 30 seconds before the call ends in onFailure with the network-error message.
     */
    private static final long DEFAULT_TIMEOUT = 30000;
    /**
     * Cached object for SERVER_ADDRESS_1, created on the first newInstance1 call and returned
     * unchanged afterwards; instance2 and instance3 hold the objects for the second and third
     * addresses.
     */
    private static ServiceAPI instance = null;
    private static ServiceAPI instance2 = null;
    private static ServiceAPI instance3 = null;
    /**
     * Despite the name, only the first call constructs anything; every later call returns that
     * same object, so all callers of newInstance1 share one client and one proxy.
     */
    public static ServiceAPI newInstance1(){
        if(instance == null){
            instance = new ServiceAPI(ServiceConfigs.SERVER_ADDRESS_1);
        }
        return instance;
    }

    /**
     * Same lazy pattern as newInstance1 but with its own field, so this object is distinct from
     * the other two even if two configured addresses held the same text.
     */
    public static ServiceAPI newInstance2(){
        if(instance2 == null){
            instance2 = new ServiceAPI(ServiceConfigs.SERVER_ADDRESS_2);
        }
        return instance2;
    }
    /**
     * Lazy accessor for the third address, following the same create-once rule as the other two.
     */
    public static ServiceAPI newInstance3(){
        if(instance3 == null){
            instance3 = new ServiceAPI(ServiceConfigs.SERVER_ADDRESS_3);
        }
        return instance3;
    }
    /**
     * Public, so code may also build extra, uncached instances for any base URL.
     * Retrofit.Builder.baseUrl throws IllegalArgumentException for an address whose path does not
     * end in a slash, so serverAddress must end with one for construction to succeed.
     */
    public ServiceAPI(String serverAddress){
        // 只记录请求行，避免把密码等表单内容写进日志
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;

        // Sends OkHttp's log lines to Logcat under the tag OkHttpClient with a fixed prefix,
        // instead of using the interceptor's default platform logger.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("OkHttpClient", "OkHttpMessage:" + message);
            }
        });
        // At BASIC each request is logged as its method and URL, and each response as its code,
        // URL and elapsed time, without headers or bodies.
        httpLoggingInterceptor.setLevel(level);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Added as an application interceptor, so it sees each call once, with the request exactly
        // as the app built it and before any retries or redirects.
        httpClientBuilder.addInterceptor(httpLoggingInterceptor);
        OkHttpClient client = httpClientBuilder
                .build();

        // Building again from the same builder gives a client that keeps the logging interceptor
        // and adds the three 30-second timeouts; only this second client is handed to Retrofit
        // below.
        client = httpClientBuilder
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();


        // Date fields of the response classes are converted with this pattern, in which Z stands
        // for a numeric zone offset such as +0800.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        // The Gson converter parses every response body into the declared response class. A body
        // that cannot be converted ends in the Callback's onFailure, so callers see the
        // network-error text rather than the format-error text for malformed JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverAddress)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // create returns a dynamic proxy; each interface call on it produces a fresh Call that
        // does nothing until enqueue runs.
        mService = retrofit.create(VebebeService.class);

    }

    /**
     * 专家端个人中心
     * @param expertId
     * @param callback
     */
    public void getExpertInfo(String expertId,
                              final ResponseCallback<ExpertInfoResponse> callback){
        // Only builds the request; sending starts with enqueue on the next line, so getExpertInfo
        // returns at once and its result arrives later through the callback.
        Call<ExpertInfoResponse> call = mService.getExpertInfo(expertId);
        // Retrofit runs the call on OkHttp's worker threads and on Android delivers onResponse and
        // onFailure on the main thread, so the callback may update views directly.
        call.enqueue(new Callback<ExpertInfoResponse>() {
            @Override
            public void onResponse(Call<ExpertInfoResponse> call, Response<ExpertInfoResponse> response) {
                // onResponse also fires for HTTP error codes. For those, and for empty 204 or 205
                // replies, body() is null and the getStatus call below throws, which the catch
                // turns into the format-error message.
                try {
                    ExpertInfoResponse body = response.body();
                    // Only a status equal to RESULT_SUCCESS counts as success. Any other value,
                    // including an application-level refusal sent with HTTP 200, goes to onFailure
                    // with the server's msg text, which may itself be null.
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    // Reached for a null body and for any exception while reading the status. It
                    // is also reached for an exception thrown inside the caller's own onSuccess or
                    // onFailure, in which case the callback receives a further onFailure after the
                    // outcome it already got.
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }

            @Override
            public void onFailure(Call<ExpertInfoResponse> call, Throwable t) {
                // Called for I/O problems such as no connection or a timeout, for a cancelled call
                // and for a body the converter could not parse. The Throwable is not passed on, so
                // callers get only this fixed text.
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 专家端获取咨询列表
     * @param expertId
     * @param pageNum
     * @param pageCount
     * @param callback
     */
    public void getConsultList(String expertId,
                               String pageNum,
                               String pageCount,
                               final ResponseCallback<ConsultListResponse> callback){
        // pageNum and pageCount pass through as strings with no parsing or range check here, so
        // the server alone decides how values such as 0, negative numbers or an empty string are
        // treated.
        Call<ConsultListResponse> call = mService.getConsultList(expertId,pageNum,pageCount);
        call.enqueue(new Callback<ConsultListResponse>() {
            @Override
            public void onResponse(Call<ConsultListResponse> call, Response<ConsultListResponse> response) {
                try {
                    ConsultListResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            // The whole response object goes to onSuccess, so an empty consult
                            // list still counts as success and must be handled by the caller.
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }

            @Override
            public void onFailure(Call<ConsultListResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 获取聊天记录
     * @param expertId
     * @param vebebeUserId
     * @param pageNum
     * @param pageCount
     * @param callback
     */
    public void getMsgList(String expertId,
                           String vebebeUserId,
                           String pageNum,
                           String pageCount,
                           final ResponseCallback<MsgListResponse> callback){
        // Sends both party ids plus paging. The reply type is shared with getDifferentMsgList, so
        // caller code that reads MsgListResponse can serve both requests.
        Call<MsgListResponse> call = mService.getMsgList(expertId,vebebeUserId,pageNum,pageCount);
        call.enqueue(new Callback<MsgListResponse>() {
            @Override
            public void onResponse(Call<MsgListResponse> call, Response<MsgListResponse> response) {
                try {
                    MsgListResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }

            @Override
            public void onFailure(Call<MsgListResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 获取在某个时间之前或者之后的聊天记录
     * @param expertId
     * @param vebebeUserId
     * @param time
     * @param condition
     * @param num
     * @param callback
     */
    public void getDifferentMsgList(String expertId,
                                    String vebebeUserId,
                                    String time,
                                    String condition,
                                    String num,
                                    final ResponseCallback<MsgListResponse> callback){
        // The sixth argument is always the literal string expert, so callers cannot choose it;
        // time, condition and num are forwarded unchanged, and their accepted formats are decided
        // by the server.
        Call<MsgListResponse> call = mService.getDifferentMsgList(expertId,vebebeUserId,time,condition,num,"expert");
        call.enqueue(new Callback<MsgListResponse>() {
            @Override
            public void onResponse(Call<MsgListResponse> call, Response<MsgListResponse> response) {
                try {
                    MsgListResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }

            @Override
            public void onFailure(Call<MsgListResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 专家端向用户发送消息
     * @param expertId
     * @param vebebeUserId
     * @param type
     * @param messageType
     * @param text
     * @param imageData
     * @param imageInfo
     * @param localSendTime
     * @param callback
     */

    public void sendMsgToUser(
            String expertId,
            String vebebeUserId,
            String type,
            String messageType,
            String text,
            String imageData,
            String imageInfo,
            String localSendTime,
            final ResponseCallback<BaseResponse> callback) {
        // All eight message fields go out as given, with imageData sent as a string value. By
        // contrast, sendMsgToUserUpload treats imageData as a local file path and uploads the
        // file's bytes.
        Call<BaseResponse> call = mService.sendMsgToUser(expertId,vebebeUserId,type,messageType,text,imageData,imageInfo,localSendTime);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            // A sent message yields only a BaseResponse, so the caller learns
                            // success or failure but gets no typed message record back from this
                            // method.
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 获取专家的用户评价/专家端评价列表
     * @param expertId
     * @param condition
     * @param pageNum
     * @param pageCount
     * @param callback
     */
    public void getUserEvaluateList(String expertId,
                                    String condition,
                                    String pageNum,
                                    String pageCount,
                                    final ResponseCallback<UserEvaluateListResponse> callback){
        // condition is forwarded untouched alongside the paging values; a value the server does
        // not accept is not filtered here and comes back, if refused, as a non-success status
        // routed to onFailure.
        Call<UserEvaluateListResponse> call = mService.getUserEvaluateList(expertId,condition,pageNum,pageCount);
        call.enqueue(new Callback<UserEvaluateListResponse>() {
            @Override
            public void onResponse(Call<UserEvaluateListResponse> call, Response<UserEvaluateListResponse> response) {
                try {
                    UserEvaluateListResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }

            @Override
            public void onFailure(Call<UserEvaluateListResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 专家端视频课程列表
     * @param expertId
     * @param pageNum
     * @param pageCount
     * @param callback
     */
    public void getCourseList(String expertId,
                              String pageNum,
                              String pageCount,
                              final ResponseCallback<CourseListResponse> callback){
        // Same paging pattern as getConsultList, with expertId first and the two page values after
        // it, in the order of this method's parameters.
        Call<CourseListResponse> call = mService.getCourseList(expertId,pageNum,pageCount);
        call.enqueue(new Callback<CourseListResponse>() {
            @Override
            public void onResponse(Call<CourseListResponse> call, Response<CourseListResponse> response) {
                try {
                    CourseListResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }

            @Override
            public void onFailure(Call<CourseListResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 专家登录
     * @param phone
     * @param password
     * @param callback
     */
    public void expertLogin(String phone,
                            String password,
                            final ResponseCallback<ExpertLoginResponse> callback){
        // A refusal from the server, for example wrong credentials, arrives as a non-success
        // status whose msg goes to onFailure; only a success status delivers the
        // ExpertLoginResponse.
        Call<ExpertLoginResponse> call = mService.expertLogin(phone,password);
        call.enqueue(new Callback<ExpertLoginResponse>() {
            @Override
            public void onResponse(Call<ExpertLoginResponse> call, Response<ExpertLoginResponse> response) {
                try {
                    ExpertLoginResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<ExpertLoginResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 获取视频课程的详细信息
     * @param courseId
     * @param callback
     */
    public void getPlayCourse(String courseId,
                              final ResponseCallback<PlayCourseResponse> callback){
        // Single-id request with no paging; the full PlayCourseResponse is handed to onSuccess
        // unchanged.
        Call<PlayCourseResponse> call = mService.getPlayCourse(courseId);
        call.enqueue(new Callback<PlayCourseResponse>() {
            @Override
            public void onResponse(Call<PlayCourseResponse> call, Response<PlayCourseResponse> response) {
                try {
                    PlayCourseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<PlayCourseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 获取课程评论
     * @param courseId
     * @param pageNum
     * @param pageCount
     * @param callback
     */
    public void getCourseComment(String courseId,
                                 String pageNum,
                                 String pageCount,
                                 final ResponseCallback<CourseCommentResponse> callback){
        // Pages the comments of one course rather than of one expert: courseId comes first, then
        // pageNum and pageCount.
        Call<CourseCommentResponse> call = mService.getCourseComment(courseId,pageNum,pageCount);
        call.enqueue(new Callback<CourseCommentResponse>() {
            @Override
            public void onResponse(Call<CourseCommentResponse> call, Response<CourseCommentResponse> response) {
                try {
                    CourseCommentResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<CourseCommentResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 专家给课程评论
     * @param courseId
     * @param expertId
     * @param text
     * @param callback
     */
    public void sendCommentToCourse(String courseId,
                                    String expertId,
                                    String text,
                                    final ResponseCallback<BaseResponse> callback){
        // The comment text is sent as is; no trimming or empty check happens here, so whether an
        // empty text is accepted is up to the server.
        Call<BaseResponse> call = mService.sendCommentToCourse(courseId,expertId,text);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 请求验证码
     * @param account
     * @param type
     * @param callback
     */
    public void getIdentifyCode(String account,
                                String type,
                                final ResponseCallback<BaseResponse> callback){
        // account and type reach the service method in that order. The reply is a plain
        // BaseResponse, so the caller learns only success or the server's message.
        Call<BaseResponse> call = mService.getIdentifyCode(account,type);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 专家端注册
     * @param account
     * @param password
     * @param identifyCode
     * @param invitationCode
     * @param callback
     */
    public void expertRegister(String account,
                               String password,
                               String identifyCode,
                               String invitationCode,
                               final ResponseCallback<ExpertRegisterResponse> callback){
        // All four strings go out in one request. invitationCode is forwarded even when empty, and
        // the reply is parsed into ExpertRegisterResponse rather than BaseResponse.
        Call<ExpertRegisterResponse> call = mService.expertRegister(account,password,identifyCode,invitationCode);
        call.enqueue(new Callback<ExpertRegisterResponse>() {
            @Override
            public void onResponse(Call<ExpertRegisterResponse> call, Response<ExpertRegisterResponse> response) {
                try {
                    ExpertRegisterResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<ExpertRegisterResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 专家端忘记密码
     * @param account
     * @param password
     * @param confirmPassword
     * @param identifyCode
     * @param callback
     */
    public void forgetPassword(String account,
                               String password,
                               String confirmPassword,
                               String identifyCode,
                               final ResponseCallback<BaseResponse> callback){
        // password and confirmPassword are both sent, but this method does not compare them; a
        // mismatch is left to the caller or the server.
        Call<BaseResponse> call = mService.forgetPassword(account,password,confirmPassword,identifyCode);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 专家注册 个人信息
     * @param expertId
     * @param expertName
     * @param gender
     * @param birthday
     * @param portraitImageData
     * @param callback
     */
    public void expertRegisterInfo(String expertId,
                                     String expertName,
                                     String gender,
                                     String birthday,
                                     String portraitImageData,
                                     final ResponseCallback<BaseResponse> callback){
        // portraitImageData is passed to the service method as a plain string and is not read from
        // disk, unlike editAuditExpertInfoUpolad, which opens a value of the same name as a file
        // path.
        Call<BaseResponse> call = mService.expertRegisterInfo(expertId,expertName,gender,birthday,portraitImageData);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 专家端我的首页
     * @param expertId
     * @param callback
     */
    public void getExpertMyIndex(String expertId,
                                 final ResponseCallback<MyIndexResponse> callback){
        // Single expertId lookup returning MyIndexResponse, with the same success and failure
        // routing as getExpertInfo.
        Call<MyIndexResponse> call = mService.getExpertMyIndex(expertId);
        call.enqueue(new Callback<MyIndexResponse>() {
            @Override
            public void onResponse(Call<MyIndexResponse> call, Response<MyIndexResponse> response) {
                try {
                    MyIndexResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<MyIndexResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 专家端编辑个人信息
     * @param expertId
     * @param expertName
     * @param gender
     * @param birthday
     * @param cellPhone
     * @param portraitImageData
     * @param workUnit
     * @param department
     * @param introduction
     * @param callback
     */
    public void editExpertInfo(String expertId,
                               String expertName,
                               String gender,
                               String birthday,
                               String cellPhone,
                               String portraitImageData,
                               String workUnit,
                               String department,
                               String introduction,
                               final ResponseCallback<BaseResponse> callback){
        // Nine String fields are passed positionally in the order of this method's parameters.
        // Because every parameter has the same type, swapping two arguments still compiles and
        // would silently send values under the wrong names.
        Call<BaseResponse> call = mService.editExpertInfo(expertId,expertName,gender,birthday,cellPhone,portraitImageData,workUnit,department,introduction);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 获取帮助与反馈
     * @param expertId
     * @param callback
     */
    public void expertHelpFeedback(String expertId,
                                   final ResponseCallback<ExpertHelpFeedbackResponse> callback){
        // Read-only request keyed by expertId; the typed ExpertHelpFeedbackResponse goes whole to
        // onSuccess.
        Call<ExpertHelpFeedbackResponse> call = mService.expertHelpFeedback(expertId);
        call.enqueue(new Callback<ExpertHelpFeedbackResponse>() {
            @Override
            public void onResponse(Call<ExpertHelpFeedbackResponse> call, Response<ExpertHelpFeedbackResponse> response) {
                try {
                    ExpertHelpFeedbackResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<ExpertHelpFeedbackResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 意见反馈
     * @param expertId
     * @param content
     * @param phone
     * @param qq
     * @param callback
     */
    public void sendFeedback(String expertId,
                                   String content,
                                   String phone,
                                   String qq,
                                   final ResponseCallback<BaseResponse> callback){
        // content, phone and qq are forwarded without validation; null or empty contact fields
        // reach the service method unchanged.
        Call<BaseResponse> call = mService.sendFeedback(expertId,content,phone,qq);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 获取问题详情
     * @param expertId
     * @param questionId
     * @param callback
     */
    public void problemDetail(String expertId,
                              String questionId,
                              final ResponseCallback<ProblemDetailResponse> callback){
        // expertId and questionId are forwarded in that order; an id the server rejects comes back
        // as a non-success status and reaches onFailure with its msg.
        Call<ProblemDetailResponse> call = mService.problemDetail(expertId,questionId);
        call.enqueue(new Callback<ProblemDetailResponse>() {
            @Override
            public void onResponse(Call<ProblemDetailResponse> call, Response<ProblemDetailResponse> response) {
                try {
                    ProblemDetailResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<ProblemDetailResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }


    /**
     * 获取患者列表
     * @param expertId
     * @param action
     * @param searchName
     * @param callback
     */
    public void getPatientList(String expertId,
                               String action,
                               String searchName,
                               final ResponseCallback<PatientListResponse> callback){
        // action and searchName are forwarded as given; this class applies no default for a null
        // or empty searchName.
        Call<PatientListResponse> call = mService.getPatientList(expertId,action,searchName);
        call.enqueue(new Callback<PatientListResponse>() {
            @Override
            public void onResponse(Call<PatientListResponse> call, Response<PatientListResponse> response) {
                try {
                    PatientListResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<PatientListResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 提交专业信息
     * @param expertId
     * @param workUnit
     * @param department
     * @param introduction
     * @param callback
     */
    public void addProfessionalInfo(String expertId,
                                     String workUnit,
                                     String department,
                                     String introduction,
                                     final ResponseCallback<BaseResponse> callback){
        // Sends the same three professional fields that editExpertInfo also carries, without the
        // personal ones.
        Call<BaseResponse> call = mService.addProfessionalInfo(expertId,workUnit,department,introduction);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 专家端结束对话
     * @param expertId
     * @param vebebeUserId
     * @param callback
     */
    public void consultEnd(String expertId,
                                    String vebebeUserId,
                                    final ResponseCallback<BaseResponse> callback){
        // Keyed by the same expertId and vebebeUserId pair used by getMsgList and sendMsgToUser.
        Call<BaseResponse> call = mService.consultEnd(expertId,vebebeUserId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 获取预约
     * @param expertId
     * @param callback
     */
    public void getAppointmentList(String expertId,
                               final ResponseCallback<AppointmentListResponse> callback){
        // Takes only expertId, with no paging, so the whole appointment list arrives in one
        // AppointmentListResponse.
        Call<AppointmentListResponse> call = mService.getAppointmentList(expertId);
        call.enqueue(new Callback<AppointmentListResponse>() {
            @Override
            public void onResponse(Call<AppointmentListResponse> call, Response<AppointmentListResponse> response) {
                try {
                    AppointmentListResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<AppointmentListResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 获取预约时间列表
     * @param expertId
     * @param callback
     */
    public void getAppointmentTimeList(String expertId,
                                   final ResponseCallback<AppointmentTimeListResponse> callback){
        // Same single-argument form as getAppointmentList, but parsed into
        // AppointmentTimeListResponse.
        Call<AppointmentTimeListResponse> call = mService.getAppointmentTimeList(expertId);
        call.enqueue(new Callback<AppointmentTimeListResponse>() {
            @Override
            public void onResponse(Call<AppointmentTimeListResponse> call, Response<AppointmentTimeListResponse> response) {
                try {
                    AppointmentTimeListResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<AppointmentTimeListResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }
    /**
     * 增加预约时间
     * @param expertId
     * @param appointmentTime
     * @param callback
     */
    public void addAppointmentTime(String expertId,
                                   String appointmentTime,
                                   final ResponseCallback<BaseResponse> callback){
        // appointmentTime is one string per request, so adding several slots takes several calls,
        // each with its own callback and each able to fail on its own.
        Call<BaseResponse> call = mService.addAppointmentTime(expertId,appointmentTime);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 删除预约时间
     * @param expertId
     * @param appointmentTime
     * @param callback
     */
    public void deleteAppointmentTime(String expertId,
                                   String appointmentTime,
                                   final ResponseCallback<BaseResponse> callback){
        // Mirrors addAppointmentTime with the same two arguments. The time string is forwarded
        // without any conversion, so it reaches the server exactly as the caller formatted it.
        Call<BaseResponse> call = mService.deleteAppointmentTime(expertId,appointmentTime);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 获取支付订单信息
     * @param expertId
     * @param payType
     * @param amount
     * @param callback
     */
    public void addExpertPayOrderInfo(String expertId,
                                  String payType,
                                  String amount,
                                  final ResponseCallback<ExpertPayOrderInfoResponse> callback){
        // amount is passed as a string, so no numeric rounding or validation happens on the
        // client; payType likewise goes through unchanged.
        Call<ExpertPayOrderInfoResponse> call = mService.addExpertPayOrderInfo(expertId,payType,amount);
        call.enqueue(new Callback<ExpertPayOrderInfoResponse>() {
            @Override
            public void onResponse(Call<ExpertPayOrderInfoResponse> call, Response<ExpertPayOrderInfoResponse> response) {
                try {
                    ExpertPayOrderInfoResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<ExpertPayOrderInfoResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 申请认证
     * @param expertId
     * @param callback
     */
    public void editAuditExpertInfoUpolad(String expertId,
                                          String expertName,
                                          String gender,
                                          String portraitImageData,
                                          String introduction,
                                          String invitationCode,
                                          String certData,
                                          String idCardFrontData,
                                          String idCardOppositeData,
                                          final ResponseCallback<BaseResponse> callback){
        // Collects multipart parts by field name. Only non-null arguments get an entry, so a null
        // argument leaves that field out of the request entirely rather than sending an empty
        // value.
        Map<String, RequestBody> bodymap = new HashMap<String, RequestBody>();
        if(expertId != null) {
            // Text fields become text/plain parts encoded as UTF-8; OkHttp adds the charset to the
            // content type because none is given.
            RequestBody expertIdBody = RequestBody.create(MediaType.parse("text/plain"), expertId);
            bodymap.put("expertId", expertIdBody);
        }
        if(expertName != null) {
            RequestBody expertNameBody = RequestBody.create(MediaType.parse("text/plain"), expertName);
            bodymap.put("expertName", expertNameBody);
        }
        if(gender != null) {
            RequestBody genderBody = RequestBody.create(MediaType.parse("text/plain"), gender);
            bodymap.put("gender", genderBody);
        }
        if(portraitImageData != null){
            // Here portraitImageData is a local file path, not image data. The file at that path
            // is streamed as the part body when the request is written.
            File portraitFile = new File(portraitImageData);
            // The part is labelled image/jpeg whatever the file holds. A path that cannot be read
            // is only noticed when OkHttp writes the body, and that I/O error arrives through
            // onFailure as the network-error text.
            RequestBody portraitBody = RequestBody.create(MediaType.parse("image/jpeg"), portraitFile);
            // The key closes the name value and appends a filename parameter. For a path ending in
            // a.jpg the key is portraitImageData"; filename="a.jpg", so a part header written as
            // name="key" carries both the field name and the file name.
            bodymap.put("portraitImageData\"; filename=\"" + portraitFile.getName() +"\"", portraitBody);
        }
        if(introduction != null){
            RequestBody introductionBody = RequestBody.create(MediaType.parse("text/plain"), introduction);
            bodymap.put("introduction", introductionBody);
        }
        if(invitationCode != null) {
            RequestBody invitationCodeBody = RequestBody.create(MediaType.parse("text/plain"), invitationCode);
            bodymap.put("invitationCode", invitationCodeBody);
        }
        if(certData != null) {
            // certData, idCardFrontData and idCardOppositeData follow the same path-to-file
            // pattern as the portrait, each producing its own image/jpeg part with the file's name
            // in the key.
            File certFile = new File(certData);
            RequestBody certBody = RequestBody.create(MediaType.parse("image/jpeg"), certFile);
            bodymap.put("certData\"; filename=\"" + certFile.getName() + "\"", certBody);
        }
        if(idCardFrontData != null) {
            File idCardFrontFile = new File(idCardFrontData);
            RequestBody idCardFrontBody = RequestBody.create(MediaType.parse("image/jpeg"), idCardFrontFile);
            bodymap.put("idCardFrontData\"; filename=\"" + idCardFrontFile.getName() + "\"", idCardFrontBody);
        }
        if(idCardOppositeData != null) {
            File idCardOppositeFile = new File(idCardOppositeData);
            RequestBody idCardOppositeBody = RequestBody.create(MediaType.parse("image/jpeg"), idCardOppositeFile);
            bodymap.put("idCardOppositeData\"; filename=\"" + idCardOppositeFile.getName() + "\"", idCardOppositeBody);
        }

        // The finished map goes to the service method in one call; from here on the reply is
        // handled exactly like the other BaseResponse requests.
        Call<BaseResponse> call = mService.editAuditExpertInfoUpolad(bodymap);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }


    /**
     * 获取默认问卷列表
     * @param expertId
     * @param pageNum
     * @param pageCount
     * @param callback
     */
    public void getDefaultQuestionnaireList(String expertId,
                                            String pageNum,
                                            String pageCount,
                                            final ResponseCallback<QuestionnaireListResponse> callback){
        // Paged like the other list requests, with page values forwarded as strings and no
        // client-side range check.
        Call<QuestionnaireListResponse> call = mService.getDefaultQuestionnaireList(expertId,pageNum,pageCount);
        call.enqueue(new Callback<QuestionnaireListResponse>() {
            @Override
            public void onResponse(Call<QuestionnaireListResponse> call, Response<QuestionnaireListResponse> response) {
                try {
                    QuestionnaireListResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<QuestionnaireListResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 获取问卷内容
     * @param expertId
     * @param paperId
     * @param callback
     */
    public void getQuestionnaireById(String expertId,
                                     String paperId,
                                     final ResponseCallback<QuestionnaireResponse> callback){
        // Returns a QuestionnaireResponse, the same type that
        // getFillQuestionnaireByUserIdAndPaperId uses, so one parsing path on the caller side can
        // read both.
        Call<QuestionnaireResponse> call = mService.getQuestionnaireById(expertId,paperId);
        call.enqueue(new Callback<QuestionnaireResponse>() {
            @Override
            public void onResponse(Call<QuestionnaireResponse> call, Response<QuestionnaireResponse> response) {
                try {
                    QuestionnaireResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<QuestionnaireResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    /**
     * 专家端向用户发送消息（表单上传）
     * @param expertId
     * @param vebebeUserId
     * @param type
     * @param messageType
     * @param text
     * @param imageData
     * @param imageInfo
     * @param localSendTime
     * @param paperId
     * @param answerPaperId
     * @param callback
     */
    public void sendMsgToUserUpload(String expertId,
                                     String vebebeUserId,
                                     String type,
                                     String messageType,
                                     String text,
                                     String imageData,
                                     String imageInfo,
                                     String localSendTime,
                                     String paperId,
                                     String answerPaperId,
                                     final ResponseCallback<BaseResponse> callback){
        // Unlike sendMsgToUser, the fields travel as separate multipart parts, and any null
        // argument is left out of the map instead of being sent.
        Map<String, RequestBody> bodymap = new HashMap<String, RequestBody>();
        if(expertId != null) {
            RequestBody expertIdBody = RequestBody.create(MediaType.parse("text/plain"), expertId);
            bodymap.put("expertId", expertIdBody);
        }
        if(vebebeUserId != null) {
            RequestBody vebebeUserIdBody = RequestBody.create(MediaType.parse("text/plain"), vebebeUserId);
            bodymap.put("vebebeUserId", vebebeUserIdBody);
        }
        if(type != null) {
            RequestBody typeBody = RequestBody.create(MediaType.parse("text/plain"), type);
            bodymap.put("type", typeBody);
        }
        if(messageType != null){
            RequestBody messageTypeBody = RequestBody.create(MediaType.parse("text/plain"), messageType);
            bodymap.put("messageType", messageTypeBody);
        }
        if(text != null){
            RequestBody textBody = RequestBody.create(MediaType.parse("text/plain"), text);
            bodymap.put("text", textBody);
        }
        if(imageData != null) {
            // imageData is the only field treated as a local file path and uploaded as an
            // image/jpeg part; imageInfo next to it stays a text part.
            File imageFile = new File(imageData);
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
            // Uses the same filename-in-key form as the audit upload; for a path ending in b.jpg
            // the part is named imageData and carries the filename b.jpg.
            bodymap.put("imageData\"; filename=\"" + imageFile.getName() + "\"", imageBody);
        }
        if(imageInfo != null) {
            RequestBody imageInfoBody = RequestBody.create(MediaType.parse("text/plain"), imageInfo);
            bodymap.put("imageInfo", imageInfoBody);
        }
        if(localSendTime != null){
            RequestBody localSendTimeBody = RequestBody.create(MediaType.parse("text/plain"), localSendTime);
            bodymap.put("localSendTime", localSendTimeBody);
        }
        // paperId and answerPaperId are the two fields this variant adds over sendMsgToUser, and
        // like the rest they are sent only when non-null.
        if(paperId != null) {
            RequestBody paperIdBody = RequestBody.create(MediaType.parse("text/plain"), paperId);
            bodymap.put("paperId", paperIdBody);
        }
        if(answerPaperId != null) {
            RequestBody answerPaperIdBody = RequestBody.create(MediaType.parse("text/plain"), answerPaperId);
            bodymap.put("answerPaperId", answerPaperIdBody);
        }
        Call<BaseResponse> call = mService.sendMsgToUserUpload(bodymap);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }

    //获取用户答卷对应的问卷详情
    public void getFillQuestionnaireByUserIdAndPaperId(String vebebeUserId,
                                     String answerPaperId,
                                     final ResponseCallback<QuestionnaireResponse> callback){
        // Keyed by the user id and the answer paper id; no expertId is passed at all.
        Call<QuestionnaireResponse> call = mService.getFillQuestionnaireByUserIdAndPaperId(vebebeUserId,answerPaperId);
        call.enqueue(new Callback<QuestionnaireResponse>() {
            @Override
            public void onResponse(Call<QuestionnaireResponse> call, Response<QuestionnaireResponse> response) {
                try {
                    QuestionnaireResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<QuestionnaireResponse> call, Throwable t) {
                callback.onFailure("网络错误");
            }
        });
    }



    /**
     * 上传课程的接口
     * @param expert_id
     * @param course_name
     * @param course_introduction
     * @param course_video
     * @param course_image
     * @param callback
     */
    public void addCourse(String expert_id,
                                    String course_name,
                                    String course_introduction,
                                    String course_video,
                                    String course_image,
                                    final ResponseCallback<BaseResponse> callback){
        // Unlike the other two multipart builders, no argument is checked for null, so every one
        // is required: new File(null) and building a body from a null string both throw
        // NullPointerException before any request is made.
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();

            // Field names here use underscores, such as expert_id, unlike the camel-case names of
            // the other uploads.
            RequestBody expertIdBody = RequestBody.create(MediaType.parse("text/plain"), expert_id);
            map.put("expert_id", expertIdBody);

            RequestBody courseNameBody = RequestBody.create(MediaType.parse("text/plain"), course_name);
            map.put("course_name", courseNameBody);

            RequestBody courseIntroductionBody = RequestBody.create(MediaType.parse("text/plain"), course_introduction);
            map.put("course_introduction", courseIntroductionBody);

        File videoFile = new File(course_video);
        // The video is labelled video/mp4 and the cover image/jpeg regardless of the actual file
        // contents; both files are read only when OkHttp writes the request.
        RequestBody videoBody = RequestBody.create(MediaType.parse("video/mp4"), videoFile);
        map.put("course_video\"; filename=\"" + videoFile.getName(), videoBody);

        File imageFile = new File(course_image);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
        map.put("course_image\"; filename=\"" + imageFile.getName(), imageBody);


        Log.d("addCourse",new Gson().toJson(map));
        // The call uses the same client as every other request, so a write stall longer than 30
        // seconds while the video is being sent fails the call through onFailure.
        Call<BaseResponse> call = mService.addCourse(map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    BaseResponse body = response.body();
                    switch (body.getStatus()) {
                        case ServiceConfigs.RESULT_SUCCESS:
                            // As elsewhere, success means only that the status field matched
                            // RESULT_SUCCESS; the BaseResponse carries no further course data back
                            // to the caller.
                            callback.onSuccess(body);
                            break;
                        default:
                            callback.onFailure(body.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("服务器错误返回数据格式不对");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Upload I/O errors, including an unreadable video or image path, end here with
                // the same fixed network-error text as a lost connection.
                callback.onFailure("网络错误");
            }
        });
    }
}
