/*
 * Exercises VoteActivity against stubbed vote/get and vote/submit replies. Option rows toggle, the
 * confirm button follows the selection count, and submit sends the chosen option ids. Depending on
 * the award, the success dialog leads to sharing, to the My tab, or to closing the screen. Helpers
 * read rows from vote_item_layout, treat a visible select mark as chosen, and press dialog
 * buttons. Every tap or press is followed by settle(0), so posted work runs before the checks.
 */
package com.quadevia.vote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import General.Share.target.SinaWeiboShare;
import General.Share.target.WeiboShare;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.quadevia.AppTestBase;
import com.quadevia.ZhiWeiTabActivity;
import quadevia.com.R;
import stubserver.StubServer;

public class VoteTest extends AppTestBase {

	@After
	public void reset() {
		WeiboShare.setResult(SinaWeiboShare.class, null);
	}

	private VoteActivity open(String id) {
		return launch(new Intent(app, VoteActivity.class).putExtra("_id", id));
	}

	private static View row(VoteActivity vote, int i) {
		// Row i is the i-th child of vote_item_layout; rows are tapped and read by this index.
		return ((ViewGroup) vote.findViewById(R.id.vote_item_layout)).getChildAt(i);
	}

	private void tap(VoteActivity vote, int... rows) {
		for (int i : rows) {
			row(vote, i).performClick();
		}
		settle(0);
	}

	private static List<Integer> chosen(VoteActivity vote) {
		List<Integer> on = new ArrayList<Integer>();
		for (int i = 0; i < ((ViewGroup) vote.findViewById(R.id.vote_item_layout)).getChildCount(); i++) {
			// A row counts as chosen when its vote_item_layout_select mark is visible. The list is
			// in row order, so [0, 1] means rows 0 and 1.
			if (row(vote, i).findViewById(R.id.vote_item_layout_select).getVisibility() == View.VISIBLE) {
				on.add(i);
			}
		}
		return on;
	}

	private static boolean canConfirm(VoteActivity vote) {
		return vote.findViewById(R.id.vote_confirm).isEnabled();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		settle(0);
	}

	@Test
	public void singleChoiceVoteIsSubmittedAndShared() {
		VoteActivity vote = open("v1");
		assertEquals("POST", request("vote/get").method);
		assertEquals("v1", request("vote/get").param("voteId"));
		assertEquals("Best noodle dish", text(vote, R.id.vote_title));
		WebView description = (WebView) vote.findViewById(R.id.vote_description);
		assertEquals("<p>Pick what you like.</p>", shadowOf(description).getLastLoadDataWithBaseURL().data);
		assertEquals("Third choice", text(row(vote, 2), R.id.vote_item_layout_text));
		// The card and the gold share one award row.
		View awards = vote.findViewById(R.id.vote_award);
		assertEquals(View.VISIBLE, awards.getVisibility());
		assertEquals("Recipe card", text(awards, R.id.vote_prize_title1));
		assertEquals("+1", text(awards, R.id.vote_prize_count1));
		assertEquals(app.getString(R.string.virtual_gold), text(awards, R.id.vote_prize_title2));
		assertEquals("+5", text(awards, R.id.vote_prize_count2));

		assertFalse(canConfirm(vote));
		// Single choice: tapping row 1 and then row 0 leaves only row 0, so a new tap replaces the
		// earlier choice.
		tap(vote, 1, 0);
		assertEquals(Arrays.asList(0), chosen(vote));
		assertTrue(canConfirm(vote));
		// Tapping the chosen row again clears it, leaving nothing chosen and confirm disabled.
		tap(vote, 0);
		assertEquals(Arrays.asList(), chosen(vote));
		assertFalse(canConfirm(vote));
		tap(vote, 2);
		click(vote, R.id.vote_confirm);
		StubServer.Request submit = request("vote/submit");
		assertEquals("v1", submit.param("voteId"));
		// Row 2 corresponds to option id v1o3 in the stub data, sent as the one optionIds value.
		assertEquals(Arrays.asList("v1o3"), submit.params.get("optionIds"));

		AlertDialog done = dialog();
		assertEquals(app.getString(R.string.vote_success_dialog_title), shadowOf(done).getTitle().toString());
		// The message lists each award as title and count, the card first and the gold second,
		// separated by a tab and a newline.
		assertEquals("Recipe card +1\t\n" + app.getString(R.string.virtual_gold) + " +5", shadowOf(done).getMessage().toString());
		// Result 0 for SinaWeiboShare lets the share go through, as the share/share request below
		// confirms.
		WeiboShare.setResult(SinaWeiboShare.class, 0);
		press(done, AlertDialog.BUTTON_POSITIVE);
		// The positive button opens the share panel; item 0 of its share_grid is the first share
		// target, and a null view is enough for performItemClick.
		PopupWindow panel = shadowOf(app).getLatestPopupWindow();
		assertTrue(panel.isShowing());
		((GridView) panel.getContentView().findViewById(R.id.share_grid)).performItemClick(null, 0, 0);
		settle(0);
		assertNotNull(request("share/share"));
		AlertDialog reward = dialog();
		assertEquals("Cooking along with the show - join me!", shadowOf(reward).getMessage().toString());
		press(reward, AlertDialog.BUTTON_POSITIVE);
		// Closing the reward dialog also ends the vote screen.
		assertTrue(vote.isFinishing());
	}

