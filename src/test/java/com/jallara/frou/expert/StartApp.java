/*
 * Runs the app once under Robolectric from a plain main method. main hands this class to JUnit,
 * and its one test starts the launcher activity against the shared SERVER. It then prints the
 * server address, the screen's class name and its shown texts, and draws the window into a 480 by
 * 800 bitmap that it saves as a PNG. The process exits with 0 only when that test passed.
 */
package com.jallara.frou.expert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: starts the stand-in server and the app from its launcher intent, prints the
 * shown screen's texts and writes a PNG of it to target/start.png.
 * Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    public static void main(String[] args) {
        // The property is set before JUnit starts the Robolectric runner, so anything that reads
        // java.vm.name during the run sees this value.
        System.setProperty("java.vm.name", "Dalvik");
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    /** Starts the launcher activity and returns it once the start screen is shown. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume. The class comes from the
        // launcher intent's component, so no screen is named here.
        Activity activity = Robolectric.buildActivity(intentClass(intent), intent).setup().get();
        // The condition is true at once, but waitFor still idles the main looper a final time,
        // which runs whatever the start posted.
        waitFor(() -> true);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            // A launcher component whose class cannot be loaded fails the run as an assertion
            // error.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Server: " + SERVER.baseUrl());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.print(visibleTexts(activity));
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly the bitmap's size before drawing, so
        // the PNG holds the whole window at 480 by 800.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }
}
