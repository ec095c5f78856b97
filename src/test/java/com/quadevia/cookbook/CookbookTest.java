/*
 * Checks the recipe screens against stubbed replies. The cookbook list pages by the createdTime of
 * its last record and opens a recipe by id. A recipe lays out its title, properties, materials and
 * steps, and passes its pictures to a grid and then to a swipe viewer. Materials fall into
 * sections and rows. Sharing asks for a reward only after the share target reports success; that
 * result is static on WeiboShare, so reset sets it back to null.
 */
package com.quadevia.cookbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import General.Share.target.SinaWeiboShare;
import General.Share.target.WeiboShare;
import General.View.Photo.GalleryViewPager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.quadevia.AppTestBase;
import quadevia.com.R;

public class CookbookTest extends AppTestBase {
	/**
	 * Image URLs on the stub server; the viewer tags each page with its URL, which the picture
	 * checks compare against.
	 */
	private static final String RED = "http://127.0.0.1:18080/img/red.png", BLUE = "http://127.0.0.1:18080/img/blue.png";

	@After
	public void reset() {
		WeiboShare.setResult(SinaWeiboShare.class, null);
	}

	/**
	 * Opens a recipe by the _id extra that the list puts on its intent.
	 */
	private MenuInformationActivity recipe(String id) {
		return launch(new Intent(app, MenuInformationActivity.class).putExtra("_id", id));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static View child(Activity activity, int id, int i) {
		return ((ViewGroup) activity.findViewById(id)).getChildAt(i);
	}

	@Test
	public void listPagesByLastCreatedTimeAndOpensARecipe() throws Exception {
		// c2 has no phase, so its phase row is hidden; hasMore true lets scrolling ask for more.
		reply("cookbook/list", 200, "{'hasMore':true,'records':[{'id':'c1','createdTime':20,'title':'Braised pork','phase':'Easy'},"
				+ "{'id':'c2','createdTime':10,'title':'Green salad'}]}");
		// The second page is keyed by lastNumber=10, the createdTime of c2, which is the last
		// record of the first page.
		reply("cookbook/list/lastNumber=10", 200, "{'hasMore':false,'records':[{'id':'c3','createdTime':5,'title':'Tofu soup'}]}");
		CookbookActivity cookbook = launch(CookbookActivity.class);
		assertEquals("0", request("cookbook/list").param("lastNumber"));
		ListView list = (ListView) cookbook.findViewById(R.id.menu_list);
		assertEquals(2, list.getCount());
		assertEquals("Easy", text(list.getChildAt(0), R.id.phase));
		assertEquals("Green salad", text(list.getChildAt(1), R.id.title));
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.phase_layout).getVisibility());

		scrolled(list);
		assertEquals("10", request("cookbook/list").param("lastNumber"));
		assertEquals(3, list.getCount());
		// Position 2 is c3 from the second page, and its id rides on the started intent.
		list.performItemClick(null, 2, 2);
		Intent next = nextStarted();
		assertEquals(MenuInformationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("c3", next.getStringExtra("_id"));
	}

	@Test
	public void recipeShowsItsPartsAndItsPicturesInTheViewer() {
		MenuInformationActivity recipe = recipe("c1");
		assertEquals("c1", request("cookbook/get").param("id"));
		assertEquals("Braised pork", text(recipe, R.id.title2));
		assertEquals("Pork belly slowly braised in soy sauce and sugar.", text(recipe, R.id.int_top_description));
		// Properties are joined with " | ".
		assertEquals("Sweet | 40 min", text(recipe, R.id.inf_introduce_text));
		View main = child(recipe, R.id.materials_layout, 0);
		assertEquals("Main", text(main, R.id.inf_type));
		assertEquals("Soy sauce", text(main, R.id.inf_style1_key2));
		assertEquals("3 tbsp", text(main, R.id.inf_style1_value2));
		assertEquals("Star anise", text(child(recipe, R.id.materials_layout, 1), R.id.inf_style2_key1));
		View step = child(recipe, R.id.inf_step_layout, 1);
		// Steps are numbered from one, so child 1 is titled 2.
		assertEquals("步骤  2", text(step, R.id.inf_step_title));
		assertEquals("Braise 40 minutes.", text(step, R.id.inf_step_desctiption));

		click(recipe, R.id.inf_top_imgs);
		Intent grid = nextStarted();
		assertEquals(Arrays.asList(RED, BLUE), grid.getStringArrayListExtra("list"));
		// The grid is launched from the intent the recipe started, so it receives the URL list.
		PicturesActivity pictures = launch(grid);
		// opened with no list: the warning, no rows
		PicturesActivity none = launch(PicturesActivity.class);
		assertEquals("图集暂未更新", ((TextView) none.findViewById(R.id.warning_info)).getText().toString());
		click(pictures, R.id.picture_2);
		PhotoActivity photo = launch(nextStarted());
		GalleryViewPager viewer = (GalleryViewPager) photo.findViewById(R.id.viewer);
		assertEquals(2, viewer.getAdapter().getCount());
		// picture_2 opens the viewer on index 1, the second URL.
		assertEquals(1, viewer.getCurrentItem());
		assertEquals(BLUE, viewer.getChildAt(viewer.getChildCount() - 1).getTag());
		viewer.setCurrentItem(0);
		settle(0);
		assertEquals(0, viewer.getCurrentItem());
		assertEquals(RED, viewer.getChildAt(0).getTag());
	}

