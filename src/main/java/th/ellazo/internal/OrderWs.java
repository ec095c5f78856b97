/*
 * Wraps two POST endpoints under the player base path for ordering an item: one fetches the
 * fill-in details for an item, the other submits the buyer's contact and identity fields for it.
 */
package th.ellazo.internal;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.BaseWs;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.OrderDto;

public class OrderWs extends BaseWs {
    /**
     * Sends itemId as the only parameter and decodes the reply into an OrderDto.
     */
    public OrderDto getFillInfo(String itemId) {
        return newPlayerUri().addPath("/internal/Order/getFillInfo")
                .addParameter("itemId", itemId).post().getObject
                        (new TypeToken<OrderDto>(){}.getType());
    }

    /**
     * Each argument goes out as a parameter of the same name, and the reply is decoded as an
     * InfoDto carrying a String.
     */
    public InfoDto<String> submit(String itemId, String realname , String phone, String email , String address, String idCode) {
        return newPlayerUri().addPath("/internal/Order/submit").addParameter("itemId", itemId)
                .addParameter("realname",realname).addParameter("phone",phone)
                .addParameter("email", email).addParameter("address", address)
                .addParameter("idCode", idCode).post()
                .getObject(new TypeToken<InfoDto<String>>(){}.getType());
    }
}
