package com.jallara.frou.expert.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.jallara.frou.expert.event.MsgEvent;
import com.jallara.frou.expert.model.bean.MsgBean;

import java.util.List;

/**
 * Whether the app is in the foreground, and the status-bar notification for a pushed message
 * that arrives while it is not.
 */
public class AppStatusUtil {

    private static final String CHANNEL_ID = "consult_message";

    /**
     * The main screen, reopened when the notification is tapped. Before it exists (or after the
     * process was restarted) the tap starts the app from its launcher screen instead.
     */
    private static Activity activity;

    public static void setActivity(Activity activity) {
        AppStatusUtil.activity = activity;
    }

    /**
     * True unless this app's process is the foreground one.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    /**
     * Posts one notification per user (a newer message from the same user replaces it): the app
     * name as title and the message text, or [图片] for a picture, as content.
     */
    public static void simpleNotify(Context context, MsgEvent msgEvent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "咨询消息",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        Intent intent;
        if (activity != null) {
            intent = new Intent(context, activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String text = "您有一条新消息";
        MsgBean message = msgEvent.getMessage();
        if (message != null) {
            if ("2".equals(message.getMessageType())) {
                text = "[图片]";
            } else if (message.getText() != null) {
                text = message.getText();
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(String.valueOf(msgEvent.getVebebeUserId()).hashCode(), builder.build());
    }
}
