// Stand-in for Firebase's instance-ID service, which no registry here serves: a plain service the system can
// create; Google's device-registration service is not rebuilt, so no token event ever reaches it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
