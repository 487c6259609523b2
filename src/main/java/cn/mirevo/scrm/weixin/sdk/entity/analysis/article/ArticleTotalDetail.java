/*
 * Holds one row of mass-send article statistics as plain mutable state, tied to a statDate.
 * Jackson fills it from snake_case JSON keys through the @JsonAlias names on the fields and
 * setters, and callers read it back through the getters. The 29 int counters start at 0 and the
 * date starts at null, so a key missing from the JSON leaves that default in place. equals,
 * hashCode and toString all read the same 30 properties through the getters. A property added here
 * must therefore be added to all three, so that equal objects keep equal hash codes.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.article;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

/**
 * 微信公众号图文群发每日数据(每日数据)
 */
public class ArticleTotalDetail implements Serializable {

    /**
     * A fixed stream id lets Java serialization keep reading older instances after compatible
     * field changes; a field absent from the stream is restored as 0 or null.
     */
    private static final long serialVersionUID = -3275443563885308343L;
    /**
     * 数据的日期，需在begin_date和end_date之间
     */
    @JsonAlias("stat_date")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date statDate;

    /**
     * 送达人数, 一般约等于总粉丝数（需去除黑名单或其他异常情况下无法送达的用户）
     */
    @JsonAlias("target_user")
    private int targetUser;

    /**
     * 图文页（点击群发图文卡片进入的页面）的阅读人数
     */
    @JsonAlias("int_page_read_user")
    private int intPageReadUser;

    /**
     * 图文页的阅读次数
     */
    @JsonAlias("int_page_read_count")
    private int intPageReadCount;

    /**
     * 原文页（点击图文页“阅读原文”进入的页面）的阅读人数，无原文页时统计为0
     */
    @JsonAlias("ori_page_read_user")
    private int oriPageReadUser;

    /**
     * 原文页的阅读次数
     */
    @JsonAlias("ori_page_read_count")
    private int oriPageReadCount;

    /**
     * 分享的人数
     */
    @JsonAlias("share_user")
    private int shareUser;

    /**
     * 分享的次数
     */
    @JsonAlias("share_count")
    private int shareCount;

    /**
     * 收藏的人数
     */
    @JsonAlias("add_to_fav_user")
    private int addToFavUser;

    /**
     * 收藏的次数
     */
    @JsonAlias("add_to_fav_count")
    private int addToFavCount;

    /**
     * 从会话阅读人数
     */
    @JsonAlias("int_page_from_session_read_user")
    private int intPageFromSessionReadUser;

    /**
     * 从会话阅读次数
     */
    @JsonAlias("int_page_from_session_read_count")
    private int intPageFromSessionReadCount;

    /**
     * 从历史消息页面的阅读人数
     */
    @JsonAlias("int_page_from_hist_msg_read_user")
    private int intPageFromHistMsgReadUser;

    /**
     * 从历史消息页面的阅读次数
     */
    @JsonAlias("int_page_from_hist_msg_read_count")
    private int intPageFromHistMsgReadCount;

    /**
     * 从朋友圈阅读人数
     */
    @JsonAlias("int_page_from_feed_read_user")
    private int intPageFromFeedMsgReadUser;

    /**
     * 从朋友圈阅读次数
     */
    @JsonAlias("int_page_from_feed_read_count")
    private int intPageFromFeedMsgReadCount;

    /**
     * 朋友圈阅读人数
     */
    @JsonAlias("int_page_from_friends_read_user")
    private int intPageFromFriendsMsgReadUser;

    /**
     * 朋友圈阅读次数
     */
    @JsonAlias("int_page_from_friends_read_count")
    private int intPageFromFriendsMsgReadCount;

    /**
     * 从看一看进入的阅读人数
     */
    @Deprecated
    @JsonAlias("int_page_from_kanyikan_read_user")
    private int intPageFromKanyikanMsgReadUser;

    /**
     * 从看一看进入的阅读次数
     */
    @JsonAlias("int_page_from_kanyikan_read_count")
    private int intPageFromKanyikanMsgReadCount;

    /**
     * 从搜一搜进入的阅读人数
     */
    @JsonAlias("int_page_from_souyisou_read_user")
    private int intPageFromSouyisouMsgReadUser;

