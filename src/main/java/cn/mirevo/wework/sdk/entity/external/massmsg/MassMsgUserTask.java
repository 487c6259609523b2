/*
 * Carries one page of member tasks for a mass message: Jackson fills taskList from "task_list" and
 * nextCursor from "next_cursor". Equals compares these two fields plus the ErrorCode state through
 * callSuper.
 */
package cn.mirevo.wework.sdk.entity.external.massmsg;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

@ToString
@EqualsAndHashCode(callSuper = true)
public class MassMsgUserTask extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 群发成员任务列表
     */
    @JsonAlias("task_list")
    private List<MassMsgTask> taskList;
    /**
     * 下次请求带上next_cursor，用于分页获取群发成员任务列表
     */
    @JsonAlias("next_cursor")
    private String            nextCursor;

    /**
     * Returns the deserialized list as is; if the "task_list" key is absent, it stays null.
     */
    public List<MassMsgTask> getTaskList() {
        return this.taskList;
    }

    public String getNextCursor() {
        return this.nextCursor;
    }

    @JsonAlias("task_list")
    public void setTaskList(final List<MassMsgTask> taskList) {
        this.taskList = taskList;
    }

    @JsonAlias("next_cursor")
    public void setNextCursor(final String nextCursor) {
        this.nextCursor = nextCursor;
    }
}
