/*
 * Category entry with first-level and second-level names and ids.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto;

import com.fasterxml.jackson.annotation.JsonAlias;
import lombok.Data;

@Data
public class TemplateCategoryDto {
    @JsonAlias("first_class")
    private String firstClass;
    @JsonAlias("first_id")
    private Long firstId;
    @JsonAlias("second_class")
    private String secondClass;
    @JsonAlias("second_id")
    private Long secondId;
}
