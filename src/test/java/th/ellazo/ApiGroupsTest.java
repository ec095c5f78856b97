/*
 * Makes one real client call per API group against the stub server and checks both sides: the DTO
 * parsed from a canned JSON reply and the exact request sent. Each test stores a reply, calls an
 * ApiP or ApiS service, then compares the last request's verb, path and full parameter map.
 * Together they pin the encoding. Nested DTO fields become dotted names, arrays repeat a name,
 * lists become indexed names, and null arguments are left out. The app headers come from the Api
 * fields the base sets.
 */
package th.ellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import stubserver.StubServer;
import th.ellazo.p.ApiP;
import th.ellazo.p.MessageWs;
import th.ellazo.p.ThirdPartyPayWs;
import th.ellazo.p.dto.ClientInfoDto;
import th.ellazo.p.dto.HomeLayoutDto;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.PlayerDto;
import th.ellazo.p.dto.PointDto;
import th.ellazo.p.dto.StoreDto;
import th.ellazo.p.dto.SubmitPaymentDto;
import th.ellazo.p.dto.VoteSpecDto;
import th.ellazo.p.tv.dto.TVSigerDto;
import th.ellazo.s.ApiS;

/** One real call per purpose group of the API (J1-J9): the DTO read back and the request sent. */
public class ApiGroupsTest extends ApiTestBase {

	@Test
	public void account_ssoLoginSendsClientInfoAndAppHeaders() throws Exception {
		reply("app/user/ssoLogin", "{'info':'welcome','data':{'id':'p1','username':'cook','gold':5}}");
		ClientInfoDto info = new ClientInfoDto();
		info.deviceSerialNumber = "dev1";
		info.widthPixels = 480;
		// Only deviceSerialNumber and widthPixels are set here; info.appName and info.appVersion
		// in the request come from the Api fields set by the base.
		InfoDto<PlayerDto> r = ApiP.GetPlayerWs().ssoLogin("uid", "tok", info, "QQ");
		assertEquals("welcome", r.info);
		assertEquals("cook", r.data.username);
		assertEquals(5, r.data.gold);
		StubServer.Request q = assertRequest("POST", "/app/user/ssoLogin", "ssoUid", "uid", "ssoAccessToken", "tok",
				"ssoType", "QQ", "info.appName", "TestApp", "info.appVersion", "1.0.0.1", "info.widthPixels", "480",
				"info.deviceSerialNumber", "dev1");
		assertTrue(q.contentType.startsWith("application/x-www-form-urlencoded"));
		// The four wn-app headers are joined so one assertion checks name, channel, version and
		// the last value together.
		assertEquals("TestApp|test|1.0.0.1|Prod", q.headers.getFirst("wn-app") + "|" + q.headers.getFirst("wn-app-c")
				+ "|" + q.headers.getFirst("wn-app-v") + "|" + q.headers.getFirst("wn-app-m"));
	}

	@Test
	public void content_adListChosenByParameter() throws Exception {
		// The plain path's reply is an empty list, so getting two ads proves the reply keyed by
		// adSpaceKey was served.
		reply("app/ad/get", "[]");
		reply("app/ad/get/adSpaceKey=index.top.global", "[{'id':'a1','picUrl':'http://h/a.png','link':'app://vote?id=v1'},{'id':'a2'}]");
		List<HomeLayoutDto> ads = ApiP.getHomeLayoutWs().ad("index.top.global");
		assertEquals(2, ads.size());
		assertEquals("http://h/a.png", ads.get(0).picUrl);
		assertEquals("app://vote?id=v1", ads.get(0).link);
		assertRequest("GET", "/app/ad/get", "adSpaceKey", "index.top.global");
	}

	@Test
	public void votes_submitSendsRepeatedOptionIds() throws Exception {
		reply("app/vote/submit", "{'id':'v1','selectType':'Single','options':[{'voteOptionId':'o1','voteCount':3}],'award':{'gold':5,'items':[]}}");
		// The option array becomes optionIds sent twice, o1 then o2, which assertRequest collects
		// into one list.
		VoteSpecDto v = ApiP.getVoteWs().vote("v1", new String[] { "o1", "o2" });
		assertEquals(3, v.options.get(0).voteCount);
		assertEquals(5, v.award.gold);
		assertRequest("POST", "/app/vote/submit", "voteId", "v1", "optionIds", "o1", "optionIds", "o2");
	}

