/*
 * Full-screen activity that pages through the image links passed in the intent, starting at the
 * tapped index. It stores the list in the static imgUrls, which SelectedImageAdapter reads
 * directly. So imgUrls must be set before the adapter is attached to the pager.
 */
package com.belbevik.pahaa.theshark.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.belbevik.pahaa.theshark.R;
import com.belbevik.pahaa.theshark.SelectedImageAdapter;

import java.util.ArrayList;

public class SelectedImageView extends Activity {

    SelectedImageAdapter imageAdapter;
    int position;
    ViewPager mViewPager;
    public static ArrayList<String> imgUrls ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.selected_image_fragment);
        mViewPager = (ViewPager)findViewById(R.id.imagesViewPager);
        Intent intent = getIntent();
        position = intent.getExtras().getInt("id");

        imgUrls= intent.getStringArrayListExtra("imglist");

        imageAdapter = new SelectedImageAdapter(SelectedImageView.this);
        mViewPager.setAdapter(imageAdapter);
        // The position comes from the "id" extra that PhotosFragment set from the tapped grid
        // cell.
        mViewPager.setCurrentItem(position);
    }

}
