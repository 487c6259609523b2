/*
 * Records five feature switches of an authorized account as int flags, where 0 means not enabled
 * and 1 means enabled.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.io.Serializable;

/**
 * Every flag is a primitive int, so a key missing from the JSON leaves that flag at 0. It then
 * reads the same as an explicit "not enabled".
 */
@Data
public class BussinessInfo implements Serializable {

    private static final long serialVersionUID = 8001885373487328994L;

    /**
     * 是否开通微信门店
     */
    @JsonAlias("open_store")
    private int openStore;
    
    /**
     * 是否开通微信扫商品
     */
    @JsonAlias("open_scan")
    private int openScan;
    
    /**
     * 是否开通微信支付
     */
    @JsonAlias("open_pay")
    private int openPay;
    
    /**
     * 是否开通微信卡券
     */
    @JsonAlias("open_card")
    private int openCard;
    
    /**
     * 是否开通微信摇一摇
     */
    @JsonAlias("open_shake")
    private int openShake;

}
