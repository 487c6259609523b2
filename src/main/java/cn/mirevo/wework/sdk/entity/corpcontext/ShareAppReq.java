package cn.mirevo.wework.sdk.entity.corpcontext;

/**
 * 获取应用共享信息的参数（与 {@link AccessTokenReq} 同为 corpid、agentid、business_type）
 */
public class ShareAppReq extends AccessTokenReq {
    /**
     * It adds no fields, so it serialises exactly as AccessTokenReq does.
     */
    private static final long serialVersionUID = 1L;
}
