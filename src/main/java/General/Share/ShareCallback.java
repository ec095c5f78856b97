package General.Share;

/** The same role as ShareListener, under the name some screens use. */
public interface ShareCallback extends ShareListener {
}
