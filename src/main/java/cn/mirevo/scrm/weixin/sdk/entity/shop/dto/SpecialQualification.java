/*
 * Wraps a list of picture file strings that Jackson binds under pic_file_list; Lombok supplies
 * accessors, equality, and no-arg and all-args constructors.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class SpecialQualification {

    @JsonProperty("pic_file_list")
    private List<String> picFileList;

}
