/*
 * Acts as a static registry for the client. It holds one eagerly created wrapper object per
 * endpoint group, plus the single Ws transport they all use. Wrappers reach the transport
 * indirectly: the URI builders in BaseWs call getWs, which creates the Ws on first use, so no
 * setup call is needed before using any getter. Callers obtain a wrapper through its static getter
 * and invoke its methods. Nothing here can be replaced or reset after class loading, apart from
 * the lazily filled ws field.
 */
package th.ellazo.p;

import org.springframework.http.HttpHeaders;

import th.ellazo.Api;
import th.ellazo.common.Ws;
import th.ellazo.internal.OrderWs;
import th.ellazo.internal.SmsWs;

public class ApiP {
    /**
     * Shared transport, filled by getWs. It stays null until the first request is built, and after
     * that every request reuses it.
     */
    private static Ws ws;
    /**
     * Every wrapper is created once, when ApiP is loaded, and the matching static getter always
     * returns that same object. All callers therefore share one instance per endpoint group.
     * Constructing a wrapper sends nothing; requests go out only when its methods run.
     */
    private static PlayerWs playerWs = new PlayerWs();
    private static ShowWs showWs = new ShowWs();
    private static StoreWs storeWs = new StoreWs();
    private static PlayerBagWs playerBagWs = new PlayerBagWs();
    private static TaskSpecWs taskSpecWs = new TaskSpecWs();
    private static TaskWs taskWs = new TaskWs();
    private static Code2Ws code2Ws = new Code2Ws();
    private static ItemSpecWs itemSpecWs = new ItemSpecWs();
    private static AdWs adWs = new AdWs();
    private static VersionWs versionWs = new VersionWs();
    private static MessageWs messageWs = new MessageWs();
    private static MessageGroupWs messageGroupWs = new MessageGroupWs();
    private static ExchangeWs exchangeWs = new ExchangeWs();
    /**
     * The field and its getter use the plural friendsWs and getFriendsWs, while the class is
     * FriendWs.
     */
    private static FriendWs friendsWs = new FriendWs();
    private static CommentWs commentWs = new CommentWs();
    private static SignInWs signInWs = new SignInWs();
    private static GuildWs guildWs = new GuildWs();
    private static GuildMemberWs guildMemberWs = new GuildMemberWs();
    private static TaskLinkWs taskLinkWs = new TaskLinkWs();
    private static ActivityWs activityWs = new ActivityWs();
    /**
     * Exposed through getSettings rather than a getter named after SettingWs.
     */
    private static SettingWs settingsWs = new SettingWs();
    /**
     * OrderWs and SmsWs come from the internal package but are registered and exposed here like
     * the rest.
     */
    private static OrderWs orderWs = new OrderWs();
    private static ImageScanWs imageScanWs = new ImageScanWs();
    private static SmsWs smsWs = new SmsWs();
    private static TopicWs topicWs = new TopicWs();
    private static ThirdPartyPayWs thirdPartyPayWs = new ThirdPartyPayWs();
    private static PushWs pushWs = new PushWs();
    private static FootprintWs footprintWs = new FootprintWs();
    private static VoteWs voteWs = new VoteWs();
    private static QRCodeCalendarWs qrCodeCalendarWs = new QRCodeCalendarWs();
    private static TVWs tvWs = new TVWs();
    private static CategoryWs categoryWs = new CategoryWs();
    private static GuildMessageWs guildMessageWs = new GuildMessageWs();
    private static SlideWs slideWs = new SlideWs();
    private static InboxWs inboxWs = new InboxWs();
    private static HomePageWs homePageWs = new HomePageWs();
    private static PostbarWs postbarWs = new PostbarWs();
    private static TvCaptureWs tvCaptureWs = new TvCaptureWs();
    private static GameWs gameWs = new GameWs();
    private static CommonWs commonWs = new CommonWs();
    private static CookbookWs cookbookWs = new CookbookWs();
    private static ShareWs shareWs = new ShareWs();
    private static FindWs findWs = new FindWs();
    private static ReviewListWs reviewListWs = new ReviewListWs();
    private static HomeLayoutWs homeLayoutWs = new HomeLayoutWs();

