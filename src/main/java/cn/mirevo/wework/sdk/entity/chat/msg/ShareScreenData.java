/*
 * Lombok data bean for a chat message's screen-share details, deserialized by Jackson.
 */
package cn.mirevo.wework.sdk.entity.chat.msg;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class ShareScreenData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String share;

    /**
     * Jackson accepts either starttime or startTime as the JSON key for this field.
     */
    @JsonAlias("starttime")
    private Long   startTime;

    @JsonAlias("endtime")
    private Long   endtime;
}
