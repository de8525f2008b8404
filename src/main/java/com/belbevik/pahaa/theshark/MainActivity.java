/*
 * Starts the app by placing a PhotosFragment over the whole window content on first creation, so
 * the fragment rather than the activity does the gallery's work.
 */
package com.belbevik.pahaa.theshark;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.belbevik.pahaa.theshark.Fragments.PhotosFragment;

/**
 * Launcher: hosts PhotosFragment in the window's content.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            // android.R.id.content is also the id GalleryTest uses to find this fragment again.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PhotosFragment()).commit();
        }
    }
}
