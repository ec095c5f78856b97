/*
 * Builds and handles one page of the share grid. setupGrid is run after construction: it finds the
 * grid view in the page root, applies the column count and spacing from the pager's GridStyle, and
 * attaches a GridAdapter that is built once for this page's items. A tap first dismisses the share
 * UI through the pager's listener, then creates the item's target class as a SharePage, hands it
 * the activity and config, and calls share. That SharePage is kept so forwardActivityResult can
 * pass later activity results to it.
 */
package General.Share.grid;

import General.Share.GridStyle;
import General.Share.ShareConfig;
import General.Share.SharePage;
import General.util.Logger;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import java.util.ArrayList;

public class GridPage implements OnItemClickListener {
	private View root;
	private ArrayList<GridItem> items = new ArrayList<GridItem>();
	private GridView gridView;
	private GridAdapter adapter;
	private GridPager pager;
	private SharePage page;
	
	public GridPage(GridPager pager, View root, ArrayList<GridItem> items) {
		this.pager = pager;
		this.root = root;
		this.items = items;
	}
	
	public int getGridHeight() {
		return gridView != null ? gridView.getHeight() : 0;
	}

	protected void setupGrid() {
		gridView = (GridView) root.findViewById(app.general.lib.R.id.share_grid);
		if (gridView != null) {
			ShareConfig config = pager.getConfig();
			GridStyle style = config.style;
			gridView.setNumColumns(style.columns);
			gridView.setHorizontalSpacing(style.horizontalSpacing);
			gridView.setVerticalSpacing(style.verticalSpacing);
			
			if (adapter == null)
				adapter = new GridAdapter(pager.getActivity(), items);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(this);

			adapter.notifyDataSetChanged();
		}
	}
	
	public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
		if (page != null)
			page.handleActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GridItem item = (GridItem) parent.getItemAtPosition(position);
		pager.getListener().onDismiss();
		Class cls = item.targetClass;
		try {
			if (cls != null) {
				// Needs a public no-argument constructor and a SharePage type; any failure lands
				// in the catch and shows the share_failed toast.
				page = (SharePage) cls.newInstance();
				page.setActivity(pager.getActivity());
				page.setConfig(pager.getConfig());
				page.share();
			} else {
				Logger.showToast(pager.getActivity(),
						app.general.lib.R.string.share_failed);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.showToast(pager.getActivity(),
					app.general.lib.R.string.share_failed);
		}
	}
}
