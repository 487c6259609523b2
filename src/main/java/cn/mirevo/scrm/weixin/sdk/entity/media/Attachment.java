/*
 * Downloaded file with its name, content type and length, extending the error pair.
 */
package cn.mirevo.scrm.weixin.sdk.entity.media;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import java.io.InputStream;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 下载的素材文件；微信返回错误时errCode/errMsg有值
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Attachment extends ErrorCode {

    private static final long serialVersionUID = 1L;

    private String fileName;

    private String contentType;

    /**
     * A String, not a number, so callers must parse it themselves.
     */
    private String contentLength;

    /**
     * transient, so Java serialization drops the stream and a deserialized copy holds null here.
     */
    private transient InputStream inputStream;
}
