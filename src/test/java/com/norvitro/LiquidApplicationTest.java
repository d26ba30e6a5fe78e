/*
 * Checks that creating the application sets up the local backend endpoints, and that
 * CommonInput.getUserLoginReq builds a login body with the given password, the ANDROID_ID set here
 * as deviceid, and fixed version, OS and user-type values.
 */
package com.norvitro;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.norvitro.utils.CommonInput;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiquidApplicationTest {

    @Test
    public void applicationTakesLiveEndpointsAndRequestsCarryDeviceFields() throws Exception {
        LiquidApplication application = (LiquidApplication) RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID; Robolectric's has none until it is set.
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Robolectric already ran onCreate once before the test, so it is called again here to let
        // setup read the ANDROID_ID stored just above.
        application.onCreate();
        assertEquals("http://127.0.0.1:8765/user", LiquidApplication.getUserAPI());
        assertEquals("http://127.0.0.1:8765/panaadhaar", LiquidApplication.getPANAadhaarAPI());

        JSONObject body = new JSONObject(CommonInput.getUserLoginReq("a@b.in", "secret", "EMAIL"));
        assertEquals("USER_LOGIN", body.getString("flag"));
        assertEquals("secret", body.getString("pwd"));
        assertEquals("a1b2c3d4", body.getString("deviceid"));
        assertEquals("1.2.7", body.getString("versionid"));
        assertEquals("35", body.getString("osid"));
        assertEquals("MA", body.getString("usertype"));
    }
}
