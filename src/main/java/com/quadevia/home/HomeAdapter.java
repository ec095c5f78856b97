package com.quadevia.home;

import General.View.AD.AutoGallery;
import General.View.AD.AutoGalleryAdapter;
import General.View.SeekBarView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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

/**
 * List adapter for the home screen. Each HomeItem's type is an index into layoutIds, and that
 * index picks the layout inflated for the item.
 */
public class HomeAdapter extends BaseAdapter {
    private List<HomeItem> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Filled by addLayoutId. Order matters, because an item's type is used as a position in this
     * list.
     */
    private ArrayList<Integer> layoutIds = new ArrayList();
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
     * The position this id gets becomes the type value that items must carry. ListView reads
     * getViewTypeCount when the adapter is set, so register every layout before that.
     */
    public void addLayoutId(int i) {
        this.layoutIds.add(Integer.valueOf(i));
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Must be within 0..getViewTypeCount()-1, since getView uses it directly to index layoutIds.
     */
    public int getItemViewType(int i) {
        return this.items.get(i).type;
    }

    public int getViewTypeCount() {
        // Reports at least one type even with no layouts registered, because ListView rejects a
        // count below one.
        return this.layoutIds.size() == 0 ? 1 : this.layoutIds.size();
    }

    public Object getItem(int i) {
        return getItemAt(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public HomeItem getItemAt(int i) {
        return this.items.get(i);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        ViewHolder viewHolder2;
        int itemViewType = getItemViewType(i);
        // The home_top row is built only when nothing is recycled. Its gallery, seek bar, listener
        // and adapter are set once here and never rebound.
        if (view == null && ((Integer) this.layoutIds.get(itemViewType)).intValue() == R.layout.home_top) {
            Log.v("asdasd", "11111");
            HomeItem item = getItemAt(i);
            view = this.inflater.inflate(R.layout.home_top, null);
            viewHolder = new ViewHolder();
            viewHolder.gallery = (AutoGallery) view.findViewById(R.id.Gallery);
            viewHolder.seekBar = (SeekBarView) view.findViewById(R.id.seekbar);
            viewHolder.gallery.setSeekBar(viewHolder.seekBar);
            // The gallery listener and image list are both stored under R.id.Gallery. The list
            // must be present, because its size sets the seek bar count.
            viewHolder.gallery.setOnItemClickListener((AdapterView.OnItemClickListener) item.clickListeners.get(Integer.valueOf(R.id.Gallery)));
            ArrayList arrayList = (ArrayList) item.values.get(Integer.valueOf(R.id.Gallery));
            viewHolder.seekBar.setCount(arrayList.size());
            // This cast requires the context to be an Activity.
            AutoGalleryAdapter galleryAdapter = new AutoGalleryAdapter((Activity) this.context, viewHolder.gallery, arrayList);
            viewHolder.gallery.setAdapter(galleryAdapter);
            galleryAdapter.notifyDataSetChanged();
            view.setTag(viewHolder);
        } else if (view != null && ((Integer) this.layoutIds.get(itemViewType)).intValue() == R.layout.home_top) {
            Log.v("asdasd", "" + i);
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Child views are collected once per inflated view, and this first item's keys decide
            // which children are bound. Items that share a layout should therefore use the same
            // keys.
            if (view == null) {
                viewHolder2 = new ViewHolder();
                HomeItem itemAt = getItemAt(i);
                view = this.inflater.inflate(((Integer) this.layoutIds.get(itemViewType)).intValue(), null);
                // collect the child views that have a value to bind
                for (Integer intValue2 : itemAt.values.keySet()) {
                    int intValue3 = intValue2.intValue();
                    View childView = view.findViewById(intValue3);
                    if (childView != null) {
                        viewHolder2.viewsToBind.add(childView);
                        viewHolder2.viewIdsToBind.add(Integer.valueOf(intValue3));
                    }
                }
                // collect the child views that have a click listener
                if (itemAt.clickListeners != null) {
                    for (Integer intValue22 : itemAt.clickListeners.keySet()) {
                        int intValue = intValue22.intValue();
                        View childView = view.findViewById(intValue);
                        if (childView != null) {
                            viewHolder2.clickViews.add(childView);
                            viewHolder2.clickIds.add(Integer.valueOf(intValue));
                        }
                    }
                }
                view.setTag(viewHolder2);
            } else {
                viewHolder2 = (ViewHolder) view.getTag();
            }
            // Runs for both new and recycled views, so each item's values replace the previous
            // item's.
            viewHolder2.bindData((HomeItem) this.items.get(i));
        }
        return view;
    }

    /**
     * Holds parallel lists: viewsToBind[k] belongs to viewIdsToBind[k], and clickViews[k] belongs
     * to clickIds[k]. Each pair must stay in step.
     */
    public class ViewHolder {
        private SeekBarView seekBar;
        private AutoGallery gallery;
        ArrayList<Object> viewsToBind = new ArrayList();
        ArrayList<Integer> viewIdsToBind = new ArrayList();
        ArrayList<Object> clickViews = new ArrayList();
        ArrayList<Integer> clickIds = new ArrayList();

        /**
         * Always returns false.
         */
        public boolean bindData(HomeItem homeItem) {
            int i = 0;
            if (homeItem.clickListeners != null) {
                int i2 = 0;
                for (Object next : this.clickViews) {
                    int intValue = ((Integer) this.clickIds.get(i2)).intValue();
                    Object obj = homeItem.clickListeners.get(Integer.valueOf(intValue));
                    // Only a view whose class is exactly MyGridView gets an item click listener.
                    // Every other view gets a View.OnClickListener, so the stored listener must
                    // match that type for the cast to succeed.
                    if (next.getClass().equals(MyGridView.class)) {
                        ((MyGridView) next).setOnItemClickListener((AdapterView.OnItemClickListener) obj);
                    } else {
                        ((View) next).setOnClickListener((View.OnClickListener) obj);
                    }
                    i2++;
                }
            }
            // i walks viewIdsToBind in step with viewsToBind. A grid value must be a BaseAdapter,
            // and the grid view must be a MyGridView.
            for (Object next2 : this.viewsToBind) {
                int intValue2 = ((Integer) this.viewIdsToBind.get(i)).intValue();
                Object obj2 = homeItem.values.get(Integer.valueOf(intValue2));
                // TextView subclasses such as Button also take this branch.
                if (next2.getClass().equals(TextView.class) || TextView.class.isAssignableFrom(next2.getClass())) {
                    // a String is shown as text, an Integer is taken as the visibility
                    if (obj2 != null && obj2.getClass().equals(String.class)) {
                        ((TextView) next2).setText(obj2.toString());
                        ((TextView) next2).setVisibility(0);
                    } else if (obj2 != null && obj2.getClass().equals(Integer.class)) {
                        ((TextView) next2).setVisibility(Integer.valueOf(obj2.toString()).intValue());
                    } else {
                        ((TextView) next2).setVisibility(8);
                    }
                } else if (next2.getClass().equals(ImageView.class) || ImageView.class.isAssignableFrom(next2.getClass())) {
                    // An image value must be non-null. An Integer is a drawable resource, a Bitmap
                    // is set directly, and a String is loaded through the context, which must then
                    // be a ServerRequestActivity.
                    if (obj2.getClass().equals(Integer.class)) {
                        ((ImageView) next2).setImageResource(((Integer) obj2).intValue());
                    }
                    if (obj2.getClass().equals(Bitmap.class)) {
                        ((ImageView) next2).setImageBitmap((Bitmap) obj2);
                    }
                    if (obj2.getClass().equals(String.class)) {
                        ((ServerRequestActivity) HomeAdapter.this.context).bindImage((ImageView) next2, obj2.toString());
                    }
                } else if (next2.getClass().equals(GridView.class) || GridView.class.isAssignableFrom(next2.getClass())) {
                    ((MyGridView) next2).setAdapter((BaseAdapter) obj2);
                    ((MyGridView) next2).setSelector(new ColorDrawable(0));
                }
                i++;
            }
            return false;
        }
    }
}