	@Test
	public void messages_sendIndexesItemsAndKeepsUtf8() throws Exception {
		reply("app/Message/send", "{'info':'sent','data':'m9'}");
		// Each ItemParameter becomes an items[i].itemId and items[i].count pair, and the non-ASCII
		// content must arrive unchanged.
		InfoDto<String> r = ApiP.getMessageWs().send("p2", "你好", 10, new MessageWs.ItemParameter("i1", 2),
				new MessageWs.ItemParameter("i2", 1));
		assertEquals("m9", r.data);
		assertRequest("POST", "/app/Message/send", "receiverId", "p2", "content", "你好", "gold", "10",
				"items[0].itemId", "i1", "items[0].count", "2", "items[1].itemId", "i2", "items[1].count", "1");
	}

	@Test
	public void stores_findStoreListSendsCoordinateAndSkipsNulls() throws Exception {
		reply("app/Store/findStoreList", "{'hasMore':true,'records':[{'id':'s1','name':'Deli','coordinate':{'latitude':31.2,'longitude':121.5}},{'id':'s2'}]}");
		PointDto here = new PointDto();
		here.latitude = 31.2;
		here.longitude = 121.5;
		// The null second argument sends no parameter at all; the point goes out as
		// coordinate.longitude and coordinate.latitude.
		PageDto<StoreDto> page = ApiP.getStoreWs().findStoreList(here, null, "food", 0);
		assertTrue(page.hasMore);
		assertEquals(2, page.records.size());
		assertEquals(121.5, page.records.get(0).coordinate.getLongitude(), 0);
		assertRequest("GET", "/app/Store/findStoreList", "coordinate.longitude", "121.5", "coordinate.latitude", "31.2",
				"tag", "food", "start", "0");
	}

	@Test
	public void payment_submitOrderIndexesGoods() throws Exception {
		reply("app/ThirdPartyPay/submitOrder", "{'id':'o1','paymentType':'AliPay','sign':'s'}");
		// The null fourth argument is omitted, and goods go out as parallel goodsIds[i] and
		// goodsCounts[i] entries.
		SubmitPaymentDto r = ApiP.getThirdPartyPayWs().submitOrder("AliPay", "Normal", "9.90", null,
				new ThirdPartyPayWs.GoodsParameter("g1", 2), new ThirdPartyPayWs.GoodsParameter("g2", 1));
		assertEquals("o1", r.id);
		assertEquals("AliPay", r.paymentType);
		assertRequest("POST", "/app/ThirdPartyPay/submitOrder", "paymentType", "AliPay", "orderType", "Normal",
				"amount", "9.90", "goodsIds[0]", "g1", "goodsCounts[0]", "2", "goodsIds[1]", "g2", "goodsCounts[1]", "1");
	}

	@Test
	public void games_submitScore2() throws Exception {
		reply("app/game/submit_score2", "{'info':'new record','data':true}");
		// Each counter is sent as its own counterN parameter, with numbers as decimal strings.
		InfoDto<Boolean> r = ApiP.getGameWs().submit_score2("g1", 90, "c", 1, 2, 3, 4);
		assertTrue(r.data);
		assertEquals("new record", r.info);
		assertRequest("POST", "/app/game/submit_score2", "gameId", "g1", "score", "90", "code", "c",
				"counter1", "1", "counter2", "2", "counter3", "3", "counter4", "4");
	}

	@Test
	public void tv_sigerUsesTvPrefix() throws Exception {
		// The TV service is served under api/tv instead of app.
		reply("api/tv/tvepg/get", "[{'name':'Host','headurl':'http://h/i.png','taskLinks':[{'taskLinkId':'t1','taskLinkName':'News'}]}]");
		List<TVSigerDto> list = ApiP.getTVWs().getTVSiger();
		assertEquals("Host", list.get(0).name);
		assertEquals("t1", list.get(0).taskLinks.get(0).taskLinkId);
		// With no name/value pairs given, assertRequest expects an empty parameter map.
		assertRequest("GET", "/api/tv/tvepg/get");
	}

	@Test
	public void merchant_loginBySerialNumberGoesThroughApiS() throws Exception {
		// The merchant service sits under api/s and still sends the wn-app header.
		reply("api/s/StoreUser/loginBySerialNumber", "{'id':'s1','name':'Deli','tags':['a','b']}");
		StoreDto store = ApiS.getStoreUserWs().loginBySerialNumber("SN1");
		assertEquals("Deli", store.name);
		assertEquals(2, store.tags.size());
		assertEquals("TestApp", assertRequest("GET", "/api/s/StoreUser/loginBySerialNumber", "serialNumber", "SN1")
				.headers.getFirst("wn-app"));
	}
}
