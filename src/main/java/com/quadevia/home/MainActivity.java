/*
 * Home screen that loads four server lists in one background request and turns them into one
 * ListView of mixed rows. requestRefreshData queues type 0 while homeLayouts is null. onRequest
 * stores the four results, in a fixed order, in a list on the request, and onRequestEnd unpacks
 * them by index before calling buildItems. buildItems adds a banner gallery row, then rows for
 * each home module, then a closing style-5 row, and finally calls autoLogin. Each row's type
 * selects one of the layouts registered on the HomeAdapter.
 */
package com.quadevia.home;

import General.View.AD.AdItem;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Server.ServerRequestActivity;
import com.melvetra.HunterCommon.Server.ServerRequestItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import th.ellazo.p.dto.HomeLayoutDto;

import quadevia.com.R;

public class MainActivity extends ServerRequestActivity
{
	ListView listView;
	List<HomeLayoutDto> homeLayouts;
	List<HomeLayoutDto> listLayouts;
	List<HomeLayoutDto> activityLayouts;
	List<HomeLayoutDto> adLayouts;
	/**
	 * Shared with the HomeAdapter by reference, so rows appended after setAdapter appear once
	 * notifyDataSetChanged runs.
	 */
	List<HomeItem> items;
	/**
	 * Ad links kept at the same index as their AdItem in banners, so GridItemClickListener can
	 * find the URL for a clicked gallery position.
	 */
	List<String> links;
    public ArrayList<AdItem> banners = new ArrayList<AdItem>();
	/**
	 * Request type queued by requestRefreshData; 0 matches the case handled in onRequest and
	 * onRequestEnd.
	 */
	private final int defaultType;

	public MainActivity()
	{
		defaultType = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        items = new ArrayList<HomeItem>();
        links = new ArrayList<String>();
		// Hides the title bar and goes fullscreen. requestWindowFeature must run before
		// setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.zhiwei_home);
		
		TextView titleView = ((TextView) findViewById(R.id.title));
		titleView.setText(R.string.home);
		listView = (ListView) findViewById(R.id.main_list);
	}	

	@Override
	public void onClick(DialogInterface dialogInterface, int i, boolean flag, int j)
	{
	}

