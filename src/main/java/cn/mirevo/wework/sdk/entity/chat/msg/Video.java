/*
 * Lombok data bean for a chat message's video; Jackson fills it, reading filesize and play_length
 * as aliases and leaving absent keys null.
 */
package cn.mirevo.wework.sdk.entity.chat.msg;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class Video implements Serializable {
    private static final long serialVersionUID = 1L;

    // Video大小，单位为字节
    @JsonAlias("filesize")
    private Integer fileSize;

    // 播放长度
    @JsonAlias("play_length")
    private Integer playLength;

    private String  sdkfileid;

    private String  md5sum;
}
