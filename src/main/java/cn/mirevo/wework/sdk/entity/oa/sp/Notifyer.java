package cn.mirevo.wework.sdk.entity.oa.sp;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * @description 抄送人信息
 */
@ToString
@EqualsAndHashCode
@Getter
@Setter
public class Notifyer {
    /**
     * 抄送人userId
     */
    @JacksonXmlProperty(localName = "UserId")
    @JsonAlias("userid")
    private String UserId;
}
