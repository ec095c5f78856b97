/*
 * Holds a scan result: its result type, info text, granted items, task and content links, share
 * text and a treasure point.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;
import th.ellazo.p.dto.enums.DtoCode2Type;

/**
 * 表示扫码后的结果
 */
public class CodeResultDto extends Dto {
	
	/**
	 * 该码的结果类型（可转换为DtoCode2Type）
	 */
	private String resultType;
	
	/** 该条码的信息 */
	public String info;
	
	/**
	 * 用户通过扫描条码获得的道具
	 */
	public List<ItemLinkDto> itemEffects = new ArrayList<ItemLinkDto>();

	/**
	 * 用户通过扫描条码获得的任务链接
	 */
	public List<TaskLinkDto> taskLinks = new ArrayList<TaskLinkDto>();

	/**
	 * 该扫码条返回的内容链接，一般只有一个
	 */
	public List<LinkDto> links = new ArrayList<LinkDto>();
	
	/**
	 * 分享内容
	 */
	public String share;
	
	/**
	 * 藏宝点
	 */
	public TreasurePointDto treasurePoint;

	/**
	 * The result type is fixed at construction as the enum constant's name, so passing null throws
	 * NullPointerException.
	 */
	public CodeResultDto(DtoCode2Type resultType) {
		this.resultType = resultType.name();
	}

	/**
	 * Rebuilds the enum from the stored name with DtoCode2Type.valueOf, passing null as the second
	 * argument.
	 */
	public DtoCode2Type getResultType() {
		return DtoCode2Type.valueOf(resultType, null);
	}
}
