/*
 * Serializable pair of industry class names, read and written as first_class and second_class
 * through @JsonProperty. Equality compares both strings.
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
public class Industry implements Serializable {
    private static final long serialVersionUID = 8722384983277520149L;

    @JsonProperty("first_class")
    private String firstClass;
    @JsonProperty("second_class")
    private String secondClass;
}
