/*
 * Jackson mapping for one audit item: a page address, tag and title plus three levels of category
 * names and numeric ids, read and written under snake_case keys.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class AuditItemListDto {
    private String address;
    private String tag;
    @JsonProperty("first_class")
    private String firstClass;
    @JsonProperty("second_class")
    private String secondClass;
    @JsonProperty("third_class")
    private String thirdClass;
    /**
     * The ids are Long, so an id absent from the JSON stays null rather than becoming zero.
     */
    @JsonProperty("first_id")
    private Long firstId;
    @JsonProperty("second_id")
    private Long secondId;
    @JsonProperty("third_id")
    private Long thirdId;
    private String title;
}
