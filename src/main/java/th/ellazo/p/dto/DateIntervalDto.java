/*
 * A time range in millisecond timestamps where either end may be null, with Date views and
 * value-based equality.
 */
package th.ellazo.p.dto;

import java.util.Date;

import com.google.common.base.Objects;

//表示时间区间，以毫秒时间戳表示
public class DateIntervalDto {
	/**
	 * 开始日期
	 */
	public Long start;

	/**
	 * 结束日期
	 */
	public Long end;

	public Date getStartDate(){
		return start==null ? null : new Date(start);
	}
	
	public Date getEndDate(){
		return end==null ? null : new Date(end);
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		// Any other type gives false. Ends are compared null-safely, so two intervals with both
		// ends null are equal.
		if (obj instanceof DateIntervalDto) {
			DateIntervalDto that = (DateIntervalDto) obj;
			result = Objects.equal(this.start, that.start)
					&& Objects.equal(this.end, that.end);
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Mixes the runtime class in with start and end.
		return Objects.hashCode(this.getClass(), start, end);
	}
}