	@Override
	public void onError(String s)
	{
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void requestRefreshData()
	{
		// homeLayouts is set only when a type-0 request ends with a non-null result, so after that
		// no new request is queued.
		if(homeLayouts == null)
		{
			putNewRequest(defaultType, 0);
		}
	}

	@Override
	public void requestRefreshUI()
	{
		
	}

	@Override
	protected boolean onRequest(ServerRequestItem item)
	{		
		switch(item.type)
		{
			case 0:
			{
				List<Object> layouts = new ArrayList<Object>();
				// The order of these four adds is the contract with onRequestEnd: index 0 is home
				// layouts, 1 is list layouts, 2 is activity layouts and 3 is ads.
				layouts.add(HunterServer.getHomeLayoutWs().get());
				layouts.add(HunterServer.getHomeLayoutWs().list());
				layouts.add(HunterServer.getHomeLayoutWs().activity());
				layouts.add(HunterServer.getHomeLayoutWs().ad("index.top.global"));
				item.ext = layouts;
			}
			break;
			
			default:break;
		}
		
		return true;
	}

	@Override
	protected boolean onRequestEnd(ServerRequestItem item, Exception exception)
	{
		super.onRequestEnd(item, exception);
		switch(item.type)
		{
			case 0:
			{
				List<Object> layouts = (List<Object>) item.ext;
				// A null ext leaves all four fields unset, so homeLayouts stays null and the next
				// requestRefreshData queues the request again.
				if(layouts != null)
				{
					homeLayouts = (List<HomeLayoutDto>) layouts.get(0);
					listLayouts = (List<HomeLayoutDto>) layouts.get(1);
					activityLayouts = (List<HomeLayoutDto>) layouts.get(2);
					adLayouts = (List<HomeLayoutDto>) layouts.get(3);
					buildItems();
				}
			}
			break;
						
			default:break;
		}

		return true;
	}
	
    private void buildItems() 
    {
        // Registration order defines the row types: 0 title, 1 style2, 2 style3, 3 style4, 4
        // style5 and 5 home_top. Each create*Item below passes the matching number, for example
        // the gallery row uses 5.
        HomeAdapter adapter = new HomeAdapter(MainActivity.this, items);
        adapter.addLayoutId(R.layout.home_listview_item_top);
        adapter.addLayoutId(R.layout.home_listview_item_style2);
        adapter.addLayoutId(R.layout.home_listview_item_style3);
        adapter.addLayoutId(R.layout.home_listview_item_style4);
        adapter.addLayoutId(R.layout.home_listview_item_style5);
        adapter.addLayoutId(R.layout.home_top);
        listView.setAdapter(adapter);

        // Each ad adds one AdItem and one link together, keeping banners and links aligned by
        // index. All four server lists must be non-null here, or the loops throw.
        for(HomeLayoutDto adLayout : adLayouts)
    	{
    		AdItem adItem = new AdItem();
    		adItem.imageUrl = adLayout.picUrl;
    		banners.add(adItem);
    		links.add(adLayout.link);
    	}
		// The gallery row is always the first row.
		items.add(this.createGalleryItem(new GridItemClickListener(this), banners));
        
        for(HomeLayoutDto layout : homeLayouts)
        {
            // Modules other than activity, judge and banner add no rows. module must be non-null
            // for toString to succeed.
            if(layout.module.toString().equals("activity")) 
            {
                if (!TextUtils.isEmpty(layout.title))
                	addTitleItem(layout);

                // Each activity module adds the whole activityLayouts list, so two such modules
                // produce two copies. Entries whose sourceType is neither Activity nor Vote are
                // skipped.
                for (HomeLayoutDto activityLayout : activityLayouts) 
                {
                    if(activityLayout.sourceType.equals("Activity"))
                    {
                    	String activityUrl = activityLayout.link;
                    	// The count is empty and the title fills the description; tapping the
                    	// picture routes the entry's link.
                    	items.add(createStyle2Item("", activityLayout.picUrl, activityLayout.title, new ActivityClickListener(this, activityUrl)));
                    }
                    else if(activityLayout.sourceType.equals("Vote"))
                    {
                    	String voteId = activityLayout.sourceId;
                    	// Vote entries open VoteActivity with sourceId instead of routing a link.
                    	items.add(createStyle2Item("", activityLayout.picUrl, activityLayout.title, new VoteClickListener(this, voteId)));
                    }
                }

            } 
            else if(layout.module.toString().equals("judge")) 
            {
                if (!TextUtils.isEmpty(layout.title))
                	addTitleItem(layout);

                // Each judge module adds one style-3 picture row for every listLayouts entry.
                for (HomeLayoutDto itemLayout : listLayouts) 
                {
                	String link = itemLayout.link;
                    items.add(createStyle3Item(itemLayout.picUrl, new JudgeClickListener(this, link)));
                }
            }

            else if(layout.module.toString().equals("banner")) {
                if (!TextUtils.isEmpty(layout.title))
                	addTitleItem(layout);

                // A banner module adds a single picture row taken from the module layout itself.
                String url = layout.link;
                items.add(createStyle3Item(layout.picUrl, new BannerClickListener(this, url)));
            } 
        }
        
        // The style-5 row is always last and has no click listeners.
        items.add(this.createStyle5Item());
        adapter.notifyDataSetChanged();
        autoLogin();
    }
    
    /**
     * Unlike createTitleItem, these title rows carry the moreTitle text and a listener on the more
     * view that routes moreLink.
     */
    private void addTitleItem(HomeLayoutDto layout)
    {
    	String moreUrl = layout.moreLink;
         items.add(createMoreItem(layout.title, layout.moreTitle, new OpenUrlClickListener(this, moreUrl)));
    }

    /**
     * Both the listener and the AdItem list are keyed by the Gallery view id; the listener is an
     * item-click listener, not a view click listener.
     */
    private HomeItem createGalleryItem(AdapterView.OnItemClickListener listener, ArrayList<AdItem> adItems) 
    {
        HashMap<Integer, AdapterView.OnItemClickListener> listeners = new HashMap<Integer, AdapterView.OnItemClickListener>();
        listeners.put(R.id.Gallery, listener);
        return new HomeItem(5, buildGalleryData(adItems), listeners);
    }
    
    /**
     * Stores View.GONE under the more id instead of text.
     */
    private HomeItem createTitleItem(String s) 
    {
        return new HomeItem(0, buildTitleData(s));
    }
    
    /**
     * Uses the same type 0 layout as a plain title row but fills the more view with text and makes
     * it tappable.
     */
    private HomeItem createMoreItem(String title, String more,View.OnClickListener listener) 
    {
        HashMap<Integer, View.OnClickListener> listeners = new HashMap<Integer, View.OnClickListener>();
        listeners.put(R.id.home_listview_item_more, listener);
        return new HomeItem(0, buildTitleMoreData(title, more), listeners);
    }
    
    /**
     * The Res, Bitmap and String variants differ only in the image value stored: a boxed drawable
     * id, a Bitmap or a URL String. All use type 1 and key the listener to the picture id.
     */
    private HomeItem createStyle2ResItem(String count, int img, String description, View.OnClickListener listener) 
    {
        HashMap<Integer, View.OnClickListener> listeners = new HashMap<Integer, View.OnClickListener>();
        listeners.put(R.id.home_listview_item_stl2_img, listener);
        return new HomeItem(1, buildStyle2ResData(count, img, description), listeners);
    }
    
    private HomeItem createStyle2BitmapItem(String count, Bitmap img, String description, View.OnClickListener listener) 
    {
        HashMap<Integer, View.OnClickListener> listeners = new HashMap<Integer, View.OnClickListener>();
        listeners.put(R.id.home_listview_item_stl2_img, listener);
        return new HomeItem(1, buildStyle2BitmapData(count, img, description), listeners);
    }
    
    private HomeItem createStyle2Item(String count, String img, String description, View.OnClickListener listener) 
    {
        HashMap<Integer, View.OnClickListener> listeners = new HashMap<Integer, View.OnClickListener>();
        listeners.put(R.id.home_listview_item_stl2_img, listener);
        return new HomeItem(1, buildStyle2Data(count, img, description), listeners);
    }
    
    /**
     * Same pattern as the style-2 variants, for type 2 rows keyed by the style-3 picture id.
     */
    private HomeItem createStyle3BitmapItem(Bitmap img, View.OnClickListener listener) 
    {
        HashMap<Integer, View.OnClickListener> listeners = new HashMap<Integer, View.OnClickListener>();
        listeners.put(R.id.home_listview_item_stl3_img, listener);
        return new HomeItem(2, buildStyle3BitmapData(img), listeners);
    }
    
    private HomeItem createStyle3ResItem(int img, View.OnClickListener listener) 
    {
        HashMap<Integer, View.OnClickListener> listeners = new HashMap<Integer, View.OnClickListener>();
        listeners.put(R.id.home_listview_item_stl3_img, listener);
        return new HomeItem(2, buildStyle3ResData(img), listeners);
    }
    
    private HomeItem createStyle3Item(String img, View.OnClickListener listener) 
    {
        HashMap<Integer, View.OnClickListener> listeners = new HashMap<Integer, View.OnClickListener>();
        listeners.put(R.id.home_listview_item_stl3_img, listener);
        return new HomeItem(2, buildStyle3Data(img), listeners);
    }
    
    private HomeItem createStyle5Item() 
    {
        // An empty map rather than null, so the item reports click listeners but binds none.
        HashMap<Integer, View.OnClickListener> listeners = new HashMap<Integer, View.OnClickListener>();
        return new HomeItem(4, buildStyle5Data(), listeners);
    }
    
    /**
     * Type 3 row whose grid view gets an item-click listener and a GalleryAdapter as its value.
     */
    private HomeItem createGridItem(List<String> objList,AdapterView.OnItemClickListener listener) 
    {
        HashMap<Integer, AdapterView.OnItemClickListener> listeners = new HashMap<Integer, AdapterView.OnItemClickListener>();
        listeners.put(R.id.home_listview_item_stl4_gridview, listener);
        return new HomeItem(3, buildGridData(objList), listeners);
    }    
    
    /**
     * The map holds the list object passed in, which here is the banners field itself.
     */
    private HashMap<Integer, Object> buildGalleryData(ArrayList<AdItem> adItems) 
    {
        HashMap<Integer, Object> data = new HashMap<Integer, Object>();
        data.put(R.id.Gallery, adItems);
        return data;
    }
    
    private HashMap<Integer, Object> buildTitleMoreData(String title, String more) 
    {
        HashMap<Integer, Object> data = new HashMap<Integer, Object>();
        data.put(R.id.home_listview_item_title, title);
        data.put(R.id.home_listview_item_more, more);
        return data;
    }
    

    private HashMap<Integer, Object> buildTitleData(String s) 
    {
        HashMap<Integer, Object> data = new HashMap<Integer, Object>();
        data.put(R.id.home_listview_item_title, s);
        data.put(R.id.home_listview_item_more, View.GONE);
        return data;
    }
    
    /**
     * The int drawable id is boxed to an Integer when stored in the map.
     */
    private HashMap<Integer, Object> buildStyle2ResData(String count, int img, String description) 
    {
        HashMap<Integer, Object> data = new HashMap<Integer, Object>();
        data.put(R.id.home_listview_item_stl2_count, count);
        data.put(R.id.home_listview_item_stl2_img, img);
        data.put(R.id.home_listview_item_stl2_description, description);
        return data;
    }
    
    private HashMap<Integer, Object> buildStyle2BitmapData(String count, Bitmap img, String description)
    {
        HashMap<Integer, Object> data = new HashMap<Integer, Object>();
        data.put(R.id.home_listview_item_stl2_count, count);
        data.put(R.id.home_listview_item_stl2_img, img);
        data.put(R.id.home_listview_item_stl2_description, description);
        return data;
    }
   
    private HashMap<Integer, Object> buildStyle2Data(String count, String img, String description) 
    {
        HashMap<Integer, Object> data = new HashMap<Integer, Object>();
        data.put(R.id.home_listview_item_stl2_count, count);
        data.put(R.id.home_listview_item_stl2_img, img);
        data.put(R.id.home_listview_item_stl2_description, description);
        return data;
    }
       
    private HashMap<Integer, Object> buildStyle3ResData(int img) 
    {
        HashMap<Integer, Object> data = new HashMap<Integer, Object>();
        data.put(R.id.home_listview_item_stl3_img, img);
        return data;
    }
    
    private HashMap<Integer, Object> buildStyle3BitmapData(Bitmap img) 
    {
        HashMap<Integer, Object> data = new HashMap<Integer, Object>();
        data.put(R.id.home_listview_item_stl3_img, img);
        return data;
    }
   
    private HashMap<Integer, Object> buildStyle3Data(String img) 
    {
        HashMap<Integer, Object> data = new HashMap<Integer, Object>();
        data.put(R.id.home_listview_item_stl3_img, img);
        return data;
    }    
    
    private HashMap<Integer, Object> buildGridData(List<String> objList) 
    {
        HashMap<Integer, Object> data = new HashMap<Integer, Object>();
        // Built on this activity, so its images load through this activity's bindImage.
        GalleryAdapter galleryAdapter = new GalleryAdapter(this, objList);
        data.put(R.id.home_listview_item_stl4_gridview, galleryAdapter);
        return data;
    }
    
    private HashMap<Integer, Object> buildStyle5Data() 
    {
        HashMap<Integer, Object> data = new HashMap<Integer, Object>();
        // The style-5 picture id maps to an empty String.
        data.put(R.id.home_listview_item_stl5_img, "");
        return data;
    }        
}
