package General.Share.target;

/** Stand-in (stubs/) for the share to a WeChat friend: see WeixinShare. */
public class WeixinFriendShare extends WeixinShare {
	public WeixinFriendShare() {
		super(0);
	}
}
