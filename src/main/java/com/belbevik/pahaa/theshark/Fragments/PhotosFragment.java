/*
 * Shows a grid of images whose links are the values stored at the root of a Firebase Realtime
 * Database, and opens a full-screen pager at the tapped image. onCreateView wires the views and
 * the database reference, then calls connectivity, which loads data only if both network checks
 * pass. getImagesData registers a value listener, and each snapshot rebuilds imageListURL and
 * replaces the grid adapter. A tap hands the current imageListURL and the tapped position to
 * SelectedImageView. onDestroyView removes the listener so that a recreated view does not stack a
 * second one.
 */
package com.belbevik.pahaa.theshark.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.belbevik.pahaa.theshark.GridViewAdapter.ImageAdapter;
import com.belbevik.pahaa.theshark.InternetConnectivity;
import com.belbevik.pahaa.theshark.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhotosFragment extends Fragment {

    GridView gridView;
    Context context;
    ArrayList<String> imageListURL;
    Activity activity;
    DatabaseReference mDatabase;
    Map<String,String> mapUrl = new HashMap<>();
    InternetConnectivity internetConnectivity ;
    private ProgressBar spinner;
    ValueEventListener valueEventListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.photos_fragment, container, false);
        // The application context is used for toasts, the adapter and the connectivity checks; the
        // activity itself is passed separately to ImageAdapter.
        context = getActivity().getApplicationContext();
        activity = getActivity();
        gridView = (GridView) v.findViewById(R.id.gridView);
        spinner = (ProgressBar) v.findViewById(R.id.progressBar1);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        internetConnectivity = new InternetConnectivity(context);

        // Must run after the views and mDatabase are assigned, because getImagesData uses
        // gridView, spinner and mDatabase.
        connectivity();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes imageListURL, so the pager opens on the same link that the
                // grid cell showed.
                Intent imageIntent = new Intent(context, SelectedImageView.class);
                imageIntent.putExtra("id", i);
                imageIntent.putStringArrayListExtra("imglist", imageListURL);
                startActivity(imageIntent);
            }
        });

        return v;
    }

    public void getImagesData(){
        try
        {
            // The grid stays hidden and the spinner shown until the first snapshot arrives;
            // setAdapter reverses both.
            gridView.setVisibility(View.GONE);
            spinner.setVisibility(View.VISIBLE);

            // The listener stays registered until the view is destroyed, so every change under the
            // root rebuilds the list and sets a fresh adapter.
            valueEventListener = mDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Set the dataSnapShot to our HashMap
                    mapUrl = (HashMap) dataSnapshot.getValue();
                    if (mapUrl == null) mapUrl = new HashMap<>();

                    // The map values are the image links
                    imageListURL = new ArrayList<>(mapUrl.values());

                    setAdapter();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On a cancelled read the grid stays hidden; only the spinner is removed and
                    // the error message shown.
                    spinner.setVisibility(View.GONE);
                    Toast.makeText(context, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }



    private void setAdapter(){
        gridView.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.GONE);
        // A new adapter is built over the list from the latest snapshot, so the grid reflects each
        // update.
        gridView.setAdapter(new ImageAdapter(context, imageListURL, activity));
    }

    public void connectivity(){
        // First checks for an active network, then checks with a name lookup; each failure shows
        // its own toast and skips loading.
        if(internetConnectivity.networkConnected()){
            if(internetConnectivity.isConnected()){
                getImagesData();
            }else{
                Toast.makeText(context,R.string.no_internet_connection,Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(context,R.string.wifi_not_connected,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view registers its own listener in onCreateView.
        if (valueEventListener != null) {
            mDatabase.removeEventListener(valueEventListener);
        }
    }
}
