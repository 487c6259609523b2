/*
 * Groups six lists of domain strings; Jackson binds each list from a capitalized JSON key, and
 * Lombok generates accessors, equality and both constructors.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class NetworkDto implements Serializable {
    private static final long serialVersionUID = 5407216934470830562L;

    @JsonProperty("RequestDomain")
    private List<String> requestDomain;
    @JsonProperty("WsRequestDomain")
    private List<String> wsRequestDomain;
    @JsonProperty("UploadDomain")
    private List<String> uploadDomain;
    @JsonProperty("DownloadDomain")
    private List<String> downloadDomain;
    @JsonProperty("BizDomain")
    private List<String> bizDomain;
    /**
     * The JSON key is all-caps UDPDomain, so the field name alone would not bind it without this
     * annotation.
     */
    @JsonProperty("UDPDomain")
    private List<String> udpDomain;
}
