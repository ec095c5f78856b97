/*
 * One TV programme guide entry with a time range and, depending on sourceType, vote specs or task
 * links. Neither list has an initialiser, so the list that does not apply can stay null.
 */
package th.ellazo.p.dto;

import java.util.List;

import th.ellazo.Dto;

public class TVEPGDto extends Dto {

    public String uri;
    //类型，可能为空，Task,Vote
    public String sourceType;
    //标题
    public String title;
    //开始时间
    public Long startTime;
    //结束时间
    public Long endTime;
    //选票，仅用于Vote类型
    public List<VoteSpecDto> voteSpecs;
    //任务，仅用于Task类型
    public List<TVEPGDto.Task> taskLinks;

    public static class Task extends Dto {
        //任务关联ID
        public String taskLinkId;
        public TaskSpecDto taskSpec;
    }

    public static class SourceTypeType {
        public static final String VOTE = "Vote";
        public static final String TASK = "Task";
    }
}
