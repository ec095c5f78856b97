/*
 * Fetches the discovery list with one GET request and reads the reply as a List<FindDto>, using a
 * TypeToken so the element type survives erasure.
 */
package th.ellazo.p;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.FindDto;

/**
 * 发现
 */
public class FindWs extends BaseWs {
	
	// ----------------------------------------------------------------------------
	// 相关接口
	// ----------------------------------------------------------------------------
	
	/**
	 * 获取发现列表<br/>
	 */
	public List<FindDto> get() {
		
		return newPlayerUri()
			.addPath("discovery/get")				
			.get()
			.getObject(new TypeToken<List<FindDto>>() {}.getType());
	}

}
