/*
 * Screen that loads one vote by the "_id" intent extra and renders its description, options and
 * paired award rows. It submits the chosen option ids and then shows a reward dialog or a toast.
 * Server work goes through the inherited request queue: requests are queued by type, onRequest
 * stores each server result in the item's ext, and onRequestEnd reads it back. Selection state
 * lives only in the visibility of itemSelectLayouts, whose indexes match voteSpec.options and the
 * row tags. The click listeners and the countdown task reach into its package-private fields.
 */
package com.quadevia.vote;

import General.Share.ShareCallback;
import General.Share.ShareConfig;
import General.Share.ShareResultHandler;
import General.util.Logger;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Server.ServerRequestActivity;
import com.melvetra.HunterCommon.Server.ServerRequestItem;
import com.melvetra.HunterCommon.Util.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import th.ellazo.p.dto.ShareDto;
import th.ellazo.p.dto.VoteSpecDto;
import th.ellazo.p.dto.VoteSpecDto.Item;

import quadevia.com.R;

public class VoteActivity extends ServerRequestActivity implements ShareCallback, OnClickListener {
	private TextView titleView;
	private TextView leftButton;

	private String voteId;
	TextView voteTitleView;
	WebView descriptionView;
	LinearLayout itemLayout;
	/**
	 * A VISIBLE overlay marks its option as selected.
	 */
	List<RelativeLayout> itemSelectLayouts;
	Button confirmButton;
	LinearLayout awardLayout;
	View awardTitleView;
	VoteSpecDto voteSpec;

	/**
	 * Request types 0, 1 and 2, matched against requestItem.type in onRequest and onRequestEnd.
	 */
	private final int REQUEST_LOAD = 0;
	private final int REQUEST_VOTE = REQUEST_LOAD + 1;
	private final int REQUEST_SHARE = REQUEST_VOTE + 1;

	/**
	 * Built from the visible overlays just before a vote request is queued.
	 */
	String[] selectedOptionIds;
	/**
	 * Stays -1 until a single-choice option is picked.
	 */
	int selectedIndex = -1;

	ShareConfig shareHelper = null;
	ShareResultHandler shareResultHandler = null;

	OnClickListener singleClickListener = new SingleChoiceListener(this);

	OnClickListener multiClickListener = new MultiChoiceListener(this);

	/**
	 * CountdownRunnable reposts itself on this handler once a second.
	 */
	Handler handler = new Handler();

