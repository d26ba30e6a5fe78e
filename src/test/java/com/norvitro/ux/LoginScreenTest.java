/*
 * Checks the launcher on a fresh start against a running back-end. Both login tabs' titles must
 * appear in the shown text, and the first launch must start the register screen in create_password
 * mode.
 */
package com.norvitro.ux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norvitro.AppTestSupport;
import com.norvitro.stub.BackendStub;
import com.norvitro.ux.dialog.RegisterDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        BackendStub.stop();
    }

    @Test
    public void launcherShowsBothLoginTabsAndFirstLaunchOpensRegister() throws Exception {
        Activity login = AppTestSupport.launch().get();
        String shown = AppTestSupport.shownText(login.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Login With User ID"));
        assertTrue(shown, shown.contains("Login With MPIN"));

        // The intent is read here rather than drained as in LoginJobsTest, because it is what this
        // test checks.
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterDialog.class.getName(), register.getComponent().getClassName());
        assertEquals("create_password", register.getStringExtra("Login_Type"));
    }
}
