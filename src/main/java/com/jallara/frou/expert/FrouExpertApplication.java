/*
 * Application entry point that, when the process starts, stores itself as a static singleton and
 * opens a private preferences file into a public static field. It then starts the bug reporting,
 * push, WeChat and file download libraries in turn.
 */
package com.jallara.frou.expert;

import android.content.SharedPreferences;

import com.bugtags.library.Bugtags;
import com.igexin.sdk.PushManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.jallara.frou.expert.service.PushService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.litepal.LitePalApplication;

public class FrouExpertApplication extends LitePalApplication {
    /**
     * Assigned only in onCreate, so getInstance returns null before the application is created.
     */
    private static FrouExpertApplication instance;
    public static SharedPreferences sharedPreferences;

    public static FrouExpertApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0);
        sharedPreferences = getSharedPreferences("FrouExpert", MODE_PRIVATE);
        // 注册 第三方Push 推送消息接收服务

        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), APP_ID);
        // Registers with the same id the API object was created with.
        api.registerApp(APP_ID);
        FileDownloader.init(this);
    }
}
