/*
 * Holds the config id and QR code returned after adding a contact way, plus inherited error code
 * fields.
 */
package cn.mirevo.wework.sdk.entity.external.contactway;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

@Data
public class ConfigIdResp extends ErrorCode {
    private static final long serialVersionUID = 1L;

    /**
     * 新增联系方式的配置id
     */
    @JsonAlias(value = "config_id")
    private String configId;

    /**
     * 联系方式的二维码。
     */
    @JsonAlias(value = "qr_code")
    private String qrCode;

}
