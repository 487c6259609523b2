/*
 * Describes a privilege scope as a level plus allow and extra lists of parties, users and tags.
 * Jackson fills each from its snake_case key, while Lombok supplies getters, equals, hashCode and
 * toString.
 */
package cn.mirevo.wework.sdk.entity.suite;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class Privilege implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonAlias("level")
    private Integer level;
    /**
     * Party and tag lists hold Integer ids, while user lists hold String ids. A missing key leaves
     * its list null rather than empty.
     */
    @JsonAlias("allow_party")
    private List<Integer> allowParty;
    @JsonAlias("allow_user")
    private List<String> allowUser;
    @JsonAlias("allow_tag")
    private List<Integer> allowTag;
    @JsonAlias("extra_party")
    private List<Integer> extraParty;
    @JsonAlias("extra_user")
    private List<String> extraUser;
    @JsonAlias("extra_tag")
    private List<Integer> extraTag;

    @JsonAlias("level")
    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * The setter keeps the given list instance, so later changes to that list show through this
     * object.
     */
    @JsonAlias("allow_party")
    public void setAllowParty(List<Integer> allowParty) {
        this.allowParty = allowParty;
    }

    @JsonAlias("allow_user")
    public void setAllowUser(List<String> allowUser) {
        this.allowUser = allowUser;
    }

    @JsonAlias("allow_tag")
    public void setAllowTag(List<Integer> allowTag) {
        this.allowTag = allowTag;
    }

    @JsonAlias("extra_party")
    public void setExtraParty(List<Integer> extraParty) {
        this.extraParty = extraParty;
    }

    @JsonAlias("extra_user")
    public void setExtraUser(List<String> extraUser) {
        this.extraUser = extraUser;
    }

    @JsonAlias("extra_tag")
    public void setExtraTag(List<Integer> extraTag) {
        this.extraTag = extraTag;
    }
}