    public static ShareWs getShareWs() {
        return shareWs;
    }

    public static FindWs getFindWs() {
        return findWs;
    }

    public static ReviewListWs getReviewListWs() {
        return reviewListWs;
    }

    public static HomeLayoutWs getHomeLayoutWs() {
        return homeLayoutWs;
    }

    public static CookbookWs getCookbookWs() {
        return cookbookWs;
    }

    public static CommonWs getCommonWs() {
        return commonWs;
    }

    public static InboxWs getInboxWs() {
        return inboxWs;
    }

    public static HomePageWs getHomePageWs() {
        return homePageWs;
    }

    public static GuildMessageWs getGuildMessageWs() {
        return guildMessageWs;
    }

    public static VoteWs getVoteWs() {
        return voteWs;
    }

    public static ShowWs getShowWs() {
        return showWs;
    }

    public static ThirdPartyPayWs getThirdPartyPayWs() {
        return thirdPartyPayWs;
    }

    public static PushWs getPushWs() {
        return pushWs;
    }

    public static SmsWs getSmsWs() {
        return smsWs;
    }

    public static OrderWs getOrderWs() {
        return orderWs;
    }

    public static GuildMemberWs getGuildMemberWs() {
        return guildMemberWs;
    }

    public static GuildWs getGuildWs() {
        return guildWs;
    }

    public static FriendWs getFriendsWs() {
        return friendsWs;
    }

    public static ExchangeWs getExchangeWs() {
        return exchangeWs;
    }

    public static MessageWs getMessageWs() { return messageWs; }

    public static MessageGroupWs getMessageGroupWs() { return messageGroupWs; }

    /**
     * This getter starts with a capital G, unlike the others, so callers must use exactly this
     * spelling.
     */
    public static PlayerWs GetPlayerWs() {
        return playerWs;
    }

    public static StoreWs getStoreWs() {
        return storeWs;
    }

    public static PlayerBagWs getPlayerBagWs() {
        return playerBagWs;
    }

    public static TaskSpecWs getTaskSpecWs() {
        return taskSpecWs;
    }

    public static TaskWs getTaskWs() { return taskWs; }

    public static Code2Ws getCode2Ws() {
        return code2Ws;
    }

    public static ItemSpecWs getItemSpecWs() {
        return itemSpecWs;
    }

    public static AdWs getAdWs() {
        return adWs;
    }

    public static SignInWs getSignInWs() {
        return signInWs;
    }

    public static VersionWs getVersionWs() {
        return versionWs;
    }

    /**
     * Builds the shared Ws on the first call and returns that same object on every later call.
     * BaseWs calls this each time it starts a request, so the first request of any wrapper
     * triggers the creation.
     */
    public static Ws getWs(){
        if (ws==null)
        {
            new HttpHeaders();
            // The anonymous header provider returns a new, empty HttpHeaders each time it is
            // asked, so requests built here carry no extra headers from this class.
            ws= Api.newWs(new Ws.IHeaderProvider() {
                @Override
                public HttpHeaders getHeaders() {
                    return new HttpHeaders();
                }
            });
        }
        return ws;
    }

    public static CommentWs getCommentWs() {
        return commentWs;
    }

    public static TaskLinkWs getTaskLinkWs() {
        return taskLinkWs;
    }

    public static ActivityWs getActivityWs() {
        return activityWs;
    }

    public static SettingWs getSettings() {
        return settingsWs;
    }

    public static ImageScanWs getImageScanWs() {
        return imageScanWs;
    }

    public static TopicWs getTopicWs() {
        return topicWs;
    }

    public static FootprintWs getFootprintWs() {
        return footprintWs;
    }

    public static QRCodeCalendarWs getQRCodeCalendarWs() {
        return qrCodeCalendarWs;
    }

    public static TVWs getTVWs() {
        return tvWs;
    }

    public static CategoryWs getCategoryWs() {
        return categoryWs;
    }

    public static SlideWs getSlideWs() {
        return slideWs;
    }

    public static PostbarWs getPostbarWs() {
        return postbarWs;
    }

    public static TvCaptureWs getTvCaptureWs() {
        return tvCaptureWs;
    }

    public static GameWs getGameWs() { return gameWs; }
}
