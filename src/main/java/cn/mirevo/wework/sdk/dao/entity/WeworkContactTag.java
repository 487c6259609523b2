/*
 * MyBatis-Plus entity for wework_contact_tag. Each row ties one tagId that a member (weworkUserId)
 * applied to a customer (contactId) to a corpId and bizId. It also keeps audit columns for who
 * created and updated the row and when. isDeleted is an Integer flag rather than a boolean, and
 * num and type are plain columns without @Column. Lombok supplies accessors, both constructors and
 * a builder.
 */
package cn.mirevo.wework.sdk.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("wework_contact_tag")
public class WeworkContactTag {
    /**
     * Database auto-increment key under IdType.AUTO; leave it null when building a row to insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 序号
     */
    private String num;
    /**
     * 业务id
     */
    @Column(name = "biz_id")
    private Long bizId;
    /**
     * 企业id
     */
    @Column(name = "corp_id")
    private String corpId;
    /**
     * 成员id
     */
    @Column(name = "wework_user_id")
    private String weworkUserId;
    /**
     * 客户id
     */
    @Column(name = "contact_id")
    private String contactId;
    /**
     * 企业微信标签id
     */
    @Column(name = "tag_id")
    private String tagId;
    /**
     * 标签类型
     */
    private Integer type;
    /**
     * 是否删除
     */
    @Column(name = "is_deleted")
    private Integer isDeleted;
    /**
     * 创建人
     */
    @Column(name = "create_by")
    private Long createBy;
    /**
     * 创建时间
     */
    @Column(name = "create_time")
    private Date createTime;
    /**
     * 更新人
     */
    @Column(name = "update_by")
    private Long updateBy;
    /**
     * 更新时间
     */
    @Column(name = "update_time")
    private Date updateTime;
}
