/*
 * Holds the contact and identity details given for an order.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class OrderDto extends Dto {
    public String address;
    public String realname;
    public String idCode;
    public String email;
    public String phone;
}
