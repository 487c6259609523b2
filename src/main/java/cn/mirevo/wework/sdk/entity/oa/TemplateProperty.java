/*
 * Describes one template form control: its type, id, localized title and placeholder, and required
 * and print flags.
 */
package cn.mirevo.wework.sdk.entity.oa;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

/**
 * <p>
 * TemplateProperty
 * </p>
 */
@Data
public class TemplateProperty {
    /** 控件类型 */
    private String control;
    private String id;
    private List<TextLang> title;
    private List<TextLang> placeholder;
    private Integer require;
    /**
     * Read from the JSON key un_print.
     */
    @JsonProperty("un_print")
    private Integer unPrint;
}
