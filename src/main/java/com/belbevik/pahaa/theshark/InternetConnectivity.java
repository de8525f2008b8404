/*
 * Checks connectivity in two steps. networkConnected asks the system ConnectivityManager whether
 * an active network exists. isConnected then confirms reachability by resolving a fixed host name
 * on a background AsyncTask. PhotosFragment calls them in that order.
 */
package com.belbevik.pahaa.theshark;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public class InternetConnectivity {

    Context context;

    public InternetConnectivity(Context context){
        this.context = context;

    }

    public boolean networkConnected(){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and missing active network info both count as offline; this step does not
        // test whether the network actually reaches anything.
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Blocks the calling thread until NetTask's DNS lookup finishes, for 3 seconds at most. Any
     * exception, including a timeout or an interrupted wait, gives false.
     */
    public boolean isConnected() {
        boolean status = false;
        try {
            // Any resolved address counts as online; the address string itself is not used.
            String host = new NetTask().execute("www.google.com").get(3, TimeUnit.SECONDS);
            if (host!= null) {
                status = true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return status;
    }

    public class NetTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                InetAddress ip;
                // Resolving a name needs network I/O, so it runs in doInBackground. An unknown
                // host returns null instead of throwing, and isConnected reads that as offline.
                ip = InetAddress.getByName(params[0]);
                if (ip != null) {
                    return ip.getHostAddress();
                }
            }catch (UnknownHostException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
