/*
 * Holds one day's cumulative follower count, read from snake_case JSON by Jackson, with Lombok
 * generating the accessors, equals and toString.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.user;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description: 累计用户数
 */
@Data
public class UserCumulateDto implements Serializable {
    private static final long serialVersionUID = 8001004155722268301L;

    /** 数据以天为单位 */
    @JsonAlias("ref_date")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date refDate;

    /**
     * The alias only applies when reading, so serializing writes cumulateUser; a missing key
     * leaves the primitive at zero.
     */
    @JsonAlias("cumulate_user")
    private int cumulateUser;
}
