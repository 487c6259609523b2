/*
 * Lombok data bean for a shared file's name, checksum, size and sdkfileid; Jackson binds it to
 * JSON keys spelled like the fields.
 */
package cn.mirevo.wework.sdk.entity.chat.msg;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class VoipDocShare implements Serializable {
    private static final long serialVersionUID = 1L;

    private String filename;

    private String md5sum;

    private Long   filesize;

    private String sdkfileid;
}
