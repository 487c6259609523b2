/*
 * Serializable bean that binds a scan's ScanType and ScanResult elements to two package-private
 * string fields. Lombok generates public accessors, equality and toString.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 扫描信息
 *
 * <pre>
 * ScanCodeInfo
 *  |-- ScanType   扫描类型，一般是qrcode
 *  |-- ScanResult  扫描结果，即二维码对应的字符串信息
 * </pre>
 */
@Data
public class ScanCodeInfo implements Serializable{

    private static final long serialVersionUID = 2075865536542202517L;

    @JacksonXmlProperty(localName = "ScanType")
    String scanType;

    @JacksonXmlProperty(localName = "ScanResult")
    String scanResult;
}