    /**
     * 从搜一搜进入的阅读次数
     */
    @JsonAlias("int_page_from_souyisou_read_count")
    private int intPageFromSouyisouMsgReadCount;

    /**
     * 其他，包括公众号自定菜单和文章内的链接
     */
    @JsonAlias("int_page_from_other_read_user")
    private int intPageFromOtherMsgReadUser;

    /**
     * 其他，包括公众号自定菜单和文章内的链接
     */
    @JsonAlias("int_page_from_other_read_count")
    private int intPageFromOtherMsgReadCount;

    /**
     * 从会话分享的人数
     */
    @JsonAlias("feed_share_from_session_user")
    private int feedShareFromSessionUser;

    /**
     * 从会话分享的次数
     */
    @JsonAlias("feed_share_from_session_cnt")
    private int feedShareFromSessionCount;

    /**
     * 从朋友圈分享的人数
     */
    @JsonAlias("feed_share_from_feed_user")
    private int feedShareFromFeedUser;

    /**
     * 从朋友圈分享的次数
     */
    @JsonAlias("feed_share_from_feed_cnt")
    private int feedShareFromFeedCount;

    /**
     * 其他来源的人数，包括公众号自定菜单和文章内的链接
     */
    @JsonAlias("feed_share_from_other_user")
    private int feedShareFromOtherUser;

    /**
     * 其他来源的次数，包括公众号自定菜单和文章内的链接
     */
    @JsonAlias("feed_share_from_other_cnt")
    private int feedShareFromOtherCount;

    /**
     * Returns the held Date itself, not a copy, so a caller who mutates it also changes this
     * object's equality and hash code.
     */
    public Date getStatDate() {
        return statDate;
    }

    public int getTargetUser() {
        return targetUser;
    }

    /**
     * Each counter comes in a user/count pair, people versus reads; the class stores both exactly
     * as given and enforces no relation between them.
     */
    public int getIntPageReadUser() {
        return intPageReadUser;
    }

    public int getIntPageReadCount() {
        return intPageReadCount;
    }

    public int getOriPageReadUser() {
        return oriPageReadUser;
    }

    public int getOriPageReadCount() {
        return oriPageReadCount;
    }

