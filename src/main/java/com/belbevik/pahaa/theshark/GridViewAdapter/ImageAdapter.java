/*
 * Grid adapter that creates one ImageView per link and has Picasso download, resize and
 * center-crop each image into it. Views are recycled through the convertView argument, and getItem
 * and getItemId return fixed placeholder values.
 */
package com.belbevik.pahaa.theshark.GridViewAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

    private ArrayList<String> imagesURL = new ArrayList<>();
    private Context context;
    private Activity activity;
    /**
     * These hold the Picasso target size. They are set only when a new view is created and are
     * reused for recycled views, since every new view sets the same pair for the running SDK.
     */
    int x,y;

    public ImageAdapter(Context cont, ArrayList<String> urls,Activity act){
        context = cont;
        imagesURL = urls;
        activity = act;
    }

    @Override
    public int getCount() {
        return imagesURL.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView ;
        if(view == null){
            imageView = new ImageView(context);

            // On Lollipop and later, cells are 300 by 280 pixels and images are resized to match.
            // Earlier versions resize images to 150 by 150 but keep the ImageView's default layout
            // params.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                 x =300;
                 y = 280;
                imageView.setLayoutParams(new ViewGroup.LayoutParams(x,y));
            }else{
                x= 150;
                y = 150;
            }
        }else{
            imageView = (ImageView) view;
        }
        Picasso.with(context).load(imagesURL.get(i)).
                resize(x,y).centerCrop().into(imageView);
        return imageView;
    }
}
