/*
 * Carries the domain lists returned by a domain change call, on top of ErrorCode. There are six
 * lists of domains by kind (request, websocket request, upload, download, UDP, TCP), six matching
 * lists under invalid_ keys, and one list under no_icp_domain. Unlike the two account response
 * classes beside it, the fields use @JsonProperty, which renames the property in both directions.
 * Jackson therefore reads and writes lowercase keys such as requestdomain rather than the
 * camelCase Java names. Getters and setters pass list references through unchanged, and equals,
 * hashCode and toString cover all thirteen lists in the same order.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.account;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ModifyDomainResp extends ErrorCode {

    /**
     * A key absent from the JSON leaves the list null, while an empty JSON array gives an empty
     * list. These two states differ in equals, hashCode and toString. Each field and its setter
     * carry the same name, which keeps both annotations describing one JSON property.
     */
    @JsonProperty("requestdomain")
    private List<String> requestDomain;

    @JsonProperty("wsrequestdomain")
    private List<String> wsRequestDomain;

    @JsonProperty("uploaddomain")
    private List<String> uploadDomain;

    @JsonProperty("downloaddomain")
    private List<String> downloadDomain;

    @JsonProperty("udpdomain")
    private List<String> udpDomain;

    @JsonProperty("tcpdomain")
    private List<String> tcpDomain;

    /**
     * The six invalid_ lists mirror the six kinds above one by one, each read from the plain key
     * with an invalid_ prefix.
     */
    @JsonProperty("invalid_requestdomain")
    private List<String> invalidRequestDomain;

    @JsonProperty("invalid_wsrequestdomain")
    private List<String> invalidWsRequestDomain;

    @JsonProperty("invalid_uploaddomain")
    private List<String> invalidUploadDomain;

    @JsonProperty("invalid_downloaddomain")
    private List<String> invalidDownloadDomain;

    @JsonProperty("invalid_udpdomain")
    private List<String> invalidUdpDomain;

    @JsonProperty("invalid_tcpdomain")
    private List<String> invalidTcpDomain;

    /**
     * This is the only list without a plain counterpart among the kinds above.
     */
    @JsonProperty("no_icp_domain")
    private List<String> noIcpDomain;

    /**
     * Getters hand out the stored list itself, not a copy. Jackson binds a List by default as an
     * ArrayList, so a caller can modify the returned list and thereby change this object's
     * equality and hash code.
     */
    public List<String> getRequestDomain() {
        return requestDomain;
    }

    public List<String> getWsRequestDomain() {
        return wsRequestDomain;
    }

    public List<String> getUploadDomain() {
        return uploadDomain;
    }

    public List<String> getDownloadDomain() {
        return downloadDomain;
    }

    public List<String> getUdpDomain() {
        return udpDomain;
    }

    public List<String> getTcpDomain() {
        return tcpDomain;
    }

    public List<String> getInvalidRequestDomain() {
        return invalidRequestDomain;
    }

    public List<String> getInvalidWsRequestDomain() {
        return invalidWsRequestDomain;
    }

    public List<String> getInvalidUploadDomain() {
        return invalidUploadDomain;
    }

    public List<String> getInvalidDownloadDomain() {
        return invalidDownloadDomain;
    }

    public List<String> getInvalidUdpDomain() {
        return invalidUdpDomain;
    }

    public List<String> getInvalidTcpDomain() {
        return invalidTcpDomain;
    }

    public List<String> getNoIcpDomain() {
        return noIcpDomain;
    }

    /**
     * Setters store the caller's list reference as is. Null clears the field, and later changes to
     * the passed list show through this object.
     */
    @JsonProperty("requestdomain")
    public void setRequestDomain(List<String> requestDomain) {
        this.requestDomain = requestDomain;
    }

    @JsonProperty("wsrequestdomain")
    public void setWsRequestDomain(List<String> wsRequestDomain) {
        this.wsRequestDomain = wsRequestDomain;
    }

    @JsonProperty("uploaddomain")
    public void setUploadDomain(List<String> uploadDomain) {
        this.uploadDomain = uploadDomain;
    }

    @JsonProperty("downloaddomain")
    public void setDownloadDomain(List<String> downloadDomain) {
        this.downloadDomain = downloadDomain;
    }

    @JsonProperty("udpdomain")
    public void setUdpDomain(List<String> udpDomain) {
        this.udpDomain = udpDomain;
    }

    @JsonProperty("tcpdomain")
    public void setTcpDomain(List<String> tcpDomain) {
        this.tcpDomain = tcpDomain;
    }

    @JsonProperty("invalid_requestdomain")
    public void setInvalidRequestDomain(List<String> invalidRequestDomain) {
        this.invalidRequestDomain = invalidRequestDomain;
    }

    @JsonProperty("invalid_wsrequestdomain")
    public void setInvalidWsRequestDomain(List<String> invalidWsRequestDomain) {
        this.invalidWsRequestDomain = invalidWsRequestDomain;
    }

    @JsonProperty("invalid_uploaddomain")
    public void setInvalidUploadDomain(List<String> invalidUploadDomain) {
        this.invalidUploadDomain = invalidUploadDomain;
    }

    @JsonProperty("invalid_downloaddomain")
    public void setInvalidDownloadDomain(List<String> invalidDownloadDomain) {
        this.invalidDownloadDomain = invalidDownloadDomain;
    }

    @JsonProperty("invalid_udpdomain")
    public void setInvalidUdpDomain(List<String> invalidUdpDomain) {
        this.invalidUdpDomain = invalidUdpDomain;
    }

    @JsonProperty("invalid_tcpdomain")
    public void setInvalidTcpDomain(List<String> invalidTcpDomain) {
        this.invalidTcpDomain = invalidTcpDomain;
    }

    @JsonProperty("no_icp_domain")
    public void setNoIcpDomain(List<String> noIcpDomain) {
        this.noIcpDomain = noIcpDomain;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof is false for null, so a null argument returns false here.
        if (!(o instanceof ModifyDomainResp)) return false;
        ModifyDomainResp other = (ModifyDomainResp) o;
        // Calling canEqual on the other object keeps equality symmetric when a subclass overrides
        // canEqual.
        if (!other.canEqual(this)) return false;
        // Lists compare by List.equals: same size and equal elements in the same order, whatever
        // the list class. So [x, y] and [y, x] differ, and an empty list is not equal to null.
        Object this$requestDomain = this.getRequestDomain();
        Object other$requestDomain = other.getRequestDomain();
        if (this$requestDomain == null ? other$requestDomain != null : !this$requestDomain.equals(other$requestDomain))
            return false;
        Object this$wsRequestDomain = this.getWsRequestDomain();
        Object other$wsRequestDomain = other.getWsRequestDomain();
        if (this$wsRequestDomain == null ? other$wsRequestDomain != null : !this$wsRequestDomain.equals(other$wsRequestDomain))
            return false;
        Object this$uploadDomain = this.getUploadDomain();
        Object other$uploadDomain = other.getUploadDomain();
        if (this$uploadDomain == null ? other$uploadDomain != null : !this$uploadDomain.equals(other$uploadDomain))
            return false;
        Object this$downloadDomain = this.getDownloadDomain();
        Object other$downloadDomain = other.getDownloadDomain();
        if (this$downloadDomain == null ? other$downloadDomain != null : !this$downloadDomain.equals(other$downloadDomain))
            return false;
        Object this$udpDomain = this.getUdpDomain();
        Object other$udpDomain = other.getUdpDomain();
        if (this$udpDomain == null ? other$udpDomain != null : !this$udpDomain.equals(other$udpDomain)) return false;
        Object this$tcpDomain = this.getTcpDomain();
        Object other$tcpDomain = other.getTcpDomain();
        if (this$tcpDomain == null ? other$tcpDomain != null : !this$tcpDomain.equals(other$tcpDomain)) return false;
        Object this$invalidRequestDomain = this.getInvalidRequestDomain();
        Object other$invalidRequestDomain = other.getInvalidRequestDomain();
        if (this$invalidRequestDomain == null ? other$invalidRequestDomain != null : !this$invalidRequestDomain.equals(other$invalidRequestDomain))
            return false;
        Object this$invalidWsRequestDomain = this.getInvalidWsRequestDomain();
        Object other$invalidWsRequestDomain = other.getInvalidWsRequestDomain();
        if (this$invalidWsRequestDomain == null ? other$invalidWsRequestDomain != null : !this$invalidWsRequestDomain.equals(other$invalidWsRequestDomain))
            return false;
        Object this$invalidUploadDomain = this.getInvalidUploadDomain();
        Object other$invalidUploadDomain = other.getInvalidUploadDomain();
        if (this$invalidUploadDomain == null ? other$invalidUploadDomain != null : !this$invalidUploadDomain.equals(other$invalidUploadDomain))
            return false;
        Object this$invalidDownloadDomain = this.getInvalidDownloadDomain();
        Object other$invalidDownloadDomain = other.getInvalidDownloadDomain();
        if (this$invalidDownloadDomain == null ? other$invalidDownloadDomain != null : !this$invalidDownloadDomain.equals(other$invalidDownloadDomain))
            return false;
        Object this$invalidUdpDomain = this.getInvalidUdpDomain();
        Object other$invalidUdpDomain = other.getInvalidUdpDomain();
        if (this$invalidUdpDomain == null ? other$invalidUdpDomain != null : !this$invalidUdpDomain.equals(other$invalidUdpDomain))
            return false;
        Object this$invalidTcpDomain = this.getInvalidTcpDomain();
        Object other$invalidTcpDomain = other.getInvalidTcpDomain();
        if (this$invalidTcpDomain == null ? other$invalidTcpDomain != null : !this$invalidTcpDomain.equals(other$invalidTcpDomain))
            return false;
        // This is the last of the thirteen comparisons. A field added to hashCode but not compared
        // here would let equal objects receive different hash codes.
        Object this$noIcpDomain = this.getNoIcpDomain();
        Object other$noIcpDomain = other.getNoIcpDomain();
        if (this$noIcpDomain == null ? other$noIcpDomain != null : !this$noIcpDomain.equals(other$noIcpDomain))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        // Any ModifyDomainResp passes, subclasses included. A subclass that overrides this method
        // can refuse.
        return other instanceof ModifyDomainResp;
    }

    @Override
    public int hashCode() {
        // Same 59/43 scheme as the sibling classes, fed with List.hashCode, which starts at 1 and
        // computes 31*h plus each element hash. For requestDomain the first step gives 1*59+43 =
        // 102 when null, but 1*59+1 = 60 for an empty list.
        int PRIME = 59;
        int result = 1;
        Object $requestDomain = this.getRequestDomain();
        // With requestDomain ["x"], the list hash is 31*1+120 = 151, since "x" hashes to its char
        // code 120. This step then gives 1*59+151 = 210.
        result = result * PRIME + ($requestDomain == null ? 43 : $requestDomain.hashCode());
        Object $wsRequestDomain = this.getWsRequestDomain();
        result = result * PRIME + ($wsRequestDomain == null ? 43 : $wsRequestDomain.hashCode());
        Object $uploadDomain = this.getUploadDomain();
        result = result * PRIME + ($uploadDomain == null ? 43 : $uploadDomain.hashCode());
        Object $downloadDomain = this.getDownloadDomain();
        result = result * PRIME + ($downloadDomain == null ? 43 : $downloadDomain.hashCode());
        Object $udpDomain = this.getUdpDomain();
        result = result * PRIME + ($udpDomain == null ? 43 : $udpDomain.hashCode());
        Object $tcpDomain = this.getTcpDomain();
        result = result * PRIME + ($tcpDomain == null ? 43 : $tcpDomain.hashCode());
        Object $invalidRequestDomain = this.getInvalidRequestDomain();
        result = result * PRIME + ($invalidRequestDomain == null ? 43 : $invalidRequestDomain.hashCode());
        Object $invalidWsRequestDomain = this.getInvalidWsRequestDomain();
        result = result * PRIME + ($invalidWsRequestDomain == null ? 43 : $invalidWsRequestDomain.hashCode());
        Object $invalidUploadDomain = this.getInvalidUploadDomain();
        result = result * PRIME + ($invalidUploadDomain == null ? 43 : $invalidUploadDomain.hashCode());
        Object $invalidDownloadDomain = this.getInvalidDownloadDomain();
        result = result * PRIME + ($invalidDownloadDomain == null ? 43 : $invalidDownloadDomain.hashCode());
        Object $invalidUdpDomain = this.getInvalidUdpDomain();
        result = result * PRIME + ($invalidUdpDomain == null ? 43 : $invalidUdpDomain.hashCode());
        Object $invalidTcpDomain = this.getInvalidTcpDomain();
        result = result * PRIME + ($invalidTcpDomain == null ? 43 : $invalidTcpDomain.hashCode());
        Object $noIcpDomain = this.getNoIcpDomain();
        result = result * PRIME + ($noIcpDomain == null ? 43 : $noIcpDomain.hashCode());
        // The value wraps around the int range over thirteen multiplications. It is only meant to
        // agree with equals.
        return result;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, for example [x, y] for an ArrayList, and absent
        // lists print as null. Null and empty [] therefore stay distinguishable in logs.
        return "ModifyDomainResp(requestDomain=" + this.getRequestDomain() + ", wsRequestDomain=" + this.getWsRequestDomain() + ", uploadDomain=" + this.getUploadDomain() + ", downloadDomain=" + this.getDownloadDomain() + ", udpDomain=" + this.getUdpDomain() + ", tcpDomain=" + this.getTcpDomain() + ", invalidRequestDomain=" + this.getInvalidRequestDomain() + ", invalidWsRequestDomain=" + this.getInvalidWsRequestDomain() + ", invalidUploadDomain=" + this.getInvalidUploadDomain() + ", invalidDownloadDomain=" + this.getInvalidDownloadDomain() + ", invalidUdpDomain=" + this.getInvalidUdpDomain() + ", invalidTcpDomain=" + this.getInvalidTcpDomain() + ", noIcpDomain=" + this.getNoIcpDomain() + ")";
    }
}
