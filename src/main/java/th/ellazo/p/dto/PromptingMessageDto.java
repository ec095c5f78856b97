/*
 * Groups several prompt text strings, each starting null.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class PromptingMessageDto extends  Dto {
    public String messageInfo;
    public String exchangeInfo;
    public String hotInfo = null;
    public String itemInfo;
    public String totalInfo;
}
