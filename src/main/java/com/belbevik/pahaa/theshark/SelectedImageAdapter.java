/*
 * Pager adapter that inflates one page per link in SelectedImageView.imgUrls and loads each image
 * with Picasso, with a placeholder drawable until it arrives. Because it reads the static list
 * directly, the count and pages follow whatever the activity last stored. Pages are LinearLayout
 * roots, which isViewFromObject and destroyItem depend on.
 */
package com.belbevik.pahaa.theshark;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.belbevik.pahaa.theshark.Fragments.SelectedImageView;

import java.util.ArrayList;

public class SelectedImageAdapter  extends PagerAdapter {
    private ArrayList<String> IMAGES = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    ImageView imageView;

    public SelectedImageAdapter(Context mContext) {
        context = mContext;
    }


    @Override
    public int getCount() {
        return SelectedImageView.imgUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast expects the imagepager_layout root to be a LinearLayout; any other root type
        // throws ClassCastException here and in destroyItem.
        return view == (LinearLayout) object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh copy of the whole list is made for each page created, and position indexes into
        // that copy.
        IMAGES = (ArrayList<String>) SelectedImageView.imgUrls.clone();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.imagepager_layout, container, false);

        imageView = (ImageView) view.findViewById(R.id.img);
        try {
            Picasso.with(context).load(IMAGES.get(position))
                    .placeholder(R.drawable.spinner_dots)
                    .into(imageView);
            // The page is added to the container only if starting the load throws no
            // IllegalArgumentException; otherwise the view is returned without being attached.
            container.addView(view);
        }catch ( IllegalArgumentException e){}
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout)object);
    }
}
