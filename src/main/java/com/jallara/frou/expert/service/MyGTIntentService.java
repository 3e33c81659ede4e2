/*
 * Handles push SDK callbacks. For each transmitted message it first sends a receipt, then decodes
 * the payload as JSON into a MsgEvent, alerts the user according to per-expert preference flags,
 * and posts the event on the default EventBus. When the client id arrives, it binds an alias built
 * from the logged-in expert's id so that pushes can target that expert. The remaining callbacks
 * only log.
 */
package com.jallara.frou.expert.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jallara.frou.expert.event.MsgEvent;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.util.AppStatusUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 为了接收个推消息
 */

public class MyGTIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("GTIntentService", "onReceiveClientId -> pid = " + pid);
    }


    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The task and message ids feed the receipt below; appid, pkg and cid are used only in the
        // log line.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The receipt goes out before the payload is examined, so it is sent even when the payload
        // is null or fails to parse; the fixed value 90001 is passed as given.
        Log.d("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Log.d("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset.
            String data = new String(payload);
            Log.d("GTIntentService", "receiver payload = " + data);
            try {
                // Any parse error, or a null result that then fails on getExpertId, lands in the
                // outer catch, so no event is posted for that message.
                MsgEvent msgevent = new Gson().fromJson(data, MsgEvent.class);
                    // Each preference key is a fixed prefix plus the expert id from the message,
                    // so every expert account keeps its own switches.
                    boolean isnoti= SharedPreferencesUtil.queryBooleanValue("TGBNEWMESSAGETIP"
                            + msgevent.getExpertId());
                    // In the background only the notification is shown, if new-message tips are on;
                    // the sound and vibration settings are read only in the foreground.
                    if (AppStatusUtil.isBackground(context)) {//如果处于后台,那么显示Notification
                        if (isnoti) {
                            AppStatusUtil.simpleNotify(context,msgevent);
                        }
                    } else {
                        /*先判断是否设置了声音和震动*/
                        boolean isSound=SharedPreferencesUtil.queryBooleanValue("TGBSOUND"
                                + msgevent.getExpertId());
                        boolean isShock=SharedPreferencesUtil.queryBooleanValue("TGBSHOCK"
                                + msgevent.getExpertId());
                       // Sound and vibration also need the new-message switch, so turning that
                       // switch off silences both in the foreground.
                       if(isShock&&isnoti){ //震动
                           Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                           vibrator.vibrate(300);
                       }
                        if(isSound&&isnoti){//响铃
                            // A new player is made for each message. The completion listener
                            // releases it after playback, and the catch releases it when any setup
                            // step fails.
                            MediaPlayer mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            try {
                                // Plays the system default notification sound; prepare runs
                                // synchronously before start.
                                mMediaPlayer.setDataSource(this,RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                                mMediaPlayer.release();
                            }
                        }
                    }
                //把消息事件发给应用内的订阅者
                EventBus.getDefault().post(msgevent);
            } catch (Exception e) {
                // A bad payload ends the callback here with only a stack trace, after the receipt
                // was already sent.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        //以专家id绑定别名, 用于一对一消息推送
        PushManager pushManager = PushManager.getInstance();
        // A guest has no session and no alias; otherwise the alias is "expert" followed by the id.
        if (Global.getRegisterRes() == null) {
            return;
        }
        // The service itself is the context for binding. The boolean result is only logged, and a
        // failed bind is not retried here.
        boolean bindresult = pushManager.bindAlias(this, "expert" + Global
                .getRegisterRes().getId());
        if (bindresult) {
            Log.e("GTIntentService", "绑定成功" + ("expert" + Global.getRegisterRes().getId()));
        } else {
            Log.e("GTIntentService", "绑定失败");
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("GTIntentService", "onReceiveClientId -> online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("GTIntentService", "onReceiveClientId -> online = " + new Gson().toJson(cmdMessage));
    }

}
