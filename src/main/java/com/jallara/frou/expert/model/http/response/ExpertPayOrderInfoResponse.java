package com.jallara.frou.expert.model.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * 专家支付订单信息
 *
 */
public class ExpertPayOrderInfoResponse extends BaseResponse {

    @SerializedName("orderInfo")
    OrderInfo orderInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public static class OrderInfo {
        /**
         * Kept as Object: a JSON string (the Alipay order string) arrives as a String, a JSON
         * object (the WeChat pay parameters) arrives as a map that Gson can write back as JSON.
         */
        @SerializedName("signStr")
        Object signStr;

        public Object getSignStr() {
            return signStr;
        }

        public void setSignStr(Object signStr) {
            this.signStr = signStr;
        }
    }
}
