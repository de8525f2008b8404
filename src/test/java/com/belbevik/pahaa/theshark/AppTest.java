/*
 * Robolectric checks of the app's manifest wiring: the Firebase token event resolves to
 * MyFirebaseInstanceIdService in this package, that service holds the current instance-ID token
 * once created, and the C2D_MESSAGE permission is named after the application package.
 */
package com.belbevik.pahaa.theshark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void tokenEventCreatesServiceThatReadsToken() {
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        // get(0) throws when no service answers the action, so an unregistered service fails here
        // rather than at the name check.
        ServiceInfo info = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo;
        assertEquals(MyFirebaseInstanceIdService.class.getName(), info.name);
        // setupService runs the service through creation, so recent_token has to be filled by
        // then, since no token event is sent in this test.
        MyFirebaseInstanceIdService service = Robolectric.setupService(MyFirebaseInstanceIdService.class);
        assertNotNull(service.recent_token);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), service.recent_token);
    }

    @Test
    public void permissionNameIsInAppPackage() {
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".permission.C2D_MESSAGE",
                Manifest.permission.C2D_MESSAGE);
    }
}
