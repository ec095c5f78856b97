/*
 * Sends a GET request to the internal activity play path with the two given strings as query
 * parameters, and ignores whatever comes back.
 */
package th.ellazo.p.internal;

import th.ellazo.p.BaseWs;

public class ActivityWs extends  BaseWs {

    public void play(String urlArgs, String activityEvent) {
        newPlayerUri().addPath("/internal/Activity/play")
                .addParameter("urlArgs", urlArgs).addParameter("activityEvent", activityEvent).get();
    }

}
