/*
 * Page-selection callback for a PhotoActivity pager; it keeps a reference to the activity but does
 * nothing when a page is selected.
 */
package com.quadevia.cookbook;

import General.View.Photo.BasePagerAdapter;

class PhotoPageListener implements BasePagerAdapter.OnPageSelectedListener
{

	final PhotoActivity activity;

	PhotoPageListener(PhotoActivity photoactivity)
	{
		activity = photoactivity;
	}

	@Override
	public void onPageSelected(int i)
	{
	}
}
