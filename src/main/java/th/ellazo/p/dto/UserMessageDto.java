/*
 * One user message: its id, creation time and content.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class UserMessageDto extends Dto {
    public String id;
    public long createdTime;
    public String content;
}
