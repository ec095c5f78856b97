/*
 * Holds a TV guest profile (name, info text, head image link and a list of task links) and builds
 * two fixed sample instances. Each sample factory creates a fresh DTO and list on every call, so a
 * caller can change the result without affecting later calls.
 */
package th.ellazo.p.tv.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

public class TVSigerDto extends Dto{
	/**
	 * This constant is not final, so any code can reassign it at runtime.
	 */
	public static String URL = "/tvepg/get";
	
	public String name;
	public String info;
	public String headurl;
	public List<Task> taskLinks;

	public static TVSigerDto getTestTVSigerDto1(){
		TVSigerDto dto = new TVSigerDto();
		dto.name = "董成鹏";
		dto.info = "文章报道：2014年1月12日，著名主持人、演员大鹏（董成鹏）携新书《在难搞的日子笑出声来》在北京举行新书首签会，当天恰逢大鹏生日，粉丝也是排队力挺，而大鹏还被热情男粉丝强吻，场面热闹。";
		dto.headurl = "http://203.0.113.10:8001/c/wap/opt/www/demo/demo_action_logo_2.png";
		
		dto.taskLinks = new ArrayList<>();
		// Adds three Task entries with equal field values; each pass creates a new Task, so the
		// list holds three distinct objects rather than one shared object.
		for(int i = 0; i < 3; i++){
			Task t = new Task();
			t.taskLinkId = "http://203.0.113.10:8001/c/wap/opt/www/demo/demo_works_2.jpg";
			t.taskLinkName = "《新书发布》";
			dto.taskLinks.add(t);
		}
		return dto;
	}
	
	public static TVSigerDto getTestTVSigerDto2(){
		TVSigerDto dto = new TVSigerDto();
		dto.name = "白百合（中国大陆演员）";
		dto.info = "简介：2014年陈可辛监制白百合领衔主演的国内首部整容题材喜剧电影《整容日记》将于4月4日全国上映。";
		dto.headurl = "http://203.0.113.10:8001/c/wap/opt/www/demo/demo_action_logo.png";
		
		dto.taskLinks = new ArrayList<>();
		for(int i = 0; i < 3; i++){
			Task t = new Task();
			t.taskLinkId = "http://203.0.113.10:8001/c/wap/opt/www/demo/demo_works.jpg";
			t.taskLinkName = "《整容日记》";
			dto.taskLinks.add(t);
		}
		return dto;
	}
	
	/**
	 * In both samples, taskLinkId is filled with an image URL, not an id.
	 */
	public static class Task extends Dto{
		public String taskLinkId;
		public String taskLinkName;
	}
}
