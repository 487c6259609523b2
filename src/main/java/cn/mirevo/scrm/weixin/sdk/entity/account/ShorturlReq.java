/*
 * Lombok-generated accessors carry an account ID and a long URL.
 */
package cn.mirevo.scrm.weixin.sdk.entity.account;

import lombok.Data;

@Data
public class ShorturlReq {
  private String appId;      //公众号ID
  private String longUrl;    //URL链接
}
