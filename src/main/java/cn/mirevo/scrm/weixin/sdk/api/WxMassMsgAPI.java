/*
 * Sends mass messages to all followers, to a tag or to a set of openids, previews them to one
 * user, deletes them, reads their status and reads or sets the send speed. The send and preview
 * paths build a recipient map and hand it to getMassSendRequest, which validates the message type
 * and adds the message body. They then POST the resulting JSON bytes and check the reply with
 * WeixinException.isSuccess. Delete, status and speed calls post small JSON bodies directly. Each
 * endpoint URL is a configured MessageFormat pattern filled with the access token, and
 * convertToMpVideo uploads a video through WxMediaAPI so it can be sent as an mpvideo message.
 */
package cn.mirevo.scrm.weixin.sdk.api;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.media.MediaResult;
import cn.mirevo.scrm.weixin.sdk.entity.message.mass.req.DelMassMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.mass.resp.MsgId;
import cn.mirevo.scrm.weixin.sdk.entity.message.mass.resp.MsgStatus;
import cn.mirevo.scrm.weixin.sdk.entity.message.mass.resp.SendSpeed;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.BaseRespMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.ImageMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.MpNewsMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.MpVideoMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.TextMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.VideoMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.VoiceMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.WxCardMsg;
import cn.mirevo.scrm.weixin.sdk.enums.WxMsgStatus;
import cn.mirevo.scrm.weixin.sdk.enums.WxMsgType;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.syrizo.common.utils.JacksonUtil;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 群发消息
 */
@Component
public class WxMassMsgAPI {

    private static final Logger log = LoggerFactory.getLogger(WxMassMsgAPI.class);

    @Autowired
    private RestTemplate restTemplate;
    /**
     * Used only by convertToMpVideo, to upload a video before it is sent as mpvideo.
     */
    @Autowired
    private WxMediaAPI wxMediaAPI;
    /**
     * Endpoint URL patterns from configuration; each method fills placeholder {0} with the access
     * token.
     */
    @Value("${wx.message.mass.sendall}")
    private String wxMessageMassSendAll;
    @Value("${wx.message.mass.send}")
    private String wxMessageMassSend;
    @Value("${wx.message.mass.delete}")
    private String wxMessageMassDelete;
    @Value("${wx.message.mass.preview}")
    private String wxMessageMassPreview;
    @Value("${wx.message.mass.get}")
    private String wxMessageMassGet;
    @Value("${wx.message.mass.speed.get}")
    private String wxMessageMassGetSpeed;
    @Value("${wx.message.mass.speed.set}")
    private String wxMessageMassSetSpeed;

    /**
     * 上传图文类型不需要转换， 其他类型消息都需要转换成单独的消息体再群发
     *
     * 图文类型接口示例：
     *   POST /cgi-bin/message/mass/sendall?access_token=ACCESS_TOKEN
     *   Content-Type: application/json
     *   {
     *     "filter": {
     *        "is_to_all":false,
     *        "tag_id":111
     *      },
     *      "mpnews": {
     *          "media_id":"1avmc6qesJ2_Zq9dbAhoHD8Y804_WC3ObAjO_1JG3Nw"
     *      },
     *      "msgtype":'mpnews"
     *   }
     *
     * 文本类型接口示例：
     *    POST /cgi-bin/message/mass/sendall?access_token=ACCESS_TOKEN
     *    Content-Type: application/json
     *    {
     *       "filter": {
     *         "is_to_all":false,
     *         "tag_id":111
     *       },
     *       "text": {
     *          "content":"xxxx"
     *       },
     *       "msgtype":"text"
     *    }
     *
     * 支持群发图文和文本及其他类型消息，其中文本类型请用TextMsg，其他类型消息都需要在转换成对应类型msgId后构造成相对应类型的消息
     *   1、图文类型请用MpNewsMsg，MediaId填写由上传图文接口获得的mediaId
     *   2、音频和图片类型需要把msg构造成VoiceMsg、ImageMsg
     *   3、视频类型需要转换成MpVideoMsg进行群发，目前微信暂不支持未经过上传直接群发的视频类型
     *   4、卡券类型请使用WxCardMsg，MediaId填写获得的卡卷id
     *
     * 发送给全部用户。
     * @param message 拟群发消息类型实例
     */
    public MsgId sendToAll(@NonNull String accessToken, @NonNull BaseRespMsg message) throws WeixinException {
        // Passing an empty tag id routes this through sendByTag's send-to-everyone branch.
        return sendByTag(accessToken, message, "");
    }

