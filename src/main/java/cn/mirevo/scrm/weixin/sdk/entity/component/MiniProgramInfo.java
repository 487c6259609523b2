/*
 * Carries a mini program's network settings, categories and visit status, bound from JSON by
 * Jackson.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MiniProgramInfo implements Serializable {
    private static final long serialVersionUID = -2795402376016235161L;

    @JsonProperty("network")
    private NetworkDto network;
    @JsonProperty("categories")
    private List<CategoryItem> categories;
    /**
     * A boxed Integer, so a missing key leaves null rather than zero.
     */
    @JsonProperty("visit_status")
    private Integer visitStatus;
}
