/*
 * Groups a mini program's network domain settings, its category list and its visit status under
 * the JSON keys given. Lombok supplies accessors and both empty and all-field constructors.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MiniProgramInfo {
    @JsonProperty("network")
    private NetworkDto network;
    @JsonProperty("categories")
    private List<CategoryItem> categories;
    @JsonProperty("visit_status")
    private Integer visitStatus;
}
