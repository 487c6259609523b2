/*
 * Request body for moving licenses within one corp, serialized as corpid plus a transfer_list of
 * TransferInfoDto entries.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class BatchTransferLicenseReq implements Serializable {

    private static final long serialVersionUID = 1L;

    //企业corpid
    @JsonProperty("corpid")
    private String corpId;

    //转移帐号的信息列表
    @JsonProperty("transfer_list")
    private List<TransferInfoDto> transferList;
}
