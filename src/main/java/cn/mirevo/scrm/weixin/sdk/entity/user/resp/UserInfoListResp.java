/*
 * Response that adds a list of UserInfo to the fields inherited from ErrorCode; equality and
 * toString include those inherited fields through callSuper.
 */
package cn.mirevo.scrm.weixin.sdk.entity.user.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

@Data
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class UserInfoListResp extends ErrorCode {
    private static final long serialVersionUID = 4054071541978094769L;

    @JsonAlias(value = "user_info_list")
    private List<UserInfo> userInfoList;

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    @JsonAlias(value = "user_info_list")
    public void setUserInfoList(final List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
