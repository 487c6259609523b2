/*
 * Department DTO used in both directions. @JsonProperty maps name_en, parentid and
 * department_leader for reading and writing. NON_NULL drops null fields when it is serialized as a
 * request body, and unknown keys in responses are ignored. id, name and order keep their own
 * names.
 */
package cn.mirevo.wework.sdk.entity.contact.department;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 部门
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Department implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 部门id
     */
    private Integer id;

    /**
     * 部门名称
     */
    private String name;

    /**
     * 英文名称
     */
    @JsonProperty("name_en")
    private String nameEn;

    /**
     * 父部门id，根部门为1
     */
    @JsonProperty("parentid")
    private Integer parentId;

    /**
     * 在父部门中的次序值
     */
    private Integer order;

    /**
     * 部门负责人的UserID
     */
    @JsonProperty("department_leader")
    private List<String> departmentLeader;
}
