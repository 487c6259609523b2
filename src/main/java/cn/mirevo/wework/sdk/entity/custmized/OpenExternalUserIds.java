/*
 * Response wrapping OpenExternalUserId entries from the key items; the alias equals the field
 * name, so reading and writing both use items.
 */
package cn.mirevo.wework.sdk.entity.custmized;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 新旧外部联系人userid的对应列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OpenExternalUserIds extends ErrorCode {
    private static final long serialVersionUID = 1L;

    @JsonAlias("items")
    private List<OpenExternalUserId> items;
}
