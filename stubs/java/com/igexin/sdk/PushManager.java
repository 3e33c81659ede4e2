// Stand-in for the Getui push SDK's PushManager (the SDK is not served by any registry). There is
// no push connection: the host side hands client ids and payloads in through deliverClientId and
// deliverPayload, which call the registered GTIntentService.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentServiceClass;
    private String clientId;
    private int messageCount;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts nothing: the stand-in has no push connection for the user service to hold.
     */
    public void initialize(Context context, Class<?> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentServiceClass = serviceClass;
    }

    /**
     * The receipt for a delivered message; the stand-in host accepts every receipt.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }

    /**
     * The stand-in host accepts every alias.
     */
    public boolean bindAlias(Context context, String alias) {
        return true;
    }

    /**
     * Host side: hands a client id to the registered intent service (onReceiveClientId).
     */
    public void deliverClientId(Context context, String clientId) {
        this.clientId = clientId;
        GTIntentService service = createService(context);
        if (service != null) {
            service.onReceiveClientId(service, clientId);
        }
    }

    /**
     * Host side: hands a pass-through message to the registered intent service
     * (onReceiveMessageData). Nothing happens while no intent service is registered.
     */
    public void deliverPayload(Context context, byte[] payload) {
        GTIntentService service = createService(context);
        if (service != null) {
            messageCount++;
            service.onReceiveMessageData(service, new GTTransmitMessage(null, "task" + messageCount,
                    "message" + messageCount, payload, context.getPackageName(), clientId));
        }
    }

    private GTIntentService createService(Context context) {
        if (intentServiceClass == null) {
            return null;
        }
        try {
            GTIntentService service = intentServiceClass.newInstance();
            service.attach(context.getApplicationContext());
            return service;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
