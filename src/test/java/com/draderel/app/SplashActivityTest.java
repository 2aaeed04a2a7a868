/*
 * Starts from the package's launch intent, so the test exercises whichever activity the manifest
 * marks as launcher. It then advances time by the splash delay and follows the started intent into
 * MainActivity. The println lines give a readable trace of which screens appeared.
 */
package com.draderel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash, and the app's start under Robolectric: what Android does when the launcher icon is tapped. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launcherShowsSplashThenMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null if no activity is registered as launcher, which fails the test at
        // getComponent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Returns null unless the launcher's layout has splash_root, which would make getId below
        // throw.
        View root = splash.findViewById(R.id.splash_root);
        System.out.println("splash: " + launcher.getSimpleName() + " shows "
                + context.getResources().getResourceName(root.getId()));

        // Advancing exactly SPLASH_DELAY_MS runs the delayed post, because that is when it falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MS));

        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent, as the system would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        WebView webview = main.findViewById(R.id.webview);
        Object bridge = shadowOf(webview).getJavascriptInterface("Android");
        assertNotNull(bridge);
        System.out.println("main: " + shadowOf(webview).getLastLoadedUrl()
                + ", JavaScript interface \"Android\": " + bridge.getClass().getSimpleName());
    }
}
