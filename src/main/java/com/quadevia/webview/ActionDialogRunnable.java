/*
 * Builds and shows a button dialog on the UI thread from text a page supplied. The actions text
 * becomes one key/value map per button: each map's content is the button label, and its action is
 * the script function ActionClickListener calls. A non-empty cancel callback is wired through
 * ActionCancelListener; without one, the shared WebViewUI.shouldFinish flag is set instead.
 */
package com.quadevia.webview;

import com.melvetra.HunterCommon.Widget.Activity.ButtonDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

class ActionDialogRunnable
  implements Runnable
{
  final WebInterfaceBridge owner;
  private final String actionsText;
  private final String title;
  private final String message;
  private final String cancelCallbackName;

  ActionDialogRunnable(WebInterfaceBridge owner, String actionsText, String title, String message, String cancelCallbackName)
  {
    this.owner = owner;
    this.actionsText = actionsText;
    this.title = title;
    this.message = message;
    this.cancelCallbackName = cancelCallbackName;
  }

  public void run()
  {
    // Actions come as "key=value,key=value;key=value,..." with one entry per button
    ArrayList<HashMap<String, String>> actionsList = new ArrayList<HashMap<String, String>>();
    if (this.actionsText != null) {
      String[] actions = this.actionsText.split(";");
      if (actions.length > 0) {
        for (String s : actions) {
          // The map is added before it is parsed, so a segment with no usable pairs still yields a
          // button whose content and action are null.
          HashMap<String, String> map = new HashMap<String, String>();
          actionsList.add(map);
          String[] params = s.split(",");
          for (String param : params) {
            // Only the first two pieces are used, and a piece with no equals sign is dropped; for
            // example content=OK stores content OK, while a bare action stores nothing.
            String[] p = param.split("=");
            if (p.length <= 1)
              continue;
            map.put(p[0], p[1]);
          }
        }
      }
    }

    ButtonDialogBuilder dialog = new ButtonDialogBuilder(this.owner.activity).setTitleText(this.title).setMessageText(this.message);
    for (HashMap<String, String> action : actionsList) {
      String name = action.get("action");
      dialog.addButton(action.get("content"), new ActionClickListener(this, name));
    }
    if ((this.cancelCallbackName == null) || (this.cancelCallbackName.equals(""))) {
      WebViewUI.shouldFinish = true;
    }
    else
      dialog.setOnCancelListener(new ActionCancelListener(this, this.cancelCallbackName));

    // The check runs after the build, just before show, because the activity can be destroyed
    // between posting and running.
    if (this.owner.activity.isDestroyed())
      return;
    dialog.show();
  }
}
