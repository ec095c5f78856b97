package General.Share.target;

/** Stand-in (stubs/) for the QQ (Tencent) Weibo share: see WeiboShare. */
public class QqWeiboShare extends WeiboShare {
}
