/*
 * A Service that allows no binding: onBind returns null, so binders receive no interface.
 */
package com.jallara.frou.expert.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推的用户服务, 在 Application 启动时传给 PushManager.initialize
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
