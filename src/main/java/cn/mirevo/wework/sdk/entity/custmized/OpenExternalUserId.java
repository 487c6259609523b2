/*
 * One mapping entry pairing an external contact's old userid with its converted new userid, read
 * from snake_case JSON keys.
 */
package cn.mirevo.wework.sdk.entity.custmized;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.io.Serializable;

@Data
public class OpenExternalUserId implements Serializable {

    /**
     * 原外部联系人userid
     */
    @JsonAlias("external_userid")
    private String externalUserId;

    /**
     * 转换后的新外部联系人userid
     */
    @JsonAlias("new_external_userid")
    private String newExternalUserId;
}