	@Test
	public void multipleChoiceKeepsToTheRequiredCountAndLeadsToMyTab() {
		// The tab activity is launched first so that there is a tab host for the neutral button to
		// switch to My.
		ZhiWeiTabActivity tabs = launch(ZhiWeiTabActivity.class);
		VoteActivity vote = open("v2");
		tap(vote, 0);
		assertFalse(canConfirm(vote));
		tap(vote, 1);
		assertTrue(canConfirm(vote));
		// v2 requires two choices. A third tap is refused with a toast naming the count, and rows
		// 0 and 1 stay as they were.
		tap(vote, 2);
		assertEquals(app.getString(R.string.require_select_count, 2), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(0, 1), chosen(vote));
		// Dropping row 1 leaves one choice, below the required two, so confirm stays disabled
		// until row 2 is added.
		tap(vote, 1);
		assertFalse(canConfirm(vote));
		tap(vote, 2);
		click(vote, R.id.vote_confirm);
		// Options are sent in row order, v2o1 then v2o3.
		assertEquals(Arrays.asList("v2o1", "v2o3"), request("vote/submit").params.get("optionIds"));

		// The neutral button selects the my tab, checks its radio button and closes the vote.
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("my", tabs.getTabHost().getCurrentTabTag());
		assertEquals(R.id.my, tabs.getTabGroup().getCheckedRadioButtonId());
		assertTrue(vote.isFinishing());
	}

	@Test
	public void refusedVoteShowsTheServerMessage() throws Exception {
		// A 400 reply keyed by voteId=v1 carries an error body. Its message fills a dialog titled
		// server_request_title.
		reply("vote/submit/voteId=v1", 400, "{'error':{'code':300001,'type':'Fail','message':'Voting has closed'}}");
		VoteActivity vote = open("v1");
		tap(vote, 0);
		click(vote, R.id.vote_confirm);
		assertEquals(app.getString(R.string.server_request_title), shadowOf(dialog()).getTitle().toString());
		assertEquals("Voting has closed", shadowOf(dialog()).getMessage().toString());
		assertFalse(vote.isFinishing());
	}

	@Test
	public void awardsDecideWhatFollowsTheVote() throws Exception {
		// The spec has one Single option and no items; %d is the gold, so the award section
		// depends only on that number.
		String spec = "{'id':'v1','title':'T','description':'','selectType':'Single','requireSelectCount':1,"
				+ "'options':[{'voteOptionId':'o1','text':'A'}],'award':{'gold':%d,'items':[]}}";
		// Gold alone: the dialog lists it and has no button to the My tab.
		reply("vote/get/voteId=v1", 200, String.format(spec, 5));
		VoteActivity vote = open("v1");
		tap(vote, 0);
		click(vote, R.id.vote_confirm);
		assertEquals(app.getString(R.string.virtual_gold) + " +5", shadowOf(dialog()).getMessage().toString());
		assertEquals(View.GONE, dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());

		// No award: the award part is hidden; a vote says thanks and closes the screen.
		reply("vote/get/voteId=v1", 200, String.format(spec, 0));
		// Opening again requests vote/get anew and reads the replaced reply with gold 0.
		vote = open("v1");
		assertEquals(View.GONE, vote.findViewById(R.id.vote_award).getVisibility());
		assertEquals(View.GONE, vote.findViewById(R.id.vote_layout_title).getVisibility());
		tap(vote, 0);
		click(vote, R.id.vote_confirm);
		// With no award there is no dialog; the toast text is checked verbatim.
		assertEquals("支持成功", ShadowToast.getTextOfLatestToast());
		assertTrue(vote.isFinishing());
	}
}
