package General.Share.target;

/** Stand-in (stubs/) for the share to the WeChat timeline: see WeixinShare. */
public class WeixinTimelineShare extends WeixinShare {
	public WeixinTimelineShare() {
		super(1);
	}
}