    /**
     * 根据标签进行群发，tagId为空时发送给全部用户。
     * @param tagId 传null或空代表发送全部
     * @see #sendToAll(String, BaseRespMsg)
     */
    public MsgId sendByTag(@NonNull String accessToken, @NonNull BaseRespMsg message, String tagId) throws WeixinException {
        log.info("mass send all, message={}, tagId={}", message, tagId);

        Map<String, Object> params = Maps.newHashMap();
        Map<String, Object> filter = Maps.newHashMap();
        // 是否发给所有用户
        boolean isToAll = StringUtils.isBlank(tagId);
        // A null, empty or whitespace tagId sends to everyone. For example, "" gives the filter
        // {"is_to_all":true}, while "111" gives {"is_to_all":false,"tag_id":"111"}, with the tag
        // id sent as a string.
        filter.put("is_to_all", isToAll);
        // 由于is_to_all为false的时候才能使用tag_id,所以此处根据条件来添加tag_id。
        if (!isToAll) {
            filter.put("tag_id", tagId);
        }

        params.put("filter", filter);
        // getMassSendRequest adds msgtype and the message body to params. A type check failure
        // there throws IllegalArgumentException before any request is made.
        HttpEntity<?> request = getMassSendRequest(accessToken, params, message);

        // 请求
        String url = MessageFormat.format(wxMessageMassSendAll, accessToken);
        ResponseEntity<MsgId> response = restTemplate.postForEntity(url, request, MsgId.class);

        MsgId msgId = response.getBody();
        WeixinException.isSuccess(msgId);
        return msgId;
    }

    /**
     * 根据openId组进行群发
     * @param openIds 待群发的openid组
     * @see #sendToAll(String, BaseRespMsg)
     */
    public MsgId sendByOpenId(@NonNull String accessToken, @NonNull BaseRespMsg message, 
        @NonNull Collection<String> openIds) throws WeixinException {
        log.info("mass send by openids, message={}, openIds={}", message, openIds);

        // The collection is checked twice. This first check rejects an empty collection, and the
        // second rejects one whose entries were all null; e.g. [null] passes here but becomes an
        // empty set. Both throw IllegalArgumentException.
        Preconditions.checkArgument(CollectionUtils.isNotEmpty(openIds), "微信接收者的openid不可为空");
        // Collecting into a Set drops null entries and duplicates, so ["a","a",null] is sent as
        // touser ["a"]; the order of the ids is not kept.
        Set<String> ids = openIds.stream().filter(Objects::nonNull).collect(Collectors.toSet());
        Preconditions.checkArgument(CollectionUtils.isNotEmpty(ids), "微信接收者的openid不可为空");

        Map<String, Object> params = Maps.newHashMap();
        // The set is converted to an array so the JSON body carries touser as a list of strings.
        params.put("touser", ids.toArray(new String[0]));
        HttpEntity<?> request = getMassSendRequest(accessToken, params, message);

        // 请求
        String url = MessageFormat.format(wxMessageMassSend, accessToken);
        ResponseEntity<MsgId> response = restTemplate.postForEntity(url, request, MsgId.class);

        MsgId msgId = response.getBody();
        WeixinException.isSuccess(msgId);
        return msgId;
    }

    /**
     * 目前支持群发文本、图片、视频、语音、图文和卡卷消息
     */
    private void checkMassMsgType(@NonNull BaseRespMsg message) {
        // A null, empty or blank msgType fails here, before the enum lookup.
        Preconditions.checkArgument(StringUtils.isNoneBlank(message.getMsgType()), "消息类型为空");

        WxMsgType msgType = WxMsgType.get(message.getMsgType());
        // A null lookup result is rejected here, so the switch below never sees null.
        Preconditions.checkArgument(msgType != null, "未知的消息类型");
        // Each accepted type must also arrive as the matching message class; e.g. msgType "text"
        // on an ImageMsg fails. Any enum constant not listed here falls to default and is
        // rejected.
        switch (msgType) {
            case MpNews:
                Preconditions.checkArgument(message instanceof MpNewsMsg, "消息类型与实例类型不匹配");
                break;
            case MpVideo:
                Preconditions.checkArgument(message instanceof MpVideoMsg, "消息类型与实例类型不匹配");
                break;
            case Text:
                Preconditions.checkArgument(message instanceof TextMsg, "消息类型与实例类型不匹配");
                break;
            case Image:
                Preconditions.checkArgument(message instanceof ImageMsg, "消息类型与实例类型不匹配");
                break;
            case Video:
                Preconditions.checkArgument(message instanceof VideoMsg, "消息类型与实例类型不匹配");
                break;
            case Voice:
                Preconditions.checkArgument(message instanceof VoiceMsg, "消息类型与实例类型不匹配");
                break;
            case WxCard:
                Preconditions.checkArgument(message instanceof WxCardMsg, "消息类型与实例类型不匹配");
                break;
            default:
                throw new IllegalArgumentException("仅支持群发下列类型的消息：文本(text), 图片(image), 图文(mpnews), 语音/音频(voice), 视频(mpvideo), 卡券(wxcard)");
        }
    }

