package com.jallara.frou.expert.model.http.response;

/**
 * 获取验证码的响应
 *
 */
public class IdentifyCodeResponse extends BaseResponse {
}
