/*
 * Lets the user pay through Alipay or WeChat Pay. Picking a method sets payType and swaps the
 * check icons, and the pay button asks the server for a signed order. On status 200, the signed
 * data goes either to Alipay's PayTask on a background thread or into a WeChat PayReq. The Alipay
 * result comes back through mHandler, which toasts the outcome and, on success, sets the static
 * isPaySUccess flag and goes back. A second static flag, isWeixinSuceess, is checked when the view
 * is created and makes the screen go back at once.
 */
package com.jallara.frou.expert.ui.courses;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.response.ExpertPayOrderInfoResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONObject;

public class FragPay extends Fragment {

    /**
     * Tags the Alipay result message so mHandler can tell it apart from any other message.
     */
    private static final int SDK_PAY_FLAG = 102;
    /**
     * Static, so it outlives this fragment instance; onViewCreated reads it, pops the screen when
     * it is true and moves the success into isPaySUccess.
     */
    public static boolean isWeixinSuceess = false;
    /**
     * Set true on an Alipay 9000 result or when onViewCreated finds isWeixinSuceess set; nothing
     * in this class resets it.
     */
    public static boolean isPaySUccess = false;

    @Bind(R.id.iv_frag_title_back)
    ImageView ivFragTitleBack;
    @Bind(R.id.txt_frag_back)
    TextView txtFragBack;
    @Bind(R.id.txt_frag_title)
    TextView txtFragTitle;
    @Bind(R.id.iv_frag_confirm)
    ImageView ivFragConfirm;
    @Bind(R.id.txt_frag_confirm)
    TextView txtFragConfirm;
    @Bind(R.id.lo_weixin_pay)
    LinearLayout loWeixinPay;
    @Bind(R.id.iv_pay_type_weixin_select)
    ImageView ivPayTypeWeixinSelect;
    @Bind(R.id.lo_apaiy_pay)
    LinearLayout loApaiyPay;
    @Bind(R.id.iv_pay_type_apaiy_select)
    ImageView ivPayTypeApaiySelect;
    @Bind(R.id.bt_not_to_signup)
    Button btNotToSignup;
    @Bind(R.id.bt_to_pay)
    Button btToPay;

    /**
     * 1 selects Alipay and 2 selects WeChat. The value is sent to the server as text, for example
     * "2", and also picks the branch taken in onSuccess.
     */
    private int payType = 2; //默认支付方式：微信支付

    public FragPay() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_frag_pay, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
        // If the flag is set when this view is built, the screen goes back at once; the flag is
        // then cleared so the next pay screen opens normally.
        if (isWeixinSuceess) {
            getActivity().onBackPressed();
            isWeixinSuceess = false;
            isPaySUccess = true;
        }
    }

    private void initView() {
        txtFragTitle.setText("支付");
    }

    private void eventHandler() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        };

        txtFragBack.setOnClickListener(backListener);
        ivFragTitleBack.setOnClickListener(backListener);
        // Declining to pay just leaves the screen, the same as the back controls.
        btNotToSignup.setOnClickListener(backListener);

        loApaiyPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the highlighted icon changes here; no order is requested until the pay
                // button is tapped.
                payType = 1;
                ivPayTypeApaiySelect.setImageResource(R.mipmap.btn_seleted);
                ivPayTypeWeixinSelect.setImageResource(R.mipmap.btn_empty);
            }
        });

        loWeixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                ivPayTypeApaiySelect.setImageResource(R.mipmap.btn_empty);
                ivPayTypeWeixinSelect.setImageResource(R.mipmap.btn_seleted);
            }
        });

        btToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addExpertPayOrderInfo();
            }
        });


    }

    private void addExpertPayOrderInfo() {

        // getId is called directly on the result of getRegisterRes(), so that result must be
        // non-null here.
        String expertId = Global.getRegisterRes().getId();
        String amount = "0.01";

        // The dialog stays up until one of the two callbacks dismisses it, and both of them call
        // dismissProgressDialog first.
        Global.setProgressDialog(ProgressDialog.show(getContext(), "", "正在获取订单…"));
        ServiceAPI.newInstance1().addExpertPayOrderInfo(expertId, payType + "", amount, new ResponseCallback<ExpertPayOrderInfoResponse>() {
            @Override
            public void onSuccess(ExpertPayOrderInfoResponse data) {
                Global.dismissProgressDialog();
                // Any other status shows the server's message and starts no payment.
                if (data.getStatus() == 200) {
                    if (payType == 1) {  //阿里支付
                        // Alipay takes the signed string as it is, while the WeChat branch
                        // serializes the same object to JSON text for pay_wechat to parse.
                        String orderInfo = (String) data.getOrderInfo().getSignStr();
                        pay(orderInfo);
                    } else if (payType == 2) { //微信支付
                        String orderInfo = new Gson().toJson(data.getOrderInfo().getSignStr());
                        pay_wechat(orderInfo);
                    }


                } else {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }

            }

            @Override
            public void onFailure(String error) {
                Global.dismissProgressDialog();
                new CustomToast().ToastShow(getContext(), error);
            }
        });


    }

    //阿里支付
    private void pay(final String orderInfo) {

        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread and hands the
        // result map back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };


        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor, so it is tied to the Looper of the thread that
     * builds the fragment and handles the Alipay result there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        new CustomToast().ToastShow(getContext(), "支付成功");
                        // The flag is set before leaving the screen, so it is already true by the
                        // time the fragment goes back.
                        isPaySUccess = true;
                        getActivity().onBackPressed();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            new CustomToast().ToastShow(getContext(), "支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            new CustomToast().ToastShow(getContext(), "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    //微信支付
    private void pay_wechat(String orderInfo) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getContext(), APP_ID);
        wxApi.registerApp(APP_ID);

        try {
            Log.d("PAY_GET", orderInfo);
            JSONObject json = new JSONObject(orderInfo);
            // A reply containing retcode is treated as an error. The else branch then reads
            // retmsg, and if that key is missing, getString throws and the catch shows the
            // exception text instead.
            if (null != json && !json.has("retcode")) {
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                // The timestamp is read as an int and sent as its decimal text, because PayReq
                // holds it as a String.
                req.timeStamp = json.getInt("timestamp") + "";
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                req.extData = "app data"; // optional
                Toast.makeText(getContext(), "正常调起支付", Toast.LENGTH_SHORT).show();
                Log.d("pay_wechat", "pay_wechat: " + new Gson().toJson(req));
                // sendReq only hands the request to the WeChat app; this method gets no payment
                // result back.
                wxApi.sendReq(req);

            } else {
                Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                Toast.makeText(getContext(), "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any JSON parsing failure or missing key lands here and is shown as a short toast.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(getContext(), "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
