package com.jallara.frou.expert;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

import com.jallara.frou.expert.model.bean.RegisterRes;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.model.http.response.ExpertRegisterResponse;
import com.jallara.frou.expert.ui.common.Global;

import stubs.server.StubServer;

/**
 * What the tests share: the stand-in server, started once and named by the frou.server setting
 * before the app reads it, and waiting on the main looper as a phone would.
 */
public abstract class AppTest {
    public static final StubServer SERVER = startServer();

    private static StubServer startServer() {
        StubServer server = StubServer.start(0);
        System.setProperty("frou.server", server.baseUrl());
        return server;
    }

    /**
     * Each test is a new start of the app, as a new process on a phone: the libraries' static state
     * goes too (subscribers left on the event bus by screens of earlier tests, and ButterKnife's
     * click debounce, whose re-enabling post died with the last test's looper).
     */
    @Before
    public void freshProcess() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** The session of a seeded expert, as a sign-in leaves it. */
    public static RegisterRes signedInAs(String id, int lever) {
        RegisterRes res = new RegisterRes();
        res.setId(id);
        res.setLever(lever);
        Global.setRegisterRes(res);
        return res;
    }

    private static long lastPhone;

    /** A phone number no other test has used. */
    public static String freshPhone() {
        lastPhone = Math.max(lastPhone + 1, System.nanoTime() / 1000 % 1000000000L);
        return String.format("16%09d", lastPhone % 1000000000L);
    }

    /** Makes a request through the app's ServiceAPI and returns its answer; a failure fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<ResponseCallback<T>> request) {
        Object[] box = {null};
        request.accept(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T data) {
                box[0] = data;
            }

            @Override
            public void onFailure(String msg) {
                box[0] = new AssertionError(msg);
            }
        });
        waitFor(() -> box[0] != null);
        if (box[0] instanceof AssertionError) throw (AssertionError) box[0];
        return (T) box[0];
    }

    /** A new expert, registered with an SMS code as the register screen does; returns its session. */
    public static RegisterRes registerExpert(String phone, String password) {
        AppTest.<BaseResponse>call(cb -> ServiceAPI.newInstance1().getIdentifyCode(phone, "1", cb));
        return AppTest.<ExpertRegisterResponse>call(cb -> ServiceAPI.newInstance1()
                .expertRegister(phone, password, SERVER.identifyCode(phone), "", cb)).getRegisterRes();
    }

    /** Runs the main looper until the condition holds (callbacks from the server land there). */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next answer from the server to land on the main looper, and runs it. */
    public static void runNextAnswer() {
        waitFor(() -> !shadowOf(Looper.getMainLooper()).isIdle());
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view under root that shows exactly this text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown views, in layout order. */
    public static String visibleTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
