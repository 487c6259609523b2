/*
 * Request body for looking up several activation codes of one corp at once, serialized as corpid
 * and active_code_list.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class BatchGetActiveInfoByCodeReq implements Serializable {

    private static final long serialVersionUID = 1L;

    //企业corpid
    @JsonProperty("corpid")
    private String corpId;

    //待查询的激活码列表
    @JsonProperty("active_code_list")
    private List<String> activeCodeList;
}
