/*
 * Carries the two fields of an SMS.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class SmsDto extends Dto {
    /**
     * 短信中心号码
     */
    public String messageCenter;

    /**
     * 短信息内容
     */
    public String content;
}
