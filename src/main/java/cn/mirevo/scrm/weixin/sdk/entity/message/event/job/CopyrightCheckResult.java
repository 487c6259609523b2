/*
 * Holds the result of a reprint check on a group-sent article message, bound by Jackson from XML:
 * Count, a ResultList wrapper whose item elements each become an ArticleCheckResult, and
 * CheckState, with Lombok generating accessors, equals, hashCode and toString.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event.job;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 群发图文消息 ，转载检测任务 结果
 */
@Data
public class CopyrightCheckResult implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 2377391154002580056L;

    /**
     * 文章数量
     */
    @JacksonXmlProperty(localName = "Count")
    private int count;

    /**
     * 文章检测具体结果 Item
     */
    @JacksonXmlElementWrapper(localName = "ResultList")
    @JacksonXmlProperty(localName = "item")
    private List<ArticleCheckResult> resultList;

    /**
     * 0:检测中（目前总内容32W字符效率在1s内检测完） - 1:被判为转载 - 2:被判为原创 - 3:不确定（故事极短，同时用多篇作品标题和正文的句子做检测无法判断）
     */
    @JacksonXmlProperty(localName = "CheckState")
    private int checkState;
}
