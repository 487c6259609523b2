package cn.mirevo.scrm.weixin.sdk.entity.message.event.job;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * 群发图文消息转载检测任务 结果 - 原文详情
 */
@Data
public class ArticleCheckResult implements Serializable {
    /**
     * Fixed for serialization compatibility. Every code here is a primitive int, so an element
     * missing from the XML reads as 0, not null, and cannot be told apart from a real 0.
     * OriginalArticleType, described as empty for some states, therefore comes back as 0. A
     * missing CanReprint also reads as 0, which counts as not reprintable.
     */
    private static final long serialVersionUID = 7248182447206474213L;

    /**
     * 文章在图文消息中的位置 - 从0开始
     */
    @JacksonXmlProperty(localName = "ArticleIdx")
    private int articleIdx;

    /**
     * 用户声明文章的状态：<br>
     * 1. 未声明 <br>
     * 2. 已声明 （该文章为原创、独发或者首发文章，其他公众号和网站未授权，否则微信将判定为侵权） <br>
     * 3. 已被锁定 （该文章已被其他公众号声明，请用户到自己的通知中心了选择确认授权还是发起维权请求。
     *          确认授权后将被记为公众号的文章；
     *          发起维权后将由微信进行审核，审核通过后将被记为原创文章。） <br>
     * 4. 后台自动声明 （该文章被微信认定伪原创，系统自动认定为首发文章；或者被用户忽略超过7天，系统自动认定为首发文章） <br>
     * 5. 维权中 （用户发起了维权请求，微信审核会在1-2个工作日进行）<br>
     * 6. 维权失败 （用户发起的维权请求被拒绝，无法再次对该篇文章发起维权）<br>
     * 7. 后台自动声明（被系统认定为转载），该类型也可以认定为后台自动声明的一种
     */
    @JacksonXmlProperty(localName = "UserDeclareState")
    private int userDeclareState;

    /**
     * 原创审核状态 <br>
     * 1. 非原创 <br>
     * 2. 系统检测原创文章 <br>
     * 3. 原创素材吗保护文章 <br>
     * 4. 原创声明文章 <br>
     */
    @JacksonXmlProperty(localName = "AuditState")
    private int auditState;

    /**
     * 若UserDeclareState为2（已声明），该项为该公众号文章或授权的第三方网站原文链接；<br>
     * 若UserDeclareState为3（已被锁定），该项为已将该文章声明为原创的公众号的名字 <br>
     */
    @JacksonXmlProperty(localName = "OriginalArticleUrl")
    private String originalArticleUrl;

    /**
     * UserDeclareState为0、5、6时，该项为空；<br>
     * 1：该文章为伪原创；<br>
     * 2:：该文章为转载，但用户未声明；<br>
     * 3：该文章为转载，用户已经声明；<br>
     * 4：该文章为抄袭，该状态仅在UserDeclareState为0时请求会出现 <br>
     */
    @JacksonXmlProperty(localName = "OriginalArticleType")
    private int originalArticleType;

    /**
     * 1：表示可以转载；非1：表示不能被授权转载
     */
    @JacksonXmlProperty(localName = "CanReprint")
    private int canReprint;

    /**
     * 必须配合CanReprint一起使用，仅在授权转载时返回 <br>
     *
     * 0：不用替换；<br>
     * 1：需要用户手动替换；<br>
     * 2：系统自动替换；<br>
     *
     * 当NeedReplaceContent值为1时，接入者可以通过引导用户或者自动的方式将正文的指定字符串（见ReplaceContentTag），替换为AppendContentSourceUrl，提交用户确认后，再通过调用接口设置是否转载以及待替换的文字及替换后的文字链接；<br>
     * 当NeedReplaceContent值为2时，接入者可以直接在未经用户确认的情况下，将正文中的链接自动替换成授权的链接
     */
    @JacksonXmlProperty(localName = "NeedReplaceContent")
    private int needReplaceContent;

    /**
     * 0：不用添加转出来源；<br>
     * 1：需要为该篇文章添加转载来源
     */
    @JacksonXmlProperty(localName = "NeedShowReprintSource")
    private int needShowReprintSource;
}