	Runnable countdownTask = new CountdownRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote_activity);

		voteId = getIntent().getStringExtra("_id");
		// Without a vote id there is nothing to load, so the screen is closed.
		if (TextUtils.isEmpty(voteId)) {
			finish();
		}

		this.shareHelper = new ShareConfig(this, R.style.MyDivShare, this);
		// The config passed to getNewShare is replaced by whatever that call returns.
		this.shareHelper = getNewShare(this.shareHelper);

		this.initViews();

		this.shareResultHandler = new ShareResultHandler();
	}

	private void initViews() {
		this.leftButton = (TextView) this.findViewById(R.id.left_btn);
		this.leftButton.setVisibility(View.VISIBLE);
		this.leftButton.setOnClickListener(this);
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.titleView.setText(R.string.vote);

		this.voteTitleView = (TextView) this.findViewById(R.id.vote_title);
		this.descriptionView = (WebView) this.findViewById(R.id.vote_description);
		this.itemLayout = (LinearLayout) this.findViewById(R.id.vote_item_layout);
		this.itemSelectLayouts = new ArrayList<RelativeLayout>();
		this.confirmButton = (Button) this.findViewById(R.id.vote_confirm);
		this.confirmButton.setClickable(false);
		this.confirmButton.setOnClickListener(this);
		this.awardLayout = (LinearLayout) this.findViewById(R.id.vote_award);
		this.awardTitleView = this.findViewById(R.id.vote_layout_title);
	}

	/**
	 * Render vote spec.
	 */
	private void renderVote() {
		// A missing spec after loading closes the screen instead of rendering empty views.
		if (this.voteSpec == null) {
			this.finish();
			return;
		}

		this.voteTitleView.setText(this.voteSpec.title);

		// The description is HTML loaded with no base URL, and its link taps go to
		// DescriptionWebViewClient.
		this.descriptionView.loadDataWithBaseURL(null, this.voteSpec.description, "text/html", "utf-8", null);
		this.descriptionView.setWebViewClient(new DescriptionWebViewClient(this, this));

		// Both containers are cleared together, so a re-render keeps overlay indexes aligned with
		// the option positions.
		this.itemSelectLayouts.clear();
		this.itemLayout.removeAllViews();
		LinearLayout l;
		ImageView img;
		TextView txt;
		RelativeLayout select;
		ImageView shadow;
		final int count = this.voteSpec.options.size();
		for (int i = 0; i < count; i++) {
			l = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.vote_item_layout, null);
			// Only the exact string "Single" gives radio-style selection, and any other selectType
			// falls back to multi-choice.
			if (this.voteSpec.selectType.equals("Single")) {
				l.setOnClickListener(this.singleClickListener);
			} else {
				l.setOnClickListener(this.multiClickListener);
			}
			l.setTag(i);
			img = (ImageView) l.findViewById(R.id.vote_item_layout_img);
			txt = (TextView) l.findViewById(R.id.vote_item_layout_text);
			select = (RelativeLayout) l.findViewById(R.id.vote_item_layout_select);
			shadow = (ImageView) l.findViewById(R.id.vote_item_layout_shadow);
			this.bindImage(img, this.voteSpec.options.get(i).iconUrl);
			txt.setText(this.voteSpec.options.get(i).text);
			this.itemSelectLayouts.add(select);
			this.itemLayout.addView(l);
		}

		// Gold is appended as a synthetic award with a null id, which the row-building code below
		// uses to choose the gold icon.
		if (this.voteSpec.award.gold > 0) {
			Item item = new Item();
			item.id = null;
			item.iconUrl = null;
			item.name = this.getResources().getString(R.string.virtual_gold);
			item.count = this.voteSpec.award.gold;
			this.voteSpec.award.items.add(item);
		}

		LinearLayout awardRow1;
		RelativeLayout prize_1, prize_2;

		this.awardLayout.removeAllViews();
		if (this.voteSpec.award.items.size() == 0) {
			this.awardTitleView.setVisibility(View.GONE);
			this.awardLayout.setVisibility(View.GONE);
		} else {
			this.awardTitleView.setVisibility(View.VISIBLE);
			this.awardLayout.setVisibility(View.VISIBLE);
			//如果个数为奇数就加一个null
			if (this.voteSpec.award.items.size() % 2 != 0) {
				this.voteSpec.award.items.add(null);
			}
			// Items are taken two per row, so with 3 awards the list is padded to 4 and the second
			// row fills only its first slot.
			for (int i = 0; i < this.voteSpec.award.items.size(); i = i + 2) {
				Item item = this.voteSpec.award.items.get(i);
				Item item_2 = this.voteSpec.award.items.get(i + 1);
				ImageView prizeImg1, prizeImg2;
				TextView title_1, title_2;
				TextView count_1, count_2;
				awardRow1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.vote_award_layout1, null);

				prize_1 = (RelativeLayout) awardRow1.findViewById(R.id.vote_prize_1);
				prize_2 = (RelativeLayout) awardRow1.findViewById(R.id.vote_prize_2);
				if (item != null) {
					prize_1.setVisibility(View.VISIBLE);
					prizeImg1 = (ImageView) prize_1.findViewById(R.id.vote_prize_img1);
					title_1 = (TextView) prize_1.findViewById(R.id.vote_prize_title1);
					count_1 = (TextView) prize_1.findViewById(R.id.vote_prize_count1);
					// A null id together with a name marks the synthetic gold entry added above.
					if (item.id == null && item.name != null) {
						prizeImg1.setImageResource(R.drawable.icon_gold);
					} else {
						this.bindImage(prizeImg1, item.iconUrl);
					}
					title_1.setText(item.name);
					count_1.setText("+" + item.count);
				}
				if (item_2 != null) {
					prize_2.setVisibility(View.VISIBLE);
					prizeImg2 = (ImageView) prize_2.findViewById(R.id.vote_prize_img2);
					title_2 = (TextView) prize_2.findViewById(R.id.vote_prize_title2);
					count_2 = (TextView) prize_2.findViewById(R.id.vote_prize_count2);
					if (item_2.id == null && item_2.name != null) {
						prizeImg2.setImageResource(R.drawable.icon_gold);
					} else {
						this.bindImage(prizeImg2, item_2.iconUrl);
					}
					title_2.setText(item_2.name);
					count_2.setText("+" + item_2.count);

				}
				this.awardLayout.addView(awardRow1);
			}
		}
	}

	//选中检查
	final int updateSelectedCount() {
		// Counts visible overlays and enables confirm only on an exact match. With
		// requireSelectCount 3, two selections leave it disabled.
		int ret = 0;
		for (int i = 0; i < this.itemSelectLayouts.size(); i++) {
			if (this.itemSelectLayouts.get(i).getVisibility() == View.VISIBLE) {
				ret++;
			}
		}
		if (ret == this.voteSpec.requireSelectCount) {
			this.confirmButton.setEnabled(true);
		} else {
			this.confirmButton.setEnabled(false);
		}
		return ret;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked, int flags) {
	}

	@Override
	public void requestRefreshData() {
		// Queues the initial load of the vote spec.
		this.putNewRequest(this.REQUEST_LOAD, 0);
	}

	@Override
	public void requestRefreshUI() {
	}

	@Override
	protected boolean onRequest(ServerRequestItem requestItem) {
		// Each case leaves its server result in ext for onRequestEnd. A vote with no selected ids
		// leaves ext unset.
		switch (requestItem.type) {
			case REQUEST_LOAD:
				requestItem.ext = HunterServer.getVoteWs().get(this.voteId);
				break;
			case REQUEST_VOTE:
				//call vote api.
				if (this.selectedOptionIds != null && this.selectedOptionIds.length > 0) {
					requestItem.ext = HunterServer.getVoteWs().vote(this.voteId, this.selectedOptionIds);
				}
				break;
			case REQUEST_SHARE:
				requestItem.ext = HunterServer.getShareWs().share();
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	protected boolean onRequestEnd(ServerRequestItem requestItem, Exception ex) {
		super.onRequestEnd(requestItem, ex);

		// Results are used only when the request ended without an exception.
		if (ex == null) {

			switch (requestItem.type) {
				case REQUEST_LOAD:
					this.voteSpec = (VoteSpecDto) requestItem.ext;
					this.renderVote();
					break;
				case REQUEST_VOTE:
					// This list already holds the gold entry and any null padding added in
					// renderVote, and null entries are skipped below.
					if (this.voteSpec.award.items.size() > 0) {
						SpannableStringBuilder builder = new SpannableStringBuilder();
						for (int i = 0; i < this.voteSpec.award.items.size(); i++) {
							Item item = this.voteSpec.award.items.get(i);
							if (item != null) {
								if (i == 0) {
									builder.append(item.name + " +" + item.count);
								} else {
									builder.append("\t\n" + item.name + " +" + item.count);
								}
								// For "Gold +50" the end is 8, start is 8 minus 2 digits, giving
								// 6, and offset is 4, so the colour covers " +50". Because the end
								// is the builder's length, the same arithmetic works after the tab
								// and newline prefix.
								final int end = builder.length();
								final int start = end - String.valueOf(item.count).length();
								final int offset = start - " +".length();
								builder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.zhiwei_tab_pressed)),
										offset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
						}

						final String leftButtonText = this.getResources().getString(R.string.back);
						final DialogInterface.OnClickListener leftButtonListener = new DismissDialogListener(this);
						final String rightButtonText = this.getResources().getString(R.string.share);
						final DialogInterface.OnClickListener rightButtonListener = new ShareClickListener(this);
						String buttonText;
						DialogInterface.OnClickListener listener;
						// When gold is the only award, the info button is left out by passing null
						// text and a null listener. The null padding from renderVote is not counted.
						if (this.voteSpec.award.gold > 0 && this.voteSpec.award.items.size() - Collections.frequency(this.voteSpec.award.items, null) == 1) {
							buttonText = null;
							listener = null;
						} else {
							buttonText = this.getResources().getString(R.string.show_info);
							listener = new GoToMyTabListener(this);
						}

						DialogHelper.show(this, this.getResources().getString(R.string.vote_success_dialog_title), builder,
								leftButtonText, rightButtonText, buttonText, leftButtonListener, rightButtonListener, listener);
					} else {
						// Without any award there is no dialog, so a short success toast is shown
						// and the screen closes.
						Toast.makeText(this, "支持成功", Toast.LENGTH_SHORT).show();
						this.finish();
					}
					break;
				case REQUEST_SHARE:
					final ShareDto shareDto = (ShareDto) requestItem.ext;

					// The server message is shown only when it is present, and dismissing that
					// dialog closes the screen.
					if (shareDto != null && !TextUtils.isEmpty(shareDto.message)) {
						DialogHelper.show(this, R.string.share, shareDto.message, new FinishOnClickListener(this));
					}
					break;
				default:
					break;
			}
		}

		return true;
	}

	@Override
	public void onClick(View clickView) {
		switch (clickView.getId()) {
			case R.id.left_btn:
				this.finish();
				break;
			case R.id.vote_confirm:

				// Ids are collected in option order by matching overlay index i to
				// voteSpec.options entry i.
				List<String> selectedOptionList = new ArrayList<String>();
				for (int i = 0; i < this.itemSelectLayouts.size(); i++) {
					if (this.itemSelectLayouts.get(i).getVisibility() == View.VISIBLE) {
						selectedOptionList.add(this.voteSpec.options.get(i).voteOptionId);
					}
				}
				this.selectedOptionIds = selectedOptionList.toArray(new String[selectedOptionList.size()]);

				this.putNewRequest(0, this.REQUEST_VOTE);
				// Confirm is disabled right after queuing, so a second tap cannot queue another
				// vote.
				this.confirmButton.setEnabled(false);
				break;
			default:
				break;
		}
	}

	@Override
	public void onShareFailed(String message) {
		Logger.showToast(this, this.getResources().getString(R.string.share_to_weibo_failed));
	}

	@Override
	public void onShareCancelled() {
		// Cancelling a share closes the vote screen.
		this.finish();
	}

	@Override
	public void onShareSuccess(String message) {
		// A successful share is reported to the server through REQUEST_SHARE, whose reply may show
		// a message dialog.
		this.putNewRequest(0, this.REQUEST_SHARE);
		Logger.showToast(this, this.getResources().getString(R.string.share_to_weibo_success));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Activity results are passed to shareResultHandler only once onCreate has created it.
		if (this.shareResultHandler != null) {
			this.shareResultHandler.handleActivityResult(requestCode, resultCode, data);
		}
	}

}
