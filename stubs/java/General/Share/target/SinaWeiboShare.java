package General.Share.target;

/** Stand-in (stubs/) for the Sina Weibo share: see WeiboShare. */
public class SinaWeiboShare extends WeiboShare {
}
