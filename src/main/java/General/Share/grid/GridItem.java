/*
 * Holds one share-grid entry: an icon resource, a title, an integer tag and the class opened on
 * tap; -1 marks an unset icon or tag.
 */
package General.Share.grid;

import General.Share.ShareUtil;

public class GridItem {
	public int iconRes = -1;
	public String title = "";
	public int tag = -1;
	public Class targetClass;
	
	public GridItem() {
	}
	
	public GridItem(int iconRes, int tag, Class targetClass) {
		this.iconRes = iconRes;
		this.tag = tag;
		this.targetClass = targetClass;
	}
	
	public GridItem(Class targetClass) {
		this(-1, ShareUtil.getTag(targetClass), targetClass);
	}
	
	public GridItem(int tag, Class targetClass) {
		this(-1, tag, targetClass);
	}
}
