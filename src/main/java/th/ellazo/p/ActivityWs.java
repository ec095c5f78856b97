/*
 * Fetches one activity by id with a GET and decodes the reply straight into ActivityDto.
 */
package th.ellazo.p;

import th.ellazo.p.dto.ActivityDto;

public class ActivityWs extends BaseWs {

    public ActivityDto get(String activityId)
    {
        return newPlayerUri().addPath("/Activity/get").addParameter("activityId",activityId).get().getObject(ActivityDto.class);
    }
}
