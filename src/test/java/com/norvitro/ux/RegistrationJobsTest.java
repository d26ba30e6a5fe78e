/*
 * Walks a new user id's first-launch registration through each screen it opens: user id and PAN,
 * choice of mobile number, OTP, new password, then the confirmation dialog. It ends by checking
 * that the login activity starts the dashboard by itself and passes it the user's holdings in the
 * intent.
 */
package com.norvitro.ux;

import static com.norvitro.AppTestSupport.follow;
import static com.norvitro.AppTestSupport.returnResult;
import static com.norvitro.AppTestSupport.typeAndClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norvitro.AppTestSupport;
import com.norvitro.R;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.stub.BackendStub;
import com.norvitro.ux.activity.DashboardActivity;
import com.norvitro.ux.activity.OTPDialogActivity;
import com.norvitro.ux.dialog.CreatePSDDialogActivity;
import com.norvitro.ux.dialog.MobileNoDialogActivity;
import com.norvitro.ux.dialog.RegisterDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {

    private BackendStub backend;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        login = AppTestSupport.launch().get();
    }

    @After
    public void tearDown() {
        BackendStub.stop();
    }

    @Test
    public void createUserIdThenLogsInAutomatically() {
        // The register screen started by the first launch is the starting point, so setUp leaves
        // that intent in the queue.
        RegisterDialog register = follow(login, RegisterDialog.class);
        ((android.widget.EditText) register.findViewById(R.id.username_et)).setText("ravi@example.in");
        typeAndClick(register, R.id.pan_et, "PQRSX6789K", R.id.submit_btn);

        MobileNoDialogActivity chooser = follow(register, MobileNoDialogActivity.class);
        RecyclerView mobiles = chooser.findViewById(R.id.mobile_no_recyclerview);
        // The mobile list fills in only after the back-end answers. Row 1, the second number, is
        // the one the OTP screen must then receive.
        AppTestSupport.waitFor(() -> mobiles.findViewHolderForAdapterPosition(1) != null);
        mobiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        chooser.findViewById(R.id.submit_btn).performClick();
        returnResult(chooser);

        OTPDialogActivity otp = follow(register, OTPDialogActivity.class);
        // The chosen row's full number, not a mask, must reach the OTP screen as the mobile_no
        // extra.
        assertEquals("9988776655", otp.getIntent().getStringExtra("mobile_no"));
        typeAndClick(otp, R.id.otp_et, backend.lastOtp("ravi@example.in"), R.id.submit_btn);
        returnResult(otp);

        CreatePSDDialogActivity password = follow(register, CreatePSDDialogActivity.class);
        ((android.widget.EditText) password.findViewById(R.id.Password_et)).setText("Ravi@2024");
        typeAndClick(password, R.id.re_password_et, "Ravi@2024", R.id.submit_btn);
        returnResult(password);

        String confirmation = AppTestSupport.latestDialogText();
        assertTrue(confirmation, confirmation.contains("Your user ID has been created"));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn).performClick();

        // No login form is filled in; the confirmation's button alone must lead the login activity
        // to start the dashboard.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent dashboard = shadowOf(login).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        ArrayList<ValuationDetailResult> holdings = dashboard.getParcelableArrayListExtra("response_list");
        // The first holding's folio is expected to belong to the PAN typed in above.
        assertEquals("2030405060", holdings.get(0).getApiParameter().getmFolioNo());
    }
}
