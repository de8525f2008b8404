/*
 * Firebase instance ID service that reads the current registration token once, when the service
 * object is constructed, and keeps it in a field.
 */
package com.belbevik.pahaa.theshark;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    private static final String REG_TOKEN = "REG_TOKEN";

    String recent_token = FirebaseInstanceId.getInstance().getToken();

}
