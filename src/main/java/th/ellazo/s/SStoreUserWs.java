/*
 * Client for store user calls: it logs in with a device serial number to get a StoreDto, or
 * fetches a user's info by id as a PlayerDto.
 */
package th.ellazo.s;

import th.ellazo.p.dto.PlayerDto;
import th.ellazo.p.dto.StoreDto;

public class SStoreUserWs extends SBaseWs{
	
  public StoreDto loginBySerialNumber(final String serialNumber) {
    return newStoreUri()
    	.addPath("/StoreUser/loginBySerialNumber")
    	.addParameter("serialNumber", serialNumber)
    	.get()
    	.getObject(StoreDto.class);
  }
  
  public PlayerDto getUserInfo(final String id) {
  	return newStoreUri().addPath("/StoreUser/getUserInfo")
  			.addParameter("id", id)
  			.get()
  			.getObject(PlayerDto.class);
  }
}
