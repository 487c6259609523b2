/*
 * Jackson-mapped response that adds an active_info object to what ErrorCode carries. The equals
 * and hashCode methods compare only the field declared here.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class GetActiveInfoByCodeResp extends ErrorCode {


    @JsonProperty("active_info")
    private ActiveInfoDto activeInfo;

}
