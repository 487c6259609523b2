/*
 * Request body for batch activation: the corp id goes out as corpid, and the code-to-member pairs
 * go out under active_list.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class BatchActiveAccountReq implements Serializable {

    /**
     * Keeping this fixed lets serialized requests survive recompiles.
     */
    private static final long serialVersionUID = 1L;

    //企业corpid
    @JsonProperty("corpid")
    private String corpId;

    //激活码与成员列表
    @JsonProperty("active_list")
    private List<ActiveCodeUserDto> activeList;
}
