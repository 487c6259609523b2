/*
 * Serializable body carrying two industry ids, written to JSON as industry_id1 and industry_id2
 * through @JsonProperty.
 */
package cn.mirevo.scrm.weixin.sdk.entity.template;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;

@ToString
@EqualsAndHashCode
@NoArgsConstructor
@Data
public class SetIndustry implements Serializable {
    private static final long serialVersionUID = 7303259738264043345L;

    /**
     * 公众号模板消息所属行业编号
     */
    @JsonProperty("industry_id1")
    private String industryId1;
    /**
     * 公众号模板消息所属行业编号
     */
    @JsonProperty("industry_id2")
    private String industryId2;

}
