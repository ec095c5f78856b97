/*
 * Describes one server request: a type, a callback and a waiting-display mode, identified either
 * by an int index or by a String id. The String constructors set index to -1 and mbIDEnabled to
 * true; the int constructors set mId to null and mbIDEnabled to false. The waiting mode defaults
 * to WAITING_TYPE_DIALOG unless it is passed in. Only ext, cacheType and isShowingDialog can
 * change after construction.
 */
package com.melvetra.HunterCommon.Server;

public class ServerRequestItem {
    /**
     * Waiting-display modes for waitingDialType; NONE is -1 and the other three run from 0 to 2.
     */
    public static final int WAITING_TYPE_NONE = -1;
    public static final int WAITING_TYPE_DIALOG = 0;
    public static final int WAITING_TYPE_LIST = 1;
    public static final int WAITING_TYPE_DIALVIEW = 2;

    public boolean isShowingDialog = false;

    public final int waitingDialType;
    public final int index;
    public final int type;
    public final String mId;

    public Object ext;

    /**
     * Starts at -1, and the copy constructor does not copy it.
     */
    public int cacheType = -1;

    public final DoServerRequestInterface userInterface;
    /**
     * Tells whether mId (true) or index (false) identifies the request.
     */
    public final boolean mbIDEnabled;

    /**
     * Index-based request that shows the default dialog while waiting.
     */
    public ServerRequestItem(final int index, final int type,
                             DoServerRequestInterface userInterface) {

        this.waitingDialType = WAITING_TYPE_DIALOG;
        this.index = index;
        this.type = type;
        this.mId = null;
        this.userInterface = userInterface;
        this.mbIDEnabled = false;
    }

    /**
     * Id-based request; index is fixed at -1.
     */
    public ServerRequestItem(final String id, final int type,
                             DoServerRequestInterface userInterface) {
        this.waitingDialType = WAITING_TYPE_DIALOG;
        this.index = -1;
        this.type = type;
        this.mId = id;
        this.userInterface = userInterface;
        this.mbIDEnabled = true;
    }

    public ServerRequestItem(final int index, final int type,
                             final int waitingDialType,
                             DoServerRequestInterface userInterface) {

        this.waitingDialType = waitingDialType;
        this.index = index;
        this.type = type;
        this.mId = null;
        this.userInterface = userInterface;
        this.mbIDEnabled = false;
    }

    public ServerRequestItem(final String id, final int type,
                             final int waitingDialType,
                             DoServerRequestInterface userInterface) {
        this.waitingDialType = waitingDialType;
        this.index = -1;
        this.type = type;
        this.mId = id;
        this.userInterface = userInterface;
        this.mbIDEnabled = true;
    }

    /**
     * Copies the references to ext and userInterface, so both items share those objects. cacheType
     * and isShowingDialog are not copied and start again at -1 and false.
     */
    public ServerRequestItem(final ServerRequestItem item) {
        this.waitingDialType = item.waitingDialType;
        this.index = item.index;
        this.type = item.type;
        this.ext = item.ext;
        this.mId = item.mId;
        this.mbIDEnabled = item.mbIDEnabled;
        this.userInterface = item.userInterface;
    }
}
