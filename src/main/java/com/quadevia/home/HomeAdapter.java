/*
 * Feeds a list widget from a list of HomeItem. Each item picks its layout by its type, which is an
 * index into the layout ids added through addLayoutId. A row whose layout is home_top becomes an
 * auto-scrolling gallery tied to a seek bar. Any other row is inflated from its layout, and the
 * child views whose ids are keys in the item's values and clickListeners maps are cached in a
 * ViewHolder kept as the view's tag. bindData then pushes the current item's values and listeners
 * onto those cached views. The host widget reads getViewTypeCount when the adapter is set, so
 * layout ids should be added before then.
 */
package com.quadevia.home;

import General.View.AD.AutoGallery;
import General.View.AD.AutoGalleryAdapter;
import General.View.SeekBarView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.ServerRequestActivity;

import java.util.ArrayList;
import java.util.List;

import quadevia.com.R;

public class HomeAdapter extends BaseAdapter {
    private List<HomeItem> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The position of an id in this list is its view type, so each item's type must be a valid
     * index here or getView throws.
     */
    private ArrayList<Integer> layoutIds = new ArrayList<Integer>();
    private GestureDetector gestureDetector;

    public HomeAdapter(Context context, List<HomeItem> list) {
        this.items = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public HomeAdapter(Context context, List<HomeItem> list, GestureDetector gestureDetector) {
        this.items = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.gestureDetector = gestureDetector;
    }

    /**
     * Call order sets the type numbers: the first id added is type 0, the second type 1, and so
     * on.
     */
    public void addLayoutId(int layoutId) {
        this.layoutIds.add(layoutId);
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * The type comes straight from the item, so it must lie in 0 to getViewTypeCount() minus 1, as
     * the framework's view recycling requires.
     */
    public int getItemViewType(int i) {
        return this.items.get(i).type;
    }

    /**
     * An adapter with no layouts still reports one type; three addLayoutId calls give 3.
     */
    public int getViewTypeCount() {
        return this.layoutIds.size() == 0 ? 1 : this.layoutIds.size();
    }

    public Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * The id is just the position, so ids change when items are inserted or removed.
     */
    public long getItemId(int i) {
        return i;
    }

    public HomeItem getItemAt(int i) {
        return this.items.get(i);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        int itemViewType = getItemViewType(i);
        // The top branch is chosen by the layout id that this item's type resolves to, not by the
        // type number itself.
        if (view == null && this.layoutIds.get(itemViewType) == R.layout.home_top) {
            Log.v("asdasd", "11111");
            HomeItem item = getItemAt(i);
            view = this.inflater.inflate(R.layout.home_top, null);
            viewHolder = new ViewHolder();
            viewHolder.gallery = (AutoGallery) view.findViewById(R.id.Gallery);
            viewHolder.seekBar = (SeekBarView) view.findViewById(R.id.seekbar);
            viewHolder.gallery.setSeekBar(viewHolder.seekBar);
            // The gallery's listener and image list are both stored under the R.id.Gallery key.
            // The image count sets the seek bar count so both show the same number of pages. The
            // cast on the next lines requires the context to be an Activity.
            viewHolder.gallery.setOnItemClickListener((AdapterView.OnItemClickListener) item.clickListeners.get(R.id.Gallery));
            ArrayList images = (ArrayList) item.values.get(R.id.Gallery);
            viewHolder.seekBar.setCount(images.size());
            AutoGalleryAdapter galleryAdapter = new AutoGalleryAdapter((Activity) this.context, viewHolder.gallery, images);
            viewHolder.gallery.setAdapter(galleryAdapter);
            galleryAdapter.notifyDataSetChanged();
            view.setTag(viewHolder);
        } else if (view != null && this.layoutIds.get(itemViewType) == R.layout.home_top) {
            Log.v("asdasd", "" + i);
            viewHolder = (ViewHolder) view.getTag();
        } else {
            if (view == null) {
                viewHolder = new ViewHolder();
                HomeItem item = getItemAt(i);
                // Inflating with a null root means the layout's own root layout params are not
                // resolved against viewGroup.
                view = this.inflater.inflate(this.layoutIds.get(itemViewType), null);
                // collect the child views that have a value to bind
                for (int viewId : item.values.keySet()) {
                    // Ids missing from the inflated layout are skipped. Both lists grow together,
                    // so index k of one always matches index k of the other.
                    View childView = view.findViewById(viewId);
                    if (childView != null) {
                        viewHolder.viewsToBind.add(childView);
                        viewHolder.viewIdsToBind.add(viewId);
                    }
                }
                // collect the child views that have a click listener
                if (item.clickListeners != null) {
                    for (int viewId : item.clickListeners.keySet()) {
                        View childView = view.findViewById(viewId);
                        if (childView != null) {
                            viewHolder.clickViews.add(childView);
                            viewHolder.clickIds.add(viewId);
                        }
                    }
                }
                view.setTag(viewHolder);
            } else {
                // A recycled view carries the views found for the item it was first built with, so
                // items of one type should share the same key sets.
                viewHolder = (ViewHolder) view.getTag();
            }
            // Binding runs for both fresh and recycled non-top rows.
            viewHolder.bindData(this.items.get(i));
        }
        return view;
    }

    /**
     * Holds either the gallery and seek bar of a top row, or parallel lists of cached views and
     * their ids.
     */
    public class ViewHolder {
        private SeekBarView seekBar;
        private AutoGallery gallery;
        ArrayList<Object> viewsToBind = new ArrayList<Object>();
        ArrayList<Integer> viewIdsToBind = new ArrayList<Integer>();
        ArrayList<Object> clickViews = new ArrayList<Object>();
        ArrayList<Integer> clickIds = new ArrayList<Integer>();

        /**
         * Listeners are set first, then values; the return value is false in every case.
         */
        public boolean bindData(HomeItem homeItem) {
            int viewIndex = 0;
            if (homeItem.clickListeners != null) {
                int clickIndex = 0;
                for (Object clickView : this.clickViews) {
                    Object listener = homeItem.clickListeners.get(this.clickIds.get(clickIndex));
                    // Only an exact MyGridView gets an item click listener; every other view gets
                    // a View.OnClickListener, so the stored listener must implement the matching
                    // interface.
                    if (clickView.getClass().equals(MyGridView.class)) {
                        ((MyGridView) clickView).setOnItemClickListener((AdapterView.OnItemClickListener) listener);
                    } else {
                        ((View) clickView).setOnClickListener((View.OnClickListener) listener);
                    }
                    clickIndex++;
                }
            }
            // viewIndex walks viewIdsToBind in step with viewsToBind. A grid value must be a BaseAdapter,
            // and the grid view must be a MyGridView.
            for (Object boundView : this.viewsToBind) {
                Object value = homeItem.values.get(this.viewIdsToBind.get(viewIndex));
                // isAssignableFrom also routes TextView subclasses such as Button into this
                // branch.
                if (boundView.getClass().equals(TextView.class) || TextView.class.isAssignableFrom(boundView.getClass())) {
                    // a String is shown as text, an Integer is taken as the visibility
                    if (value != null && value.getClass().equals(String.class)) {
                        ((TextView) boundView).setText(value.toString());
                        ((TextView) boundView).setVisibility(View.VISIBLE);
                    } else if (value != null && value.getClass().equals(Integer.class)) {
                        ((TextView) boundView).setVisibility((Integer) value);
                    } else {
                        ((TextView) boundView).setVisibility(View.GONE);
                    }
                } else if (boundView.getClass().equals(ImageView.class) || ImageView.class.isAssignableFrom(boundView.getClass())) {
                    // Unlike the text branch there is no null check here, so every ImageView key
                    // needs a non-null value: an Integer is a drawable resource, a Bitmap is set
                    // directly.
                    if (value.getClass().equals(Integer.class)) {
                        ((ImageView) boundView).setImageResource((Integer) value);
                    }
                    if (value.getClass().equals(Bitmap.class)) {
                        ((ImageView) boundView).setImageBitmap((Bitmap) value);
                    }
                    // A String goes to the host's bindImage, which requires the context to be a
                    // ServerRequestActivity.
                    if (value.getClass().equals(String.class)) {
                        ((ServerRequestActivity) HomeAdapter.this.context).bindImage((ImageView) boundView, value.toString());
                    }
                } else if (boundView.getClass().equals(GridView.class) || GridView.class.isAssignableFrom(boundView.getClass())) {
                    ((MyGridView) boundView).setAdapter((BaseAdapter) value);
                    ((MyGridView) boundView).setSelector(new ColorDrawable(Color.TRANSPARENT));
                }
                // viewIndex advances for every view, including ones no branch matched, so it stays
                // aligned with viewIdsToBind.
                viewIndex++;
            }
            return false;
        }
    }
}
