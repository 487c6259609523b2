/*
 * Jackson target for one decrypted archive message. Envelope fields (msgId, action, from, toList,
 * roomId, msgTime, msgType) sit beside one nested object per message type: revoke, voice, video,
 * file, redPacket, vote, meetingVoiceCall, voipDocShare and sphFeed. Each nested object stays null
 * when the JSON lacks its key.
 */
package cn.mirevo.wework.sdk.entity.chat;

import cn.mirevo.wework.sdk.entity.chat.msg.File;
import cn.mirevo.wework.sdk.entity.chat.msg.MeetingVoiceCall;
import cn.mirevo.wework.sdk.entity.chat.msg.RedPacket;
import cn.mirevo.wework.sdk.entity.chat.msg.Revoke;
import cn.mirevo.wework.sdk.entity.chat.msg.SphFeed;
import cn.mirevo.wework.sdk.entity.chat.msg.Video;
import cn.mirevo.wework.sdk.entity.chat.msg.Voice;
import cn.mirevo.wework.sdk.entity.chat.msg.VoipDocShare;
import cn.mirevo.wework.sdk.entity.chat.msg.Vote;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 解密后的一条会话存档消息
 *
 * @see cn.mirevo.wework.sdk.enums.ChatMsgType
 */
@Data
public class ChatMsg implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonAlias("msgid")
	private String msgId;

	/**
	 * 消息动作：send、recall、switch
	 */
	private String action;

	private String from;

	/**
	 * Recipient ids read from tolist; the field is null, not an empty list, when the key is
	 * absent.
	 */
	@JsonAlias("tolist")
	private List<String> toList;

	@JsonAlias("roomid")
	private String roomId;

	/**
	 * Read from msgtime into a Long, so a missing value gives null instead of 0.
	 */
	@JsonAlias("msgtime")
	private Long msgTime;

	@JsonAlias("msgtype")
	private String msgType;

	private Revoke revoke;

	private Voice voice;

	private Video video;

	private File file;

	@JsonAlias("redpacket")
	private RedPacket redPacket;

	private Vote vote;

	@JsonAlias("meeting_voice_call")
	private MeetingVoiceCall meetingVoiceCall;

	@JsonAlias("voip_doc_share")
	private VoipDocShare voipDocShare;

	@JsonAlias("sphfeed")
	private SphFeed sphFeed;
}
