/*
 * Owner filter nested in GroupChatStatisticParam as owner_filter, carrying a list of user IDs
 * written to JSON as userid_list.
 */
package cn.mirevo.wework.sdk.entity.external.statistic;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class OwnerFilterParam implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("userid_list")
    private List<String> userIdList;
}
