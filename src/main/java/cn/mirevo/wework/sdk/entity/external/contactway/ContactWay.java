/*
 * Contact-way configuration DTO. @JsonProperty keeps snake_case keys such as config_id,
 * skip_verify, is_temp, chat_expires_in and qr_code for both reading and writing. Temporary-chat
 * settings (isTemp, expiresIn, chatExpiresIn, unionId) sit beside the regular ones, while user and
 * party list member ids and department ids. No inclusion rule is set, so default Jackson settings
 * write unset fields as JSON null.
 */
package cn.mirevo.wework.sdk.entity.external.contactway;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 联系我方式配置
 */
@Data
public class ContactWay implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 联系方式的配置id
     */
    @JsonProperty("config_id")
    private String configId;
    /**
     * 联系方式类型，1-单人，2-多人
     */
    private Integer type;
    /**
     * 场景，1-在小程序中联系，2-通过二维码联系
     */
    private Integer scene;
    /**
     * 小程序中联系按钮的样式
     */
    private Integer style;
    /**
     * 联系方式的备注信息
     */
    private String remark;
    /**
     * 外部客户添加时是否无需验证
     */
    @JsonProperty("skip_verify")
    private Boolean skipVerify;
    /**
     * 企业自定义的state参数
     */
    private String state;
    /**
     * 使用该联系方式的用户userID列表
     */
    private List<String> user;
    /**
     * 使用该联系方式的部门id列表
     */
    private List<Integer> party;
    /**
     * 是否临时会话模式
     */
    @JsonProperty("is_temp")
    private Boolean isTemp;
    /**
     * 临时会话二维码有效期，以秒为单位
     */
    @JsonProperty("expires_in")
    private Integer expiresIn;
    /**
     * 临时会话有效期，以秒为单位
     */
    @JsonProperty("chat_expires_in")
    private Integer chatExpiresIn;
    /**
     * 可进行临时会话的客户unionid
     */
    @JsonProperty("unionid")
    private String unionId;
    /**
     * 是否开启同一外部企业客户只能添加同一个员工
     */
    @JsonProperty("is_exclusive")
    private Boolean isExclusive;
    /**
     * 联系二维码的URL
     */
    @JsonProperty("qr_code")
    private String qrCode;
}
