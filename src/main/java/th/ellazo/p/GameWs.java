/*
 * Wraps the game endpoints for starting a game, submitting a score in two forms and reading a
 * ranking. All four send POST requests and read the reply with a TypeToken. The first three read
 * it as InfoDto<Boolean> and the ranking as GameDto.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.GameDto;
import th.ellazo.p.dto.InfoDto;

/**
 * 游戏
 */
public class GameWs extends BaseWs {
	
	// ----------------------------------------------------------------------------
	// 相关接口
	// ----------------------------------------------------------------------------
	
	/**
	 * 开始游戏<br/>
	 */
	public InfoDto<Boolean> start(String gameId) {	
		
		return newPlayerUri()
			.addPath("/game/start")		
			.addParameter("gameId", gameId)
			.post()
			.getObject(new TypeToken<InfoDto<Boolean>>() {}.getType());
	}
	
	/**
	 * 提交分数<br/>
	 */
	public InfoDto<Boolean> submit_score(String gameId, int score) {	
		
		return newPlayerUri()
			.addPath("/game/submit_score")		
			.addParameter("gameId", gameId)
			.addParameter("score", score)
			.post()
			.getObject(new TypeToken<InfoDto<Boolean>>() {}.getType());
	}
	
	/**
	 * 提交分数2<br/>
	 */
	public InfoDto<Boolean> submit_score2(
		String gameId, int score, String code, 
		int counter1, int counter2, int counter3, int counter4) {	
		
		// Sends the same gameId and score as submit_score, plus code and four counters, each as
		// its own parameter, and the ints are passed straight through without checks.
		return newPlayerUri()
			.addPath("/game/submit_score2")		
			.addParameter("gameId", gameId)
			.addParameter("score", score)
			.addParameter("code", code)
			.addParameter("counter1", counter1)
			.addParameter("counter2", counter2)
			.addParameter("counter3", counter3)
			.addParameter("counter4", counter4)
			.post()
			.getObject(new TypeToken<InfoDto<Boolean>>() {}.getType());
	}
	
	/**
	 * 排行榜<br/>
	 */
	public GameDto ranking(String gameId, boolean friendsOnly, boolean isGame, int start) {	
		
		// friendsOnly and isGame go out as parameters next to start, and this read uses POST
		// rather than GET.
		return newPlayerUri()
			.addPath("/game/ranking")		
			.addParameter("gameId", gameId)
			.addParameter("friendsOnly", friendsOnly)
			.addParameter("isGame", isGame)
			.addParameter("start", start)
			.post()
			.getObject(new TypeToken<GameDto>() {}.getType());
	}

}
