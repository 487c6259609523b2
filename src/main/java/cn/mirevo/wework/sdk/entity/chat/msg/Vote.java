/*
 * Lombok data bean for a vote message; Jackson accepts the all-lowercase JSON keys as aliases.
 */
package cn.mirevo.wework.sdk.entity.chat.msg;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class Vote implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("votetitle")
    private String        voteTitle;
    /**
     * Jackson reads a JSON array of strings here; an absent key leaves the list null, not empty.
     */
    @JsonAlias("voteitem")
    private List<String>  voteItem;
    @JsonAlias("votetype")
    private Integer       voteType;
    @JsonAlias("voteid")
    private String        voteId;
}
