/*
 * Holds a renewal request that names the corp, the accounts to renew and the job id. Jackson maps
 * each field to its snake_case key, and Lombok supplies the accessors.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 续费帐号-请求
 */
@Data
public class CreateRenewOrderJobReq implements Serializable {

    /**
     * Keep this value fixed so that serialized copies stay readable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 加密企业corpid
     */
    @JsonProperty("corpid")
    private String corpId;

    /**
     * 需要续期的账号列表
     */
    @JsonProperty("account_list")
    private List<AccountUserDto> accountList;

    /**
     * 当前下单操作的id
     */
    @JsonProperty("jobid")
    private String jobId;

}
