/*
 * Robolectric tests that run MainActivity through setup and read its WebView through the
 * Robolectric shadow. They check the loaded asset URL, JavaScript and bridge registration, and
 * that the loader is hidden when the page finishes. Two tests call methods on the registered
 * bridge object, and one checks the message the generated binding throws when a required view is
 * absent.
 */
package com.draderel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.draderel.app.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a freshly set-up activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final WebView webview = activity.findViewById(R.id.webview);

    private AndroidBridge bridge() {
        return (AndroidBridge) shadowOf(webview).getJavascriptInterface("Android");
    }

    @Test
    public void loadsPageWithBridgeAndHidesLoaderWhenFinished() throws Exception {
        ShadowWebView shadow = shadowOf(webview);
        assertEquals("file:///android_asset/index.html", shadow.getLastLoadedUrl());
        // Opening the asset throws IOException if index.html is not packaged, so this proves the
        // loaded URL resolves to a real file.
        activity.getAssets().open("index.html").close();
        assertTrue(webview.getSettings().getJavaScriptEnabled());
        assertTrue(shadow.getJavascriptInterface("Android") instanceof AndroidBridge);

        View loader = activity.findViewById(R.id.loader);
        assertEquals(View.VISIBLE, loader.getVisibility());
        // Robolectric's WebView does not load pages, so the test fires the client's callback
        // itself.
        shadow.getWebViewClient().onPageFinished(webview, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, loader.getVisibility());
    }

    @Test
    public void vibrateRunsTheVibratorFor50Ms() {
        bridge().vibrate();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(50L, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void platformIsAndroid() {
        assertEquals("android", bridge().getPlatform());
    }

    @Test
    public void bindingNamesTheMissingLoader() {
        try {
            // An empty FrameLayout has none of the layout's views, so bind throws before it can
            // return.
            ActivityMainBinding.bind(new FrameLayout(RuntimeEnvironment.getApplication()));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.draderel.app:id/loader", e.getMessage());
        }
    }
}
