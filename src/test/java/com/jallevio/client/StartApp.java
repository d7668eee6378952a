package com.jallevio.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README.md): boots the Application and the manifest's launcher activity in Robolectric, follows
 * the activities that the app starts, prints the shown screen's view tree (class, id name, text) and saves a PNG of
 * it, with the dialogs shown over it. -Dopen= names another activity (a class name), route (/group/path) or deep
 * link (scheme://…) to open instead;
 * -Dpng= names the picture (default target/screen.png); -Dclick= names a view id (e.g. button_positive) to touch at
 * its place on the shown screen or dialog before following the activities it starts. The backend stand-in serves the
 * app's hosts meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", application = StartApp.Installation.class)
public class StartApp {
    /** A first start shows the agreement; what -Dopen= names opens in an installation whose agreement is signed. */
    public static class Installation extends TestJallevioApplication {
        @Override
        protected boolean agreedBefore() {
            return !System.getProperty("open", "").trim().isEmpty();
        }
    }

    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = intentFor(System.getProperty("open", "").trim(), app);
        Activity shown = follow(intent, app, null);
        String click = System.getProperty("click", "").trim();
        if (shown != null && !click.isEmpty()) {
            int id = app.getResources().getIdentifier(click, "id", app.getPackageName());
            View target = shown.findViewById(id);
            for (Dialog dialog : shownDialogs()) {
                target = target == null ? dialog.findViewById(id) : target;
            }
            System.out.println("Clicking #" + click + (target == null ? ": not on the screen" : ""));
            if (target != null) {
                AppPages.tap(target);
                shown = follow(next(shown, app), app, shown);
            }
        }
        if (shown == null) {
            return;
        }
        System.out.println("Shown: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        View root = shown.getWindow().getDecorView();
        print(root, "");
        String png = System.getProperty("png", "target/screen.png");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // a shown dialog lies over the page, dimmed behind it, where its window's gravity puts it
        for (Dialog dialog : shownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog " + dialog.getClass().getName());
            print(window, "  ");
            canvas.drawColor(0x99000000);
            int gravity = dialog.getWindow().getAttributes().gravity;
            Rect at = new Rect();
            Gravity.apply(gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : gravity, window.getWidth(),
                window.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), at);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png);
    }

    /** Starts the intent's activity and each activity that it starts in turn; returns the last one. */
    private static Activity follow(Intent intent, Application app, Activity shown) {
        for (int hop = 0; intent != null && hop < 10; hop++) {
            String name = activityName(intent, app);
            if (name == null) {
                System.out.println("No activity takes " + intent);
                break;
            }
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println(name + " is not in the build yet (README.md: files still out); name another with -Dopen=");
                break;
            }
            System.out.println("Starting " + name);
            shown = Robolectric.buildActivity(type, intent).setup().get();
            intent = next(shown, app);
        }
        return shown;
    }

    private static Intent next(Activity shown, Application app) {
        // runs the tasks of the next 5 s one by one, at most 10,000: a page that posts its next task for the same
        // instant (a banner's scroll) would keep idleFor from ever returning
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 5000;
        for (int i = 0; i < 10000; i++) {
            Duration next = main.getNextScheduledTaskTime();
            if (next.isZero() || next.toMillis() > end) {
                break;
            }
            main.runOneTask();
        }
        Intent intent = shadowOf(shown).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    private static Intent intentFor(String open, Application app) {
        if (open.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            return launcher.setPackage(app.getPackageName());
        }
        if (open.contains("://")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(open)).setPackage(app.getPackageName());
        }
        if (open.startsWith("/")) {
            try {
                Postcard postcard = ARouter.getInstance().build(open);
                LogisticsCenter.completion(postcard);
                return new Intent(app, postcard.getDestination()).putExtras(postcard.getExtras());
            } catch (RuntimeException e) {
                System.out.println("Route " + open + " is not registered: " + e);
                return null;
            }
        }
        return new Intent().setClassName(app, open);
    }

    private static List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    private static String activityName(Intent intent, Application app) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        return found.isEmpty() ? null : found.get(0).activityInfo.name;
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
