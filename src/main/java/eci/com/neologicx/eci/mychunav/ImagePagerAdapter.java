/*
 * Feeds a ViewPager with one padded ImageView per list entry, loading each page's picture
 * asynchronously through the shared Universal Image Loader instance. The constructor initializes
 * that loader and builds one set of display options, which every page uses. instantiateItem
 * creates the view, starts its load and adds it at index 0 of the pager, and destroyItem removes
 * it again. The object handed to the pager for a page is the ImageView itself, which is why
 * isViewFromObject compares by identity and destroyItem can cast it straight back.
 */
package eci.com.neologicx.eci.mychunav;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.WhatNewImageDetail;

import java.util.ArrayList;

/**
 * Pages the what's-new images of the voter dashboards, one ImageView per image.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<WhatNewImageDetail> pagerList;
    private Context context;
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;

    public ImagePagerAdapter(ArrayList<WhatNewImageDetail> pagerItemList, Context context) {
        this.pagerList = pagerItemList;
        this.context = context;
        // The shared loader keeps its first configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Loading, empty-URI and failure states all show the same placeholder drawable. Images are
        // decoded with power-of-two downsampling, cached in memory and on disk, and rotated by
        // their EXIF orientation.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo)
                .showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }

    @Override
    public int getCount() {
        // The count is read from the list given to the constructor, which is held by reference
        // rather than copied.
        return pagerList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setPadding(10, 10, 10, 10);
        // The requested size is a square as wide as the screen, e.g. 1080x1080 on a screen 1080
        // pixels wide.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The URL is trimmed first, then every tilde is replaced by the media host prefix, which
        // turns a relative path from the server into an absolute URL.
        String url = pagerList.get(position).getImageUrl().trim().replace("~", "http://media.example");
        // No view is passed to the loader, so the placeholder is set here while loading and on failure.
        imageLoader.loadImage(url, new ImageSize(width, width), options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                imageView.setImageResource(R.drawable.empty_photo);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                imageView.setImageResource(R.drawable.empty_photo);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageView.setImageBitmap(loadedImage);
            }
        });
        ((ViewPager) container).addView(imageView, 0);
        // The returned view becomes this page's key, which the pager later passes back to
        // destroyItem and isViewFromObject.
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
