package com.norvitro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitro.stub.BackendStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * What the tests and the start share: the stand-in back-end, the device id a phone would have,
 * the launcher from the manifest, and waiting for the app's own background requests.
 */
public class AppTestSupport {

    public static final String DEVICE_ID = "a1b2c3d4e5f60718";

    /** Starts the stand-in with its seed state and gives the device its ANDROID_ID. */
    public static BackendStub startBackend() throws Exception {
        BackendStub backend = BackendStub.start();
        LiquidApplication application = (LiquidApplication) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        application.onCreate();
        return backend;
    }

    /** Launches the activity that the manifest names as MAIN/LAUNCHER. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, main).setup();
    }

    /** Runs the main looper until the condition holds (the app's requests run on real threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts that the visible views of a hierarchy show, one a line. */
    public static String shownText(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                text.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    text.append(shownText(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return text.toString();
    }
}
