package cn.mirevo.wework.sdk.entity.oa.sp;

import cn.mirevo.wework.sdk.entity.oa.Applyer;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;

import java.util.List;

/**
 * <p>
 * 出差审批单-审批详情
 * </p>
 */
@Data
public class ApprovalInfo {
    /**
     * 审批编号
     * P202201050005
     */
	@JacksonXmlProperty(localName = "SpNo")
    private String spNo;

    /**
     * 申请类型
     * 出差申请
     */
	@JacksonXmlProperty(localName = "SpName")
    private String spName;

    /**
     * 审批状态
     * 1-审批中；2-已通过；3-已驳回；4-已撤销；6-通过后撤销；7-已删除；10-已支付
     */
	@JacksonXmlProperty(localName = "SpStatus")
    private Integer spStatus;

    /**
     * 审批模板id
     */
	@JacksonXmlProperty(localName = "TemplateId")
    private String templateId;

    /**
     * 申请提交时间,Unix时间戳
     */
	@JacksonXmlProperty(localName = "ApplyTime")
    private String applyTime;

    /**
     * 申请人信息
     */
	@JacksonXmlProperty(localName = "Applyer")
    private Applyer applyer;

    /**
     * 审批流程信息
     */
	@JacksonXmlProperty(localName = "SpRecord")
	@JacksonXmlElementWrapper(useWrapping = false)
    private List<cn.mirevo.wework.sdk.entity.oa.SpRecord> spRecords;

    /**
     * 抄送人信息
     */
	@JacksonXmlProperty(localName = "Notifyer")
    private Notifyer notifyer;

    /**
     * 审批申请评论节点
     */
	@JacksonXmlProperty(localName = "Comments")
	@JacksonXmlElementWrapper(useWrapping = false)
    private List<Comments> comments;

    /**
     * 状态变化通知事件
     */
	@JacksonXmlProperty(localName = "StatuChangeEvent")
    private String statuChangeEvent;
}