    private HttpEntity<?> getMassSendRequest(@NonNull String accessToken, Map<String, Object> params,
        BaseRespMsg message) throws WeixinException {
        // 检查消息类型
        this.checkMassMsgType(message);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // 填充消息类型和消息实例
        params.put("msgtype", message.getMsgType());
        // The message object is stored under a key equal to its own type. A TextMsg of type "text"
        // therefore yields {"msgtype":"text","text":{...}} next to whatever recipient keys the
        // caller already put in params.
        params.put(message.getMsgType(), message);
        // Any non-zero value is sent as 1; null or 0 leaves the key out entirely.
        if (message.getSendIgnoreReprint() != null && message.getSendIgnoreReprint() != 0) {
            params.put("send_ignore_reprint", 1);
        }
        // clientmsgid is added only when the message carries one.
        if (message.getClientMsgId() != null) {
            params.put("clientmsgid", message.getClientMsgId());
        }

        // The map is serialized here with JacksonUtil and sent as raw UTF-8 bytes. RestTemplate
        // then writes the body as is under the JSON content type instead of converting the map
        // itself.
        byte[] data = JacksonUtil.obj2Str(params).getBytes(StandardCharsets.UTF_8);
        return new HttpEntity<>(data, headers);
    }

    /**
     * 将群发视频转换成群发专用mpVideo消息类型
     * 如果是已上传的视频，视频中会不包含title和discription
     */
    public MpVideoMsg convertToMpVideo(@NonNull String accessToken, @NonNull VideoMsg videoMsg) throws WeixinException {
        log.info("Convert {} to MpVideoMsg", videoMsg);
        // Only the media id of the upload result is copied into the new message; no other field of
        // videoMsg is carried over.
        MediaResult result = wxMediaAPI.uploadVideo(accessToken, videoMsg);
        MpVideoMsg msg = new MpVideoMsg();
        msg.setMediaId(result.getMediaId());
        return msg;
    }

    /**
     * 删除群发消息
     * @param params 使用文档：
     *   1. msg_id：删除目标消息id； article_idx：如果需要删除群发文章，将此参数设为文章的位置，从1开始，如果为全部是将此参数设为0。
     *   2. 发送状态为成功时：群发消息后，一般需要等待约30秒群发才能完成。此时如果提交删除操作，将返回报错。
     *                      群发消息完成后，可删除指定位置的文章或者全部文章
     *   3. 部分用户已经收到文章时：群发消息后，如果部分用户已经收到群发的消息，此时删除会成功，
     *                           提示“该群发已被删除”，并且对于已经收到消息的用户，收到的消息将变成“此消息已被发送者删除”。
     *   4. 全部用户都没有收到文章时：群发消息后，如果所有用户都没有收到消息，如果此时删除群发，将会收到报错“病毒审核未通过，无法删除”。
     *                            此时需要等到群发消息全部用户都收到时，才可以删除。
     *   5. 被判定为违规后：群发消息后，如果此群发消息被限制时，无法进行删除操作。
     *   6. msg_data_id：可选，仅删除多图文消息时的指定文章使用，为暂留参数。
     */
    public void deleteMsg(@NonNull String accessToken, @NonNull DelMassMsg params) throws WeixinException {
        log.info("delete mass message with params={}", params);

        // A blank msg id is rejected before any request; the other fields of params are sent as
        // the caller set them.
        Preconditions.checkArgument(StringUtils.isNoneBlank(params.getMsgId()), "消息ID为空");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // DelMassMsg is passed as the body object itself, so RestTemplate's message converters
        // serialize it.
        HttpEntity<DelMassMsg> request = new HttpEntity<>(params, headers);

        // 请求
        String url = MessageFormat.format(wxMessageMassDelete, accessToken);
        // The delete reply carries only an error code, which is checked and then discarded.
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(url, request, ErrorCode.class);

        ErrorCode result = response.getBody();
        WeixinException.isSuccess(result);
    }

