/*
 * Range of employees and departments a link applies to, nested inside requests and detail
 * responses; both lists keep their snake_case keys when written and read.
 */
package cn.mirevo.wework.sdk.entity.external.customeracquisition;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 获客链接的使用范围
 */
@Data
public class CustomerAcquisitionRange implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 链接可使用的员工的账号
     */
    @JsonProperty("user_list")
    private List<String> userList;

    /**
     * 链接可使用的员工的部门
     */
    @JsonProperty("department_list")
    private List<Integer> departmentList;

}
