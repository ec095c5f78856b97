/*
 * Full-screen pager over a list of picture URLs. The static starters pack the URL list, a start
 * position and a style resource into an intent; onCreate reads them back with the same keys,
 * builds a UrlPagerAdapter, jumps to the position and sizes the page indicator to the list.
 */
package com.quadevia.cookbook;

import General.View.Photo.GalleryViewPager;
import General.View.Photo.UrlPagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.ArrayList;
import java.util.List;

import quadevia.com.R;

/**
 * @des Activity for viewing photo
 */
public class PhotoActivity extends Activity implements LoaderManager.LoaderCallbacks<List<String>> {

    private GalleryViewPager galleryPager;
    private ArrayList<String> pictureUrls = new ArrayList<String>();
    private int position;
    private int styleId;

    /**
     * Key used to identify the start position passed as an intent extra.
     */
    private static final String KEY_POSITION = "key_position";

    /**
     * Key for the style resource id that is handed to the page indicator.
     */
    private static final String KEY_STYLE_ID = "key_styleid";

    /**
     * Key for the ArrayList of picture URLs.
     */
    private static final String KEY_DATA = "key_data";

    public PhotoActivity() {
    }

    /**
     * All three starters end in startPhotoWithStyle; the first two fill in position 0 and the
     * DivPhotoView style.
     */
    public static void startPhoto(Context context, ArrayList<String> dataSet) {
        startPhotoWithStyle(context, dataSet, 0, R.style.DivPhotoView);
    }

    public static void startPhotoAt(Context context, ArrayList<String> dataSet, int position) {
        startPhotoWithStyle(context, dataSet, position, R.style.DivPhotoView);
    }

    public static void startPhotoWithStyle(Context context, ArrayList<String> dataSet, int position, int style) {
        Intent intent = new Intent();
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_STYLE_ID, style);
        intent.putStringArrayListExtra(KEY_DATA, dataSet);
        intent.setClass(context, PhotoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_photo);

        // The defaults match the starters: position 0 and DivPhotoView when an extra is absent.
        pictureUrls = getIntent().getStringArrayListExtra(KEY_DATA);
        position = getIntent().getIntExtra(KEY_POSITION, 0);
        styleId = getIntent().getIntExtra(KEY_STYLE_ID, R.style.DivPhotoView);

        UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, pictureUrls);
        pagerAdapter.setOnItemChangeListener(new PhotoPageListener(this));
        galleryPager = (GalleryViewPager) findViewById(R.id.viewer);
        // Keeps one page on each side of the current one alive.
        galleryPager.setOffscreenPageLimit(1);
        galleryPager.setAdapter(pagerAdapter);
        // The adapter is set first so that setCurrentItem has pages to select.
        galleryPager.setCurrentItem(position);
        // The indicator is given the URL count and the style id passed in the intent.
        galleryPager.initIndicator(this, pictureUrls.size(), styleId);
    }

    @Override
    public Loader<List<String>> onCreateLoader(int arg0, Bundle arg1) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<List<String>> arg0, List<String> dataSet) {
        applyLoadedPictures(arg0, dataSet);
    }

    @Override
    public void onLoaderReset(Loader<List<String>> arg0) {
    }

    /**
     * apply pictures loaded into view
     */
    public void applyLoadedPictures(Loader<List<String>> arg0, List<String> dataSet) {

    }
}
