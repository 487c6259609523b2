/*
 * Serializable pair of user IDs bound to handover_userid and takeover_userid.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

@Data
public class TransferInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The two fields are cased differently, so the Lombok getters are getHandoverUserid and
     * getTakeoverUserId.
     */
    @JsonProperty("handover_userid")
    private String handoverUserid;

    @JsonProperty("takeover_userid")
    private String takeoverUserId;
}