    public int getShareUser() {
        return shareUser;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getAddToFavUser() {
        return addToFavUser;
    }

    public int getAddToFavCount() {
        return addToFavCount;
    }

    /**
     * The getters from here to the "other" source split page reads by where the reader came from,
     * each as a user/count pair.
     */
    public int getIntPageFromSessionReadUser() {
        return intPageFromSessionReadUser;
    }

    public int getIntPageFromSessionReadCount() {
        return intPageFromSessionReadCount;
    }

    public int getIntPageFromHistMsgReadUser() {
        return intPageFromHistMsgReadUser;
    }

    public int getIntPageFromHistMsgReadCount() {
        return intPageFromHistMsgReadCount;
    }

    public int getIntPageFromFeedMsgReadUser() {
        return intPageFromFeedMsgReadUser;
    }

    public int getIntPageFromFeedMsgReadCount() {
        return intPageFromFeedMsgReadCount;
    }

    public int getIntPageFromFriendsMsgReadUser() {
        return intPageFromFriendsMsgReadUser;
    }

    public int getIntPageFromFriendsMsgReadCount() {
        return intPageFromFriendsMsgReadCount;
    }

    /**
     * These deprecated accessors still take part in equals, hashCode and toString, so removing one
     * means editing those three methods as well.
     */
    @Deprecated
    public int getIntPageFromKanyikanMsgReadUser() {
        return intPageFromKanyikanMsgReadUser;
    }

    @Deprecated
    public int getIntPageFromKanyikanMsgReadCount() {
        return intPageFromKanyikanMsgReadCount;
    }

    @Deprecated
    public int getIntPageFromSouyisouMsgReadUser() {
        return intPageFromSouyisouMsgReadUser;
    }

    @Deprecated
    public int getIntPageFromSouyisouMsgReadCount() {
        return intPageFromSouyisouMsgReadCount;
    }

    /**
     * The "other" pair is read from the int_page_from_other_* keys, even though the Java names
     * carry an extra Msg.
     */
    public int getIntPageFromOtherMsgReadUser() {
        return intPageFromOtherMsgReadUser;
    }

    public int getIntPageFromOtherMsgReadCount() {
        return intPageFromOtherMsgReadCount;
    }

    /**
     * The six feedShare getters expose values read from keys ending in _user and _cnt; only the
     * aliases link the _cnt keys to the Java Count names.
     */
    public int getFeedShareFromSessionUser() {
        return feedShareFromSessionUser;
    }

    public int getFeedShareFromSessionCount() {
        return feedShareFromSessionCount;
    }

    public int getFeedShareFromFeedUser() {
        return feedShareFromFeedUser;
    }

    public int getFeedShareFromFeedCount() {
        return feedShareFromFeedCount;
    }

    public int getFeedShareFromOtherUser() {
        return feedShareFromOtherUser;
    }

    public int getFeedShareFromOtherCount() {
        return feedShareFromOtherCount;
    }

    /**
     * The setters repeat the field aliases and the date pattern. Jackson reads a property's
     * annotations together, so keep both copies identical when a JSON key changes. stat_date must
     * arrive as a yyyy-MM-dd string. The pattern has no time part, so the stored Date is the start
     * of that day in the mapper's time zone.
     */
    @JsonAlias("stat_date")
    @JsonFormat(pattern = "yyyy-MM-dd")
    public void setStatDate(final Date statDate) {
        this.statDate = statDate;
    }

    @JsonAlias("target_user")
    public void setTargetUser(final int targetUser) {
        this.targetUser = targetUser;
    }

    @JsonAlias("int_page_read_user")
    public void setIntPageReadUser(final int intPageReadUser) {
        this.intPageReadUser = intPageReadUser;
    }

    @JsonAlias("int_page_read_count")
    public void setIntPageReadCount(final int intPageReadCount) {
        this.intPageReadCount = intPageReadCount;
    }

    @JsonAlias("ori_page_read_user")
    public void setOriPageReadUser(final int oriPageReadUser) {
        this.oriPageReadUser = oriPageReadUser;
    }

    @JsonAlias("ori_page_read_count")
    public void setOriPageReadCount(final int oriPageReadCount) {
        this.oriPageReadCount = oriPageReadCount;
    }

    @JsonAlias("share_user")
    public void setShareUser(final int shareUser) {
        this.shareUser = shareUser;
    }

    @JsonAlias("share_count")
    public void setShareCount(final int shareCount) {
        this.shareCount = shareCount;
    }

    @JsonAlias("add_to_fav_user")
    public void setAddToFavUser(final int addToFavUser) {
        this.addToFavUser = addToFavUser;
    }

    @JsonAlias("add_to_fav_count")
    public void setAddToFavCount(final int addToFavCount) {
        this.addToFavCount = addToFavCount;
    }

    @JsonAlias("int_page_from_session_read_user")
    public void setIntPageFromSessionReadUser(final int intPageFromSessionReadUser) {
        this.intPageFromSessionReadUser = intPageFromSessionReadUser;
    }

    @JsonAlias("int_page_from_session_read_count")
    public void setIntPageFromSessionReadCount(final int intPageFromSessionReadCount) {
        this.intPageFromSessionReadCount = intPageFromSessionReadCount;
    }

    @JsonAlias("int_page_from_hist_msg_read_user")
    public void setIntPageFromHistMsgReadUser(final int intPageFromHistMsgReadUser) {
        this.intPageFromHistMsgReadUser = intPageFromHistMsgReadUser;
    }

    @JsonAlias("int_page_from_hist_msg_read_count")
    public void setIntPageFromHistMsgReadCount(final int intPageFromHistMsgReadCount) {
        this.intPageFromHistMsgReadCount = intPageFromHistMsgReadCount;
    }

    @JsonAlias("int_page_from_feed_read_user")
    public void setIntPageFromFeedMsgReadUser(final int intPageFromFeedMsgReadUser) {
        this.intPageFromFeedMsgReadUser = intPageFromFeedMsgReadUser;
    }

    @JsonAlias("int_page_from_feed_read_count")
    public void setIntPageFromFeedMsgReadCount(final int intPageFromFeedMsgReadCount) {
        this.intPageFromFeedMsgReadCount = intPageFromFeedMsgReadCount;
    }

    @JsonAlias("int_page_from_friends_read_user")
    public void setIntPageFromFriendsMsgReadUser(final int intPageFromFriendsMsgReadUser) {
        this.intPageFromFriendsMsgReadUser = intPageFromFriendsMsgReadUser;
    }

    @JsonAlias("int_page_from_friends_read_count")
    public void setIntPageFromFriendsMsgReadCount(final int intPageFromFriendsMsgReadCount) {
        this.intPageFromFriendsMsgReadCount = intPageFromFriendsMsgReadCount;
    }

    /**
     * Though deprecated, these setters remain bound to their kanyikan and souyisou keys, so a
     * payload that carries those values still fills them.
     */
    @Deprecated
    @JsonAlias("int_page_from_kanyikan_read_user")
    public void setIntPageFromKanyikanMsgReadUser(final int intPageFromKanyikanMsgReadUser) {
        this.intPageFromKanyikanMsgReadUser = intPageFromKanyikanMsgReadUser;
    }

    @Deprecated
    @JsonAlias("int_page_from_kanyikan_read_count")
    public void setIntPageFromKanyikanMsgReadCount(final int intPageFromKanyikanMsgReadCount) {
        this.intPageFromKanyikanMsgReadCount = intPageFromKanyikanMsgReadCount;
    }

    @Deprecated
    @JsonAlias("int_page_from_souyisou_read_user")
    public void setIntPageFromSouyisouMsgReadUser(final int intPageFromSouyisouMsgReadUser) {
        this.intPageFromSouyisouMsgReadUser = intPageFromSouyisouMsgReadUser;
    }

    @Deprecated
    @JsonAlias("int_page_from_souyisou_read_count")
    public void setIntPageFromSouyisouMsgReadCount(final int intPageFromSouyisouMsgReadCount) {
        this.intPageFromSouyisouMsgReadCount = intPageFromSouyisouMsgReadCount;
    }

    @JsonAlias("int_page_from_other_read_user")
    public void setIntPageFromOtherMsgReadUser(final int intPageFromOtherMsgReadUser) {
        this.intPageFromOtherMsgReadUser = intPageFromOtherMsgReadUser;
    }

    @JsonAlias("int_page_from_other_read_count")
    public void setIntPageFromOtherMsgReadCount(final int intPageFromOtherMsgReadCount) {
        this.intPageFromOtherMsgReadCount = intPageFromOtherMsgReadCount;
    }

    /**
     * Session, feed and other share pairs use the same user/_cnt key shape as their getters.
     */
    @JsonAlias("feed_share_from_session_user")
    public void setFeedShareFromSessionUser(final int feedShareFromSessionUser) {
        this.feedShareFromSessionUser = feedShareFromSessionUser;
    }

    @JsonAlias("feed_share_from_session_cnt")
    public void setFeedShareFromSessionCount(final int feedShareFromSessionCount) {
        this.feedShareFromSessionCount = feedShareFromSessionCount;
    }

    @JsonAlias("feed_share_from_feed_user")
    public void setFeedShareFromFeedUser(final int feedShareFromFeedUser) {
        this.feedShareFromFeedUser = feedShareFromFeedUser;
    }

    @JsonAlias("feed_share_from_feed_cnt")
    public void setFeedShareFromFeedCount(final int feedShareFromFeedCount) {
        this.feedShareFromFeedCount = feedShareFromFeedCount;
    }

    @JsonAlias("feed_share_from_other_user")
    public void setFeedShareFromOtherUser(final int feedShareFromOtherUser) {
        this.feedShareFromOtherUser = feedShareFromOtherUser;
    }

    @JsonAlias("feed_share_from_other_cnt")
    public void setFeedShareFromOtherCount(final int feedShareFromOtherCount) {
        this.feedShareFromOtherCount = feedShareFromOtherCount;
    }

    /**
     * Checks the 29 int properties first and the date last, and returns false at the first
     * difference. Identity short-circuits to true, and a non-instance or null argument gives
     * false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ArticleTotalDetail)) return false;
        final ArticleTotalDetail other = (ArticleTotalDetail) o;
        // Asks the other object whether it accepts this type. A subclass that overrides canEqual
        // to demand its own type then makes a.equals(b) and b.equals(a) agree on false, rather
        // than only one of them.
        if (!other.canEqual(this)) return false;
        if (this.getTargetUser() != other.getTargetUser()) return false;
        if (this.getIntPageReadUser() != other.getIntPageReadUser()) return false;
        if (this.getIntPageReadCount() != other.getIntPageReadCount()) return false;
        if (this.getOriPageReadUser() != other.getOriPageReadUser()) return false;
        if (this.getOriPageReadCount() != other.getOriPageReadCount()) return false;
        if (this.getShareUser() != other.getShareUser()) return false;
        if (this.getShareCount() != other.getShareCount()) return false;
        if (this.getAddToFavUser() != other.getAddToFavUser()) return false;
        if (this.getAddToFavCount() != other.getAddToFavCount()) return false;
        if (this.getIntPageFromSessionReadUser() != other.getIntPageFromSessionReadUser()) return false;
        if (this.getIntPageFromSessionReadCount() != other.getIntPageFromSessionReadCount()) return false;
        if (this.getIntPageFromHistMsgReadUser() != other.getIntPageFromHistMsgReadUser()) return false;
        if (this.getIntPageFromHistMsgReadCount() != other.getIntPageFromHistMsgReadCount()) return false;
        if (this.getIntPageFromFeedMsgReadUser() != other.getIntPageFromFeedMsgReadUser()) return false;
        if (this.getIntPageFromFeedMsgReadCount() != other.getIntPageFromFeedMsgReadCount()) return false;
        if (this.getIntPageFromFriendsMsgReadUser() != other.getIntPageFromFriendsMsgReadUser()) return false;
        if (this.getIntPageFromFriendsMsgReadCount() != other.getIntPageFromFriendsMsgReadCount()) return false;
        if (this.getIntPageFromKanyikanMsgReadUser() != other.getIntPageFromKanyikanMsgReadUser()) return false;
        if (this.getIntPageFromKanyikanMsgReadCount() != other.getIntPageFromKanyikanMsgReadCount()) return false;
        if (this.getIntPageFromSouyisouMsgReadUser() != other.getIntPageFromSouyisouMsgReadUser()) return false;
        if (this.getIntPageFromSouyisouMsgReadCount() != other.getIntPageFromSouyisouMsgReadCount()) return false;
        if (this.getIntPageFromOtherMsgReadUser() != other.getIntPageFromOtherMsgReadUser()) return false;
        if (this.getIntPageFromOtherMsgReadCount() != other.getIntPageFromOtherMsgReadCount()) return false;
        if (this.getFeedShareFromSessionUser() != other.getFeedShareFromSessionUser()) return false;
        if (this.getFeedShareFromSessionCount() != other.getFeedShareFromSessionCount()) return false;
        if (this.getFeedShareFromFeedUser() != other.getFeedShareFromFeedUser()) return false;
        if (this.getFeedShareFromFeedCount() != other.getFeedShareFromFeedCount()) return false;
        if (this.getFeedShareFromOtherUser() != other.getFeedShareFromOtherUser()) return false;
        if (this.getFeedShareFromOtherCount() != other.getFeedShareFromOtherCount()) return false;
        // The dates match when both are null, or when Date.equals holds, meaning the same
        // millisecond instant.
        final Object this$statDate = this.getStatDate();
        final Object other$statDate = other.getStatDate();
        if (this$statDate == null ? other$statDate != null : !this$statDate.equals(other$statDate)) return false;
        return true;
    }

    /**
     * A subclass that adds state should override this to accept only its own type, keeping equals
     * symmetric across the hierarchy.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ArticleTotalDetail;
    }

    /**
     * Folds each property into result as result*59+value, in the same order as equals, and lets
     * int arithmetic wrap on overflow. For example, targetUser 100 gives 1*59+100 = 159, then
     * intPageReadUser 20 gives 159*59+20 = 9401. It reads the same properties as equals, so equal
     * objects hash alike.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTargetUser();
        result = result * PRIME + this.getIntPageReadUser();
        result = result * PRIME + this.getIntPageReadCount();
        result = result * PRIME + this.getOriPageReadUser();
        result = result * PRIME + this.getOriPageReadCount();
        result = result * PRIME + this.getShareUser();
        result = result * PRIME + this.getShareCount();
        result = result * PRIME + this.getAddToFavUser();
        result = result * PRIME + this.getAddToFavCount();
        result = result * PRIME + this.getIntPageFromSessionReadUser();
        result = result * PRIME + this.getIntPageFromSessionReadCount();
        result = result * PRIME + this.getIntPageFromHistMsgReadUser();
        result = result * PRIME + this.getIntPageFromHistMsgReadCount();
        result = result * PRIME + this.getIntPageFromFeedMsgReadUser();
        result = result * PRIME + this.getIntPageFromFeedMsgReadCount();
        result = result * PRIME + this.getIntPageFromFriendsMsgReadUser();
        result = result * PRIME + this.getIntPageFromFriendsMsgReadCount();
        result = result * PRIME + this.getIntPageFromKanyikanMsgReadUser();
        result = result * PRIME + this.getIntPageFromKanyikanMsgReadCount();
        result = result * PRIME + this.getIntPageFromSouyisouMsgReadUser();
        result = result * PRIME + this.getIntPageFromSouyisouMsgReadCount();
        result = result * PRIME + this.getIntPageFromOtherMsgReadUser();
        result = result * PRIME + this.getIntPageFromOtherMsgReadCount();
        result = result * PRIME + this.getFeedShareFromSessionUser();
        result = result * PRIME + this.getFeedShareFromSessionCount();
        result = result * PRIME + this.getFeedShareFromFeedUser();
        result = result * PRIME + this.getFeedShareFromFeedCount();
        result = result * PRIME + this.getFeedShareFromOtherUser();
        result = result * PRIME + this.getFeedShareFromOtherCount();
        final Object $statDate = this.getStatDate();
        // A null date adds the fixed 43 instead of calling hashCode, which avoids a
        // NullPointerException while still changing the result.
        result = result * PRIME + ($statDate == null ? 43 : $statDate.hashCode());
        return result;
    }

    /**
     * Builds a single string from the getters in declaration order, using the Java property names
     * rather than the JSON keys. A null date prints as "null", and the output is not JSON.
     */
    @Override
    public String toString() {
        return "ArticleTotalDetail(statDate=" + this.getStatDate() + ", targetUser=" + this.getTargetUser() + ", intPageReadUser=" + this.getIntPageReadUser() + ", intPageReadCount=" + this.getIntPageReadCount() + ", oriPageReadUser=" + this.getOriPageReadUser() + ", oriPageReadCount=" + this.getOriPageReadCount() + ", shareUser=" + this.getShareUser() + ", shareCount=" + this.getShareCount() + ", addToFavUser=" + this.getAddToFavUser() + ", addToFavCount=" + this.getAddToFavCount() + ", intPageFromSessionReadUser=" + this.getIntPageFromSessionReadUser() + ", intPageFromSessionReadCount=" + this.getIntPageFromSessionReadCount() + ", intPageFromHistMsgReadUser=" + this.getIntPageFromHistMsgReadUser() + ", intPageFromHistMsgReadCount=" + this.getIntPageFromHistMsgReadCount() + ", intPageFromFeedMsgReadUser=" + this.getIntPageFromFeedMsgReadUser() + ", intPageFromFeedMsgReadCount=" + this.getIntPageFromFeedMsgReadCount() + ", intPageFromFriendsMsgReadUser=" + this.getIntPageFromFriendsMsgReadUser() + ", intPageFromFriendsMsgReadCount=" + this.getIntPageFromFriendsMsgReadCount() + ", intPageFromKanyikanMsgReadUser=" + this.getIntPageFromKanyikanMsgReadUser() + ", intPageFromKanyikanMsgReadCount=" + this.getIntPageFromKanyikanMsgReadCount() + ", intPageFromSouyisouMsgReadUser=" + this.getIntPageFromSouyisouMsgReadUser() + ", intPageFromSouyisouMsgReadCount=" + this.getIntPageFromSouyisouMsgReadCount() + ", intPageFromOtherMsgReadUser=" + this.getIntPageFromOtherMsgReadUser() + ", intPageFromOtherMsgReadCount=" + this.getIntPageFromOtherMsgReadCount() + ", feedShareFromSessionUser=" + this.getFeedShareFromSessionUser() + ", feedShareFromSessionCount=" + this.getFeedShareFromSessionCount() + ", feedShareFromFeedUser=" + this.getFeedShareFromFeedUser() + ", feedShareFromFeedCount=" + this.getFeedShareFromFeedCount() + ", feedShareFromOtherUser=" + this.getFeedShareFromOtherUser() + ", feedShareFromOtherCount=" + this.getFeedShareFromOtherCount() + ")";
    }
}
