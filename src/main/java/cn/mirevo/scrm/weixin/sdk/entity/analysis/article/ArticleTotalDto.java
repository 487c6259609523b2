/*
 * Holds one article's mass-send summary read from JSON: the message id, title, reference date and
 * user source, plus a list of ArticleTotalDetail rows, each with its own statDate. Jackson maps
 * msgid, ref_date and user_source through aliases, while title and details bind by their own
 * names. equals, hashCode and toString descend into the list, so two summaries are equal only when
 * their rows match in the same order.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.article;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 获取图文群发总数据
 */
public class ArticleTotalDto implements Serializable {
    /**
     * Java serialization also writes the details list, which succeeds only when that list's own
     * class is Serializable.
     */
    private static final long serialVersionUID = -7142254304777619400L;

    /**
     * 数据的日期，需在begin_date和end_date之间
     */
    @JsonAlias("ref_date")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date refDate;

    /**
     * 群发的消息ID
     */
    @JsonAlias("msgid")
    private String msgId;

    /**
     * 用户来源
     */
    @JsonAlias("user_source")
    private int userSource;

    /**
     * 文章的标题
     */
    private String title;

    //返回的列表对象
    private List<ArticleTotalDetail> details;

    public Date getRefDate() {
        return refDate;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getUserSource() {
        return userSource;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the held list itself, so changes made through it alter this object's equality and
     * hash code.
     */
    public List<ArticleTotalDetail> getDetails() {
        return details;
    }

    /**
     * ref_date is parsed with the same yyyy-MM-dd pattern as ArticleTotalDetail.statDate.
     */
    @JsonAlias("ref_date")
    @JsonFormat(pattern = "yyyy-MM-dd")
    public void setRefDate(final Date refDate) {
        this.refDate = refDate;
    }

    @JsonAlias("msgid")
    public void setMsgId(final String msgId) {
        this.msgId = msgId;
    }

    @JsonAlias("user_source")
    public void setUserSource(final int userSource) {
        this.userSource = userSource;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list reference without copying it, and null is accepted. Later edits to
     * that list show through here.
     */
    public void setDetails(final List<ArticleTotalDetail> details) {
        this.details = details;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ArticleTotalDto)) return false;
        final ArticleTotalDto other = (ArticleTotalDto) o;
        // Asks the other side whether it accepts this type, keeping the result symmetric for
        // subclasses that override canEqual.
        if (!other.canEqual(this)) return false;
        if (this.getUserSource() != other.getUserSource()) return false;
        final Object this$refDate = this.getRefDate();
        final Object other$refDate = other.getRefDate();
        if (this$refDate == null ? other$refDate != null : !this$refDate.equals(other$refDate)) return false;
        final Object this$msgId = this.getMsgId();
        final Object other$msgId = other.getMsgId();
        if (this$msgId == null ? other$msgId != null : !this$msgId.equals(other$msgId)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        // List.equals compares size and then each row in order through ArticleTotalDetail.equals;
        // a null list equals only another null list.
        final Object this$details = this.getDetails();
        final Object other$details = other.getDetails();
        if (this$details == null ? other$details != null : !this$details.equals(other$details)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ArticleTotalDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getUserSource();
        final Object $refDate = this.getRefDate();
        // Each null reference property adds the fixed 43 in place of a hash code.
        result = result * PRIME + ($refDate == null ? 43 : $refDate.hashCode());
        final Object $msgId = this.getMsgId();
        result = result * PRIME + ($msgId == null ? 43 : $msgId.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $details = this.getDetails();
        // The list hash combines every row's hashCode, so its cost grows with the number of rows.
        result = result * PRIME + ($details == null ? 43 : $details.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // details prints through List.toString, which calls each row's toString and can produce a
        // very long string.
        return "ArticleTotalDto(refDate=" + this.getRefDate() + ", msgId=" + this.getMsgId() + ", userSource=" + this.getUserSource() + ", title=" + this.getTitle() + ", details=" + this.getDetails() + ")";
    }
}