	@Test
	public void materialsGroupByRunsOfTypeTwoToARow() throws Exception {
		String spec = "{'id':'c1','title':'T','steps':[],'property':[],'materials':[%s]}";
		// Types run A,A,A,B,A, and each run of equal type becomes one section, giving three
		// sections. A run is laid out two to a row: a1 and a2 share the first row, a3 sits alone
		// on the second, and a4 is alone in the third section. Lone items show in inf_style2_key1.
		reply("cookbook/get", 200, String.format(spec, "{'type':'A','name':'a1'},{'type':'A','name':'a2'},{'type':'A','name':'a3'},"
				+ "{'type':'B','name':'b1'},{'type':'A','name':'a4'}"));
		MenuInformationActivity recipe = recipe("c1");
		ViewGroup sections = (ViewGroup) recipe.findViewById(R.id.materials_layout);
		assertEquals(3, sections.getChildCount());
		View first = sections.getChildAt(0);
		assertEquals(2, ((ViewGroup) first.findViewById(R.id.inf_layout)).getChildCount());
		assertEquals("a2", text(first, R.id.inf_style1_key2));
		assertEquals("a3", text(first, R.id.inf_style2_key1));
		assertEquals("B", text(sections.getChildAt(1), R.id.inf_type));
		assertEquals("a4", text(sections.getChildAt(2), R.id.inf_style2_key1));
		// With no property list and no description, the introduction and description views are
		// hidden, while the materials keep the divider.
		assertEquals(View.GONE, recipe.findViewById(R.id.inf_introduce_text).getVisibility());
		assertEquals(View.GONE, recipe.findViewById(R.id.int_top_description).getVisibility());
		assertEquals(View.VISIBLE, recipe.findViewById(R.id.line).getVisibility());

		// Neither properties nor materials: the divider goes too.
		reply("cookbook/get", 200, String.format(spec, ""));
		assertEquals(View.GONE, recipe("c1").findViewById(R.id.line).getVisibility());
	}

	/**
	 * Opens the share panel, taps its first target and lets the follow-up run.
	 */
	private void shareOnFirstTarget(MenuInformationActivity recipe) {
		click(recipe, R.id.share);
		PopupWindow panel = shadowOf(app).getLatestPopupWindow();
		assertTrue(panel.isShowing());
		((GridView) panel.getContentView().findViewById(R.id.share_grid)).performItemClick(null, 0, 0);
		settle(0);
	}

	@Test
	public void sharedRecipeAsksTheShareReward() {
		MenuInformationActivity recipe = recipe("c1");
		shareOnFirstTarget(recipe);
		// With no result set, the first target fails: a failure toast appears and no share request
		// is sent.
		assertEquals(app.getString(R.string.share_to_weibo_failed), ShadowToast.getTextOfLatestToast());
		assertNull(request("share/share"));

		// A result of 0 counts as success, so share/share is asked and its dialog is shown.
		WeiboShare.setResult(SinaWeiboShare.class, 0);
		shareOnFirstTarget(recipe);
		assertNotNull(request("share/share"));
		assertEquals("Cooking along with the show - join me!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
