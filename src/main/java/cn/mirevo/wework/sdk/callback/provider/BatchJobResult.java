/*
 * Models a provider-level XML callback whose root element must be named "xml". Each top-level
 * field is read from a child element, and the nested BatchJob element is bound into the static
 * inner class. Unlike the corp events, it has no event base class and implements Serializable
 * itself. Lombok generates the accessors, equals and hashCode.
 */
package cn.mirevo.wework.sdk.callback.provider;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.io.Serializable;

import lombok.Data;

/**
 * 应用级别的异步任务结束通知
 *
 */

@Data
@JacksonXmlRootElement(localName = "xml")
public class BatchJobResult implements Serializable {
    /**
     * Fixed version for Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 服务商id
     */
    @JacksonXmlProperty(localName = "ServiceCorpId")
    private String serviceCorpId;

    /**
     * 事件类型
     */
    @JacksonXmlProperty(localName = "InfoType")
    private String infoType;

    /**
     * 授权企业的corpid
     */
    @JacksonXmlProperty(localName = "AuthCorpId")
    private String authCorpId;

    /**
     * 本次推送的UNIX时间戳
     */
    @JacksonXmlProperty(localName = "TimeStamp")
    private Long timestamp;

    /**
     * Null when the callback carries no BatchJob element.
     */
    @JacksonXmlProperty(localName = "BatchJob")
    private BatchJob batchJob;

    /**
     * Static so Jackson can create it without an outer instance. Its jobType is a String, so
     * unlisted job types still bind without error.
     */
    @Data
    public static class BatchJob implements Serializable {
        /**
         * Fixed version for serializing the nested job.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 异步任务id
         */
        @JacksonXmlProperty(localName = "JobId")
        private String jobId;

        /**
         * 异步結果类型: {@link cn.mirevo.wework.sdk.callback.provider.constants.BatchJobType}
         * <p>
         * sync_user(增量更新成员)<br>
         * replace_user(全量覆盖成员)<br>
         * invite_user(邀请成员)<br>...
         * </p>
         */
        @JacksonXmlProperty(localName = "JobType")
        private String jobType;
    }
}
