/*
 * Runs the app under Robolectric with native graphics: it calls StandInServer.shared(), grants the
 * storage and phone-state permissions, builds the splash activity and then follows up to two
 * next-activity intents, each resolved through the package manager. For each screen reached, show
 * prints the activity class and the text of every visible TextView, then saves a 720x1280 PNG of
 * the decor view under target. The walk ends early when there is no next intent or the intent
 * resolves to no activity.
 */
package cn.v6.garnetro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.v6.garnetro.ui.phone.RSplashActivity;
import standin.server.StandInServer;

/**
 * The start command (README): starts the back-end stand-in and the app from its manifest, drives it from the
 * launcher through the splash to the home screen, prints what each screen shows and saves a picture of it.
 * Run alone: mvn -B -ntp test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.shared();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // setup takes the activity through its lifecycle up to visible before its screen is read.
        Activity activity = Robolectric.buildActivity(RSplashActivity.class).setup().get();
        show(activity, "splash");
        // These names label the pictures: the screen after the splash is saved as app-home.png,
        // the one after that as app-next.png.
        for (String name : new String[]{"home", "next"}) {
            Intent next = StartTest.waitForNextActivity(activity, 40);
            ResolveInfo target = next == null ? null : activity.getPackageManager().resolveActivity(next, 0);
            // A null intent also lands here, because target is then null; the intent is printed
            // and the walk stops.
            if (target == null) {
                System.out.println("[app] then starts: " + next);
                break;
            }
            // The activity is built from the resolved class name together with the intent, so it
            // starts with that intent and its extras.
            activity = Robolectric.buildActivity(Class.forName(target.activityInfo.name)
                    .asSubclass(Activity.class), next).setup().get();
            show(activity, name);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        // Here the returned intent is ignored.
        StartTest.waitForNextActivity(activity, 0);
        View root = activity.getWindow().getDecorView();
        System.out.println("[app] screen: " + activity.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[app] shows: " + texts);
        // Measured EXACTLY on both axes and laid out at that size, so every picture has the same
        // dimensions.
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so areas the views leave transparent come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws.
        File file = new File("target", "app-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app] picture: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped entirely.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; subclasses such as Button and EditText are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
