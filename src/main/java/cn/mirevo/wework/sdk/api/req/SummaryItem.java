/*
 * Serializable Jackson model holding a list of summary entries, with accessors generated by
 * Lombok.
 */
package cn.mirevo.wework.sdk.api.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SummaryItem implements Serializable {

    /**
     * Binds the snake_case JSON key, and stays null when the key is absent.
     */
    @JsonProperty("summary_info")
    private List<SummaryInfo> summaryInfo;
}
