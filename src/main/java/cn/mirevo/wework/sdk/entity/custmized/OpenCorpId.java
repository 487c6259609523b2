/*
 * Response holding the encrypted corpid plus inherited error fields.
 */
package cn.mirevo.wework.sdk.entity.custmized;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class OpenCorpId extends ErrorCode {
    private static final long serialVersionUID = 1L;

    /**
     * 密文corpid
     */
    @JsonAlias("open_corpid")
    String openCorpId;

}
