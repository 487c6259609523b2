/*
 * Media (material) types, each carrying the lowercase string the API expects. Callers send
 * getValue rather than name(), since the constant names are capitalised.
 */
package cn.mirevo.scrm.weixin.sdk.enums;

/**
 * 媒体文件（素材）类型
 */
public enum WxMediaType {
    Image("image"),
    Voice("voice"),
    Video("video"),
    Thumb("thumb"),
    /**
     * 图文，仅用于素材列表
     */
    News("news"),
    ;

    private String value;

    WxMediaType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
