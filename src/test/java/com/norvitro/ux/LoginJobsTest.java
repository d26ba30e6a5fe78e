/*
 * Drives the login screen's flows end to end under Robolectric, against the HTTP back-end that is
 * started fresh before each test. The helpers chain one screen into the next. A link click opens
 * the register screen, passOtp reads the code the back-end issued and submits it, and the
 * following screen is then picked up from the one before. Both login helpers end the same way:
 * they return either the started activity's class name or the latest dialog's text, so each
 * assertion checks one or the other. The backend and login fields are shared by the helpers, so a
 * test that relaunches the app must reassign login before using them.
 */
package com.norvitro.ux;

import static com.norvitro.AppTestSupport.follow;
import static com.norvitro.AppTestSupport.returnResult;
import static com.norvitro.AppTestSupport.typeAndClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.norvitro.AppTestSupport;
import com.norvitro.R;
import com.norvitro.stub.BackendStub;
import com.norvitro.ux.activity.DashboardActivity;
import com.norvitro.ux.activity.OTPDialogActivity;
import com.norvitro.ux.dialog.CreatePSDDialogActivity;
import com.norvitro.ux.dialog.CreaterMpin;
import com.norvitro.ux.dialog.RegisterDialog;
import com.norvitro.ux.fragments.LoginWithMpin;
import com.norvitro.ux.fragments.LoginWithUserID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** J3 to J9: forgot password, MPIN registration and reset, both logins, the OTP screen, ODR. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The tests rely on this pair logging in from the start. loginWithUserIdOpensDashboard expects
     * PASSWORD to reach the dashboard, and forgotPasswordSetsANewOne expects it to be refused once
     * it has been replaced.
     */
    private static final String USER = "asha@example.in";
    private static final String PASSWORD = "Asha@1234";

    /**
     * Kept only to read lastOtp; tearDown stops the server through the static stop, not through
     * this field.
     */
    private BackendStub backend;
    private FragmentActivity login;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        login = (FragmentActivity) AppTestSupport.launch().get();
        // getNextStartedActivity removes the intent from Robolectric's queue, so later checks in a
        // test see only what that test's own clicks started.
        shadowOf(login).getNextStartedActivity(); // the first launch's Register screen
    }

    @After
    public void tearDown() {
        BackendStub.stop();
    }

    private View fragment(Class<? extends Fragment> type) {
        return AppTestSupport.fragmentView(login, type);
    }

    /**
     * linkId picks the flow the register screen opens in: txt_forgot_pwd, txt_register,
     * register_mpin_txt or forgot_mpin_txt here. Each is clicked on the fragment tab that holds
     * it.
     */
    private RegisterDialog openRegister(Class<? extends Fragment> tab, int linkId) {
        fragment(tab).findViewById(linkId).performClick();
        return follow(login, RegisterDialog.class);
    }

    /** The OTP the stand-in "sent by SMS", typed into the OTP screen that the activity opened. */
    private void passOtp(Activity from) {
        OTPDialogActivity otp = follow(from, OTPDialogActivity.class);
        // The code is looked up for USER only, so this helper serves only flows run for USER.
        typeAndClick(otp, R.id.otp_et, backend.lastOtp(USER), R.id.submit_btn);
        returnResult(otp);
    }

    private String loginWithPassword(String password) {
        // Clears Robolectric's record of shown dialogs first, so a dialog left from an earlier
        // step is not read as this login's answer.
        ShadowDialog.reset();
        View form = fragment(LoginWithUserID.class);
        ((TextView) form.findViewById(R.id.user_name_act)).setText(USER);
        ((TextView) form.findViewById(R.id.login_password_et)).setText(password);
        form.findViewById(R.id.login_submit_btn).performClick();
        // The outcome comes back through the back-end, so the test waits until either an activity
        // is queued or a dialog is shown. peek leaves the intent in the queue for the next line to
        // take.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || AppTestSupport.dialogShown());
        Intent next = shadowOf(login).getNextStartedActivity();
        // Success gives a class name such as DashboardActivity's. A refusal gives the dialog text,
        // for example one containing "Invalid User ID or Password".
        return next != null ? next.getComponent().getClassName() : AppTestSupport.latestDialogText();
    }

    private void typePin(Activity screen, int[] boxes, String pin) {
        // Box i gets digit i % 4, so the pin repeats. With the eight NEW_AND_CONFIRM boxes, "2468"
        // fills 2,4,6,8,2,4,6,8, which makes the new and confirm MPIN equal. A pin shorter than
        // four characters throws StringIndexOutOfBoundsException.
        for (int i = 0; i < boxes.length; i++) {
            ((TextView) screen.findViewById(boxes[i])).setText(String.valueOf(pin.charAt(i % 4)));
        }
    }

    /**
     * The first four ids take the new MPIN and the last four the confirmation. The mismatch test
     * changes only eight_pin_et to make the two differ.
     */
    private static final int[] NEW_AND_CONFIRM = {R.id.first_pin_et, R.id.second_pin_et, R.id.third_pin_et, R.id.fouth_pin_et,
            R.id.fith_pin_et, R.id.sixth_pin_et, R.id.seven_pin_et, R.id.eight_pin_et};

    /** Register (or reset) the MPIN on this device, up to the confirmation's Continue. */
    private void setMpin(int linkId, String pin) {
        // linkId is register_mpin_txt or forgot_mpin_txt. Both go through user id and PASSWORD,
        // then the OTP, then the CreaterMpin screen.
        RegisterDialog register = openRegister(LoginWithMpin.class, linkId);
        ((TextView) register.findViewById(R.id.username_et)).setText(USER);
        typeAndClick(register, R.id.password_et, PASSWORD, R.id.submit_btn);
        passOtp(register);
        CreaterMpin mpin = follow(register, CreaterMpin.class);
        typePin(mpin, NEW_AND_CONFIRM, pin);
        mpin.findViewById(R.id.mpin_create_confirm_btn).performClick();
        returnResult(mpin);
        AppTestSupport.latestDialogText();
        // Dismisses the confirmation dialog. The dashboard start is checked only after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn).performClick();
    }

    private String loginWithMpin(String pin) {
        View form = fragment(LoginWithMpin.class);
        // Four single-digit boxes, so pin needs at least four characters. No user id is typed,
        // unlike in loginWithPassword.
        int[] boxes = {R.id.first_pos_et, R.id.second_pos_et, R.id.third_pos_et, R.id.fourth_pos_et};
        for (int i = 0; i < 4; i++) {
            ((TextView) form.findViewById(boxes[i])).setText(String.valueOf(pin.charAt(i)));
        }
        // The reset comes after typing and just before the click, for the same reason as in
        // loginWithPassword.
        ShadowDialog.reset();
        form.findViewById(R.id.login_submit_btn).performClick();
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || AppTestSupport.dialogShown());
        Intent next = shadowOf(login).getNextStartedActivity();
        return next != null ? next.getComponent().getClassName() : AppTestSupport.latestDialogText();
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        // The test expects this PAN to belong to USER, since the flow goes straight on to the OTP
        // screen.
        RegisterDialog register = openRegister(LoginWithUserID.class, R.id.txt_forgot_pwd);
        ((TextView) register.findViewById(R.id.username_et)).setText(USER);
        typeAndClick(register, R.id.pan_et, "ABCDE1234F", R.id.submit_btn);
        passOtp(register);
        CreatePSDDialogActivity password = follow(register, CreatePSDDialogActivity.class);
        ((TextView) password.findViewById(R.id.Password_et)).setText("Asha@5678");
        typeAndClick(password, R.id.re_password_et, "Asha@5678", R.id.submit_btn);
        returnResult(password);
        assertTrue(AppTestSupport.latestDialogText().contains("reset successfully"));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn).performClick();

        ShadowDialog.reset();
        // Once replaced, the old password must be refused and the new one must reach the
        // dashboard.
        assertTrue(loginWithPassword(PASSWORD).contains("Invalid User ID or Password"));
        assertEquals(DashboardActivity.class.getName(), loginWithPassword("Asha@5678"));
    }

    @Test
    public void registerMpinLogsInWithItAndForgotMpinReplacesIt() throws Exception {
        setMpin(R.id.register_mpin_txt, "2468");
        // The dashboard is started by the MPIN flow itself after the confirmation, with no
        // separate login.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Relaunching replaces login, so fragment() and shadowOf(login) act on the new activity
        // from here on.
        login = (FragmentActivity) AppTestSupport.launch().get();
        setMpin(R.id.forgot_mpin_txt, "1357");
        // The replaced MPIN 2468 must now be refused, while 1357 logs in.
        String refused = loginWithMpin("2468");
        assertTrue(refused, refused.contains("Invalid MPIN"));
        assertEquals(DashboardActivity.class.getName(), loginWithMpin("1357"));
    }

    @Test
    public void loginWithUserIdOpensDashboardAndOffersTheSavedUserName() throws Exception {
        assertEquals(DashboardActivity.class.getName(), loginWithPassword(PASSWORD));
        // A successful login also finishes the login activity.
        assertTrue(login.isFinishing());

        login = (FragmentActivity) AppTestSupport.launch().get();
        AutoCompleteTextView userName = fragment(LoginWithUserID.class).findViewById(R.id.user_name_act);
        // The second launch offers the saved user id first in the field's suggestions. Unlike the
        // first launch in setUp, it starts no register screen.
        assertEquals(USER, userName.getAdapter().getItem(0));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginRulesRejectAWrongPasswordAndEmptyFields() {
        assertTrue(loginWithPassword("wrong").contains("Invalid User ID or Password"));

        View form = fragment(LoginWithUserID.class);
        // The test does not clear the fields after the refused login, so this expects the user id
        // field to be empty again.
        form.findViewById(R.id.login_submit_btn).performClick();
        assertEquals("Please enter the UserID (E-mail)", ((TextInputLayout) form.findViewById(R.id.login_username_layout)).getError().toString());
        ((TextView) form.findViewById(R.id.user_name_act)).setText(USER);
        form.findViewById(R.id.login_submit_btn).performClick();
        // With only the user id filled in, the missing password's error is expected on amt_layout.
        assertEquals("Please enter the Password", ((TextInputLayout) form.findViewById(R.id.amt_layout)).getError().toString());
    }

    @Test
    public void registerRulesRejectABadPanAnUnknownPanAndAMismatchedMpin() {
        RegisterDialog register = openRegister(LoginWithUserID.class, R.id.txt_register);
        TextInputLayout panLayout = register.findViewById(R.id.pan_ti_layout);
        ((TextView) register.findViewById(R.id.username_et)).setText("new@example.in");
        // A PAN is five letters, four digits and a letter. This one ends in a digit and is
        // expected to be refused on the field itself, before any dialog.
        typeAndClick(register, R.id.pan_et, "ABCDE12345", R.id.submit_btn);
        assertEquals("Please enter the Vaild PAN", panLayout.getError().toString());

        ShadowDialog.reset();
        // Well formed, so it passes the field check; here the refusal is expected as a dialog.
        typeAndClick(register, R.id.pan_et, "ZZZZZ9999Z", R.id.submit_btn);
        assertTrue(AppTestSupport.latestDialogText().contains("PAN is not registered"));

        RegisterDialog mpinRegister = openRegister(LoginWithMpin.class, R.id.register_mpin_txt);
        ((TextView) mpinRegister.findViewById(R.id.username_et)).setText(USER);
        typeAndClick(mpinRegister, R.id.password_et, PASSWORD, R.id.submit_btn);
        passOtp(mpinRegister);
        CreaterMpin mpin = follow(mpinRegister, CreaterMpin.class);
        typePin(mpin, NEW_AND_CONFIRM, "1234");
        ((TextView) mpin.findViewById(R.id.eight_pin_et)).setText("9");
        mpin.findViewById(R.id.mpin_create_confirm_btn).performClick();
        assertEquals("mPIN Miss Match", ((TextView) mpin.findViewById(R.id.confirm_pin_number_error_tv)).getText().toString());
        // The mismatch must keep the MPIN screen open.
        assertFalse(mpin.isFinishing());
    }

    @Test
    public void otpScreenRefusesAWrongCodeRegeneratesCallsAndCloses() {
        RegisterDialog register = openRegister(LoginWithUserID.class, R.id.txt_forgot_pwd);
        ((TextView) register.findViewById(R.id.username_et)).setText(USER);
        typeAndClick(register, R.id.pan_et, "ABCDE1234F", R.id.submit_btn);
        OTPDialogActivity otp = follow(register, OTPDialogActivity.class);
        String first = backend.lastOtp(USER);

        // Chooses a code that cannot be the real one: 000000, or 111111 when the real code is
        // 000000.
        typeAndClick(otp, R.id.otp_et, first.equals("000000") ? "111111" : "000000", R.id.submit_btn);
        TextInputLayout otpLayout = otp.findViewById(R.id.otp_layout);
        // The refusal arrives only after the back-end answers, hence the wait before the error is
        // read.
        AppTestSupport.waitFor(() -> otpLayout.getError() != null);
        assertEquals("Invalid OTP", otpLayout.getError().toString());
        assertFalse(otp.isFinishing());

        // Resend starts disabled. idleFor moves Robolectric's main-looper clock forward 32 seconds
        // without real waiting, running the timers posted within that span.
        assertFalse(otp.findViewById(R.id.re_generate_otp_btn).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        otp.findViewById(R.id.re_generate_otp_btn).performClick();
        // A changed lastOtp shows that the back-end issued a new code for the resend.
        AppTestSupport.waitFor(() -> !first.equals(backend.lastOtp(USER)));

        String second = backend.lastOtp(USER);
        otp.findViewById(R.id.call_on_otp_tv).performClick();
        // The call option must issue yet another code.
        AppTestSupport.waitFor(() -> !second.equals(backend.lastOtp(USER)));

        otp.findViewById(R.id.close_iv).performClick();
        AppTestSupport.waitFor(otp::isFinishing);
        // Closing from the close icon ends the screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(otp).getResultCode());
    }

    @Test
    public void odrPolicyOpensThroughTheFileProvider() throws Exception {
        fragment(LoginWithUserID.class).findViewById(R.id.odr_link_tv).performClick();
        Intent view = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The PDF is handed over as a content URI of the app's provider authority with a read
        // grant, not as a file path.
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.norvitro.provider", view.getData().getAuthority());
        assertNotEquals(0, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The URI's last path segment is taken as the copy's file name in the app's files
        // directory.
        File copy = new File(login.getFilesDir(), view.getData().getLastPathSegment());
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(copy)) {
            // read must fill all four bytes; a shorter file fails here before the %PDF check.
            assertEquals(4, in.read(head));
        }
        assertEquals("%PDF", new String(head, StandardCharsets.US_ASCII));

        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent, so this click must end in the toast instead.
        shadowOf(login.getApplication()).checkActivities(true); // a phone without a PDF viewer
        fragment(LoginWithUserID.class).findViewById(R.id.odr_link_tv).performClick();
        assertEquals("Pdf Reader NOT Exist !", ShadowToast.getTextOfLatestToast());
    }
}
