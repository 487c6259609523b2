/*
 * Names the message types of a chat record. Each constant matches its lowercase type string
 * exactly, so Enum.valueOf can turn such a string into its constant.
 */
package cn.mirevo.wework.sdk.enums;

/**
 * 
 * 
 * 消息结构体	text,image,revoke,agree,disagree,voice,video,card,location,emotion,file,link,weapp,chatrecord,vote,collect,redpacket,meeting,docmsg,markdown,calendar,mixed,meeting_voice_call,voip_doc_share,external_redpacket
 * 消息类型 
 */
public enum ChatMsgType {
    text,
    image,
    revoke,
    agree,
    disagree,
    voice,
    video,
    card,
    location,
    emotion,
    file,
    link,
    weapp,
    chatrecord,
    vote,
    collect,
    redpacket,
    meeting,
    docmsg,
    markdown,
    calendar,
    mixed,
    meeting_voice_call,
    voip_doc_share,
    external_redpacket
}