    /**
     * 预览接口【订阅号与服务号认证后均可用】
     * 开发者可通过该接口发送消息给指定用户，在手机端查看消息的样式和排版。为了满足第三方代开发的需求，
     * 在传入openId的基础上，允许传入微信号。 请注意，游客只能接收文本消息。
     * @param message 拟群发消息类型实例
     * @param openId  普通用户openid
     * @param wxName  普通用户微信号
     */
    public MsgId previewWithOpenId(@NonNull String accessToken, @NonNull BaseRespMsg message, 
        String openId, String wxName) throws WeixinException {
        log.info("preview msg with openId={}, wxname={}", openId, wxName);

        Preconditions.checkArgument(StringUtils.isNoneBlank(wxName) || StringUtils.isNoneBlank("openId"),
            "openId和微信号至少有一个不能为空");

        Map<String, Object> params = Maps.newHashMap();
        // towxname takes precedence: when wxName is non-blank, openId is not sent even if it is
        // set.
        if (StringUtils.isNoneBlank(wxName)) {
            params.put("towxname", wxName);
        } else {// 采用openid方式
            params.put("touser", openId);
        }

        // Preview reuses the mass message body builder, so the same type checks and optional
        // fields apply.
        HttpEntity<?> request = getMassSendRequest(accessToken, params, message);

        // 请求
        String url = MessageFormat.format(wxMessageMassPreview, accessToken);
        ResponseEntity<MsgId> response = restTemplate.postForEntity(url, request, MsgId.class);

        MsgId msgId = response.getBody();
        WeixinException.isSuccess(msgId);
        return msgId;
    }

    /**
     * 查询群发消息发送状态
     * @param msgId 发送群发消息返回的消息id
     */
    public WxMsgStatus getMsgStatus(@NonNull String accessToken, @NonNull String msgId) throws WeixinException {
        log.info("get mass message status with msgId={}", msgId);

        Preconditions.checkArgument(StringUtils.isNoneBlank(msgId), "消息ID为空");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = Maps.newHashMap();
        // The query body is {"msg_id": msgId}, posted as a plain map that RestTemplate serializes.
        params.put("msg_id", msgId);
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);

        // 请求
        String url = MessageFormat.format(wxMessageMassGet, accessToken);
        ResponseEntity<MsgStatus> response = restTemplate.postForEntity(url, request, MsgStatus.class);

        MsgStatus result = response.getBody();
        // The reply's error code is checked before msg_status is read from it.
        WeixinException.isSuccess(result);


        String msgStatus = result.getMsgStatus();
        // valueOf matches the returned status text exactly against WxMsgStatus constant names and
        // throws IllegalArgumentException when no constant matches.
        return WxMsgStatus.valueOf(msgStatus);
    }

//    ---------------------------------------------------速度控制-------------------------------------------------------//

    /**
     * 自定义群发速度
     * 此接口自定义群发速度，提供0(极速)、1(快速)、2(中速)，3(慢速)等档位可选。
     * @param speed 群发速度级别 （0 极速， 1快速，2中速，3慢速）
     */
    public void setSpeed(@NonNull String accessToken, @NonNull Integer speed) throws WeixinException {
        log.info("set mass send speed={}", speed);

        Preconditions.checkArgument(speed != null, "群发速度参数为null");
        // Accepts 0 through 4 inclusive; e.g. -1 or 5 throw IllegalArgumentException before any
        // request is sent.
        Preconditions.checkArgument(speed >= 0 && speed <= 4, "群发速度级别应该是一个0到4的整数。");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = Maps.newHashMap();

        // The level is sent as a JSON number in {"speed": n}.
        params.put("speed", speed);
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);

        // 请求
        String url = MessageFormat.format(wxMessageMassSetSpeed, accessToken);
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(url, request, ErrorCode.class);

        // Only the reply's error code is checked; nothing is returned to the caller.
        WeixinException.isSuccess(response.getBody());
    }

    /**
     * 获取群发速度接口
     * 可通过此接口获取当前群发速度级别。
     */
    public SendSpeed getSpeed(@NonNull String accessToken) throws WeixinException {
        log.info("get mass send speed");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = Maps.newHashMap();

        // An empty map is serialized as the empty JSON object {}, which is the whole body of this
        // POST.
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);

        // 请求
        String url = MessageFormat.format(wxMessageMassGetSpeed, accessToken);
        ResponseEntity<SendSpeed> response = restTemplate.postForEntity(url, request, SendSpeed.class);

        SendSpeed result = response.getBody();
        // The returned SendSpeed carries the error code checked here along with the current speed
        // level.
        WeixinException.isSuccess(result);

        return result;
    }
}
