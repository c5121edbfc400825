/*
 * Boots the application inside Robolectric and walks it from launch to its first settled screen.
 * start resolves which activity to launch, launchAndFollow drives each activity through its
 * lifecycle and takes the next explicit intent it started, and show prints the visible text
 * through the recursive print and renders the decor view to a PNG. The @Config qualifiers fix the
 * window size, and native graphics mode is what lets the draw produce real pixels.
 */
package sony.wena;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The program's start on its host: boots the Application, launches the launcher activity that the
 * manifest declares, follows the screens it opens at once, prints what the screen shows and writes
 * target/start.png. Run with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Both are set up before the launch intent is resolved or any activity is built.
        sony.wena.versionserver.VersionServer.start();
        sony.wena.host.ManifestProviders.install(RuntimeEnvironment.getApplication());
        android.content.Context context = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + context.getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The first launcher in the manifest's order (the wallet adds a second one).
        java.util.Set<String> launchers = new java.util.HashSet<>();
        // Only membership matters here, so a set is enough; the order that picks the launcher
        // comes from the package's activity list walked next.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launch, 0)) {
            launchers.add(info.activityInfo.name);
        }
        // Activities are walked in declaration order and the loop stops at the first one that also
        // answers the launcher intent; if none does, the intent keeps only its package and
        // getComponent() stays null.
        for (android.content.pm.ActivityInfo info : context.getPackageManager().getPackageInfo(
                context.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            if (launchers.contains(info.name)) {
                launch.setClassName(context, info.name);
                break;
            }
        }
        // Boolean.getBoolean reads the system property, so an absent flag, or any value other than
        // "true" (case-insensitive), keeps the manifest launcher.
        if (Boolean.getBoolean("wallet")) {
            // -Dwallet=true: the second launcher, "wena pay", with the wallet server's stand-in on this machine.
            com.ralvelor.wallet.WalletTestSupport.phoneSettings();
            com.ralvelor.walletserver.WalletServer.start();
            launch.setClassName(context, "com.ralvelor.wallet.SplashActivity");
        }
        Activity activity = launchAndFollow(launch);
        show(activity);
    }

    @SuppressWarnings("unchecked")
    static Activity launchAndFollow(Intent intent) throws Exception {
        Activity activity = null;
        // At most five activities are built; the loop also ends as soon as no explicit intent was
        // started, and the last activity built is returned.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("Launching: " + type.getName());
            // Like the platform, an activity that finishes in onCreate is not started or resumed.
            org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type, intent).create();
            // A finishing activity is still returned and its started intents still followed, so a
            // screen that forwards in onCreate is passed through.
            if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
            activity = controller.get();
            // Running posted main-thread work first lets intents started from handlers or after
            // resume be recorded before the next one is read.
            ShadowLooper.idleMainLooper();
            // Implicit intents, which carry no component, are skipped; the first explicit one
            // becomes the next hop, and null ends the loop.
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    static void show(Activity activity) throws Exception {
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        print(root);
        // Before layout the decor view can measure 0; the fallback of 720 x 1280 is 360 x 640 dp
        // at xhdpi's 2x density from @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth() > 0 ? root.getWidth() : 720,
                root.getHeight() > 0 ? root.getHeight() : 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and each run overwrites the file.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    static void print(View view) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        // Empty texts are skipped, so only labels with content are printed, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
