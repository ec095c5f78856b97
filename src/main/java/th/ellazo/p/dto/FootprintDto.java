/*
 * Describes one footprint entry: content, user details, time, a repeat count and links. Instances
 * are put together through the nested Builder. Its chained setters record values, linkDto appends
 * links, and build hands the builder to the constructor, which copies every field. The builder's
 * count starts at 1, so a footprint built without calling count reports one occurrence.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

/**
 * 足迹信息
 */
public class FootprintDto extends Dto {
	/**
	 * ID
	 */
	public String id;

	/**
	 * 内容
	 */
	public String content;

	/**
	 * 内容图标
	 */
	public String contentIcon;

	/**
	 * 用户头像
	 */
	public String avatar;

	/**
	 * 用户ID
	 */
	public String userId;

	/**
	 * 用户名
	 */
	public String userName;

	/**
	 * 用户战网
	 */
	public String number;

	/**
	 * 发生时间
	 */
	public long time;

	/**
	 * 收集相同信息的个数
	 */
	public int count;

	/**
	 * 跳转链接
	 */
	public List<LinkDto> links = new ArrayList<>();

	/**
	 * Builder
	 */
	public static class Builder {
		/**
		 * ID
		 */
		private String id;

		/**
		 * 内容
		 */
		private String content;

		/**
		 * 内容图标
		 */
		private String contentIcon;

		/**
		 * 用户头像
		 */
		private String avatar;

		/**
		 * 用户ID
		 */
		private String userId;

		/**
		 * 用户名
		 */
		private String userName;

		/**
		 * 用户战网
		 */
		private String number;

		/**
		 * 发生时间
		 */
		private long time;

		/**
		 * 收集相同信息的个数
		 */
		private int count = 1;

		/**
		 * 跳转链接
		 */
		private List<LinkDto> links = new ArrayList<>();

		/**
		 * Each setter overwrites the previous value and returns the same builder, so calls can be
		 * chained.
		 */
		public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Builder content(String content) {
			this.content = content;
			return this;
		}

		public Builder contentIcon(String contentIcon) {
			this.contentIcon = contentIcon;
			return this;
		}

		public Builder avatar(String avatar) {
			this.avatar = avatar;
			return this;
		}

		public Builder userId(String userId) {
			this.userId = userId;
			return this;
		}

		public Builder userName(String userName) {
			this.userName = userName;
			return this;
		}

		public Builder number(String number) {
			this.number = number;
			return this;
		}

		public Builder time(long time) {
			this.time = time;
			return this;
		}

		public Builder count(int count) {
			this.count = count;
			return this;
		}

		/**
		 * Appends rather than replaces, so two calls give two links in call order. Repeated build
		 * calls from one builder keep gathering them.
		 */
		public Builder linkDto(String displayUrl, String redirectUrl) {
			links.add(new LinkDto(displayUrl, redirectUrl));
			return this;
		}

		/**
		 * Each call returns a new FootprintDto from the builder's current state. The builder stays
		 * usable afterwards.
		 */
		public FootprintDto build() {
			return new FootprintDto(this);
		}
	}

	public FootprintDto(Builder builder) {
		this.content = builder.content;
		this.contentIcon = builder.contentIcon;
		this.avatar = builder.avatar;
		this.userId = builder.userId;
		this.userName = builder.userName;
		this.time = builder.time;
		this.number = builder.number;
		this.id = builder.id;
		this.count = builder.count;
		// Copies the links into this instance's own list, so links added to the builder later do
		// not appear here. The LinkDto objects themselves are shared.
		this.links.addAll(builder.links);
	}

	/**
	 * Inside FootprintDto this nested LinkDto shadows th.ellazo.p.dto.LinkDto. Its constructor is
	 * private, so only the builder creates it.
	 */
	public static class LinkDto extends Dto {
		/**
		 * 显示链接
		 */
		public String displayUrl;

		/**
		 * 重定向链接
		 */
		public String redirectUrl;

		private LinkDto(String displayUrl, String redirectUrl) {
			this.displayUrl = displayUrl;
			this.redirectUrl = redirectUrl;
		}
	}
}
