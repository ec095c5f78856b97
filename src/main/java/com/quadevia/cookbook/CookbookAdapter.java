/*
 * Binds CookbookDto entries to rows inflated from the cookbook_item layout. Recycled rows are
 * reused through a ViewHolder stored in each row's tag. The phase area is hidden for entries
 * without phase text, and pictures are handed to the base class's loadImage.
 */
package com.quadevia.cookbook;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetra.HunterCommon.Widget.adapter.BaseListAdapter;

import java.util.List;

import th.ellazo.p.dto.CookbookDto;

import quadevia.com.R;

public class CookbookAdapter extends BaseListAdapter<CookbookDto>
{
	/**
	 * Holds the four child views, found once when the row is inflated, so later binds can skip
	 * findViewById.
	 */
	public class ViewHolder
	{
		public ImageView picture;
		public TextView titleText;
		public TextView phaseText;
		public View phaseLayout;
	}

	public CookbookAdapter(Context context, List<CookbookDto> data)
	{
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CookbookDto data = getItem(position);
		ViewHolder viewHolder = null;
		if(convertView != null)
		{
			// A recycled row already carries the ViewHolder that was attached at inflation below.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		else
		{
			convertView = inflater.inflate(R.layout.cookbook_item, null);
			viewHolder = new ViewHolder();
			viewHolder.phaseLayout = convertView.findViewById(R.id.phase_layout);
			viewHolder.phaseText = (TextView) convertView.findViewById(R.id.phase);
			viewHolder.picture = (ImageView) convertView.findViewById(R.id.pic);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		}
		if(data != null)
		{
			// Both null and an empty phase hide the layout. A recycled row must be set back to
			// VISIBLE in the else branch, because an earlier entry may have hidden it.
			if(TextUtils.isEmpty(data.phase))
			{
				viewHolder.phaseLayout.setVisibility(View.GONE);
			}
			else
			{
				viewHolder.phaseLayout.setVisibility(View.VISIBLE);
				viewHolder.phaseText.setText(data.phase);
			}
			loadImage(viewHolder.picture, data.picUrl, null);
			viewHolder.titleText.setText(data.title);
		}

		return convertView;
	}

	@Override
	protected String getSectionTitle(int position)
	{
		return null;
	}
}
