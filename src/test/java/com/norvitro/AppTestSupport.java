package com.norvitro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvitro.stub.BackendStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the start share: the stand-in back-end, the device id a phone would have,
 * the launcher from the manifest, and waiting for the app's own background requests.
 */
public class AppTestSupport {

    public static final String DEVICE_ID = "a1b2c3d4e5f60718";

    /** Starts the stand-in with its seed state and gives the device its ANDROID_ID. */
    public static BackendStub startBackend() throws Exception {
        OPEN.clear();
        OPENED_BY.clear();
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
        return track(Robolectric.buildActivity(type, main).setup());
    }

    /** The view of the login screen's fragment of that type (both stay alive, one hidden). */
    public static View fragmentView(FragmentActivity login, Class<? extends Fragment> type) {
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private static <C extends ActivityController<?>> C track(C controller) {
        OPEN.add(controller);
        return controller;
    }

    /** Destroys the activities that finished, as Android does (their receivers go with them). */
    private static void destroyFinished() {
        for (ActivityController<?> controller : new ArrayList<>(OPEN)) {
            if (controller.get().isFinishing()) {
                OPEN.remove(controller);
                controller.pause().stop().destroy();
            }
        }
    }

    private static final Map<Activity, Object[]> OPENED_BY = new HashMap<>();

    /**
     * Waits until the activity starts another one, checks its class and opens it as Android
     * would, remembering who started it for {@link #returnResult}.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T opened = track(Robolectric.buildActivity(type, intent).setup()).get();
        OPENED_BY.put(opened, new Object[]{from, intent});
        return opened;
    }

    /** Waits until the activity finishes and hands its result to the one that started it. */
    public static void returnResult(Activity finished) {
        waitFor(finished::isFinishing);
        Object[] opener = OPENED_BY.remove(finished);
        shadowOf((Activity) opener[0]).receiveResult((Intent) opener[1], shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types into the view with the id, then clicks the view with the other id a moment later (the
     * screens ignore taps within a second of the clock's start or of the last tap).
     */
    public static void typeAndClick(Activity activity, int fieldId, String text, int buttonId) {
        ((TextView) activity.findViewById(fieldId)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.findViewById(buttonId).performClick();
    }

    /** Whether a dialog other than a progress dialog is showing. */
    public static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
    }

    /** The text of the newest dialog once one shows (alerts built with a message or a view). */
    public static String latestDialogText() {
        waitFor(AppTestSupport::dialogShown);
        return shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Runs the main looper until the condition holds (the app's requests run on real threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            destroyFinished();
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
