/*
 * MyBatis-Plus entity for one row of wework_contact_relation: it links a member (weworkUserId) to
 * a customer (contactId) within a corpId and bizId, and stores that member's remark and
 * description. Lombok generates accessors, equals/hashCode, toString, both constructors and a
 * builder, so rows can be built with WeworkContactRelation.builder(). The remark and description
 * fields carry no @Column annotation; their snake_case forms equal their field names.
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
@TableName("wework_contact_relation")
public class WeworkContactRelation {
    /**
     * IdType.AUTO hands key generation to the database's auto-increment column, so leave it null
     * when building a new row.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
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
     * 成员对客户的备注
     */
    private String remark;
    /**
     * 成员对客户的描述
     */
    private String description;
    /**
     * 创建时间
     */
    @Column(name = "create_time")
    private Date createTime;
    /**
     * 更新时间
     */
    @Column(name = "update_time")
    private Date updateTime;
}
