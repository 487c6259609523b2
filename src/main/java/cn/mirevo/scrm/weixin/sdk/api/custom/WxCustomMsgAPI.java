/*
 * Sends customer-service messages and typing-state commands to a user through the WeChat
 * platform's HTTP endpoints. sendCustomMsg first checks the recipient, then uses
 * checkCustomMsgType to confirm that the declared message type matches the concrete message class.
 * It then builds a JSON envelope around the message and posts it. sendTypingStatus posts a small
 * touser/command map. Both methods fill a configured URL pattern with the access token, post
 * through the shared RestTemplate, and pass the parsed ErrorCode to WeixinException.isSuccess.
 */
package cn.mirevo.scrm.weixin.sdk.api.custom;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.BaseRespMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.ImageMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.MenuMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.MiniProgramMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.MpNewsMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.MusicMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.NewsMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.TextMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.VideoMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.VoiceMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.WxCardMsg;
import cn.mirevo.scrm.weixin.sdk.enums.WxMsgType;
import cn.mirevo.scrm.weixin.sdk.enums.custom.WxTypingStatus;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.syrizo.common.utils.JacksonUtil;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Map;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 微信客服消息
 */
@Component
@Slf4j
public class WxCustomMsgAPI {

    /**
     * The shared injected client; its bean configuration decides body conversion and how HTTP
     * error statuses are handled.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * URL patterns read from properties; MessageFormat fills {0} with the access token.
     */
    @Value("${wx.message.custom.send}")
    private String wxMessageCustomSend;
    @Value("${wx.message.custom.typing}")
    private String wxMessageCustomTyping;

    /**
     * 发送客服消息
     * @param accessToken     接口调用凭证
     * @param message         消息内容
     * @param kfaccount       客服账号，可为空
     */
    public void sendCustomMsg(@NonNull String accessToken, @NonNull BaseRespMsg message, String kfaccount)
            throws WeixinException {
        log.info("send custom msg with message={}, kfaccount={}", message, kfaccount);
        // The openid must be present because it becomes the touser field. A blank value fails with
        // IllegalArgumentException before any request is made.
        Preconditions.checkArgument(StringUtils.isNoneBlank(message.getToUserName()), "接受者的openid为空");
        // The type check runs before the body is built, so a mismatched message never reaches the
        // endpoint.
        this.checkCustomMsgType(message);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = Maps.newHashMap();
        params.put("touser", message.getToUserName());
        params.put("msgtype", message.getMsgType());
        // The message object is nested under a key equal to its own type. For example, a message
        // typed "text" yields {"touser":..., "msgtype":"text", "text":{...}}.
        params.put(message.getMsgType(), message);
        // The sender account is optional: a null or blank kfaccount leaves the customservice
        // object out entirely.
        if (StringUtils.isNoneBlank(kfaccount)) {
            Map<String, Object> customService = Maps.newHashMap();
            customService.put("kf_account", kfaccount);
            params.put("customservice", customService);
        }
        // clientmsgid is added only when it is set; a null value leaves the key out rather than
        // sending null.
        if (message.getClientMsgId() != null) {
            params.put("clientmsgid", message.getClientMsgId());
        }
        // The envelope is serialized with JacksonUtil and sent as UTF-8 bytes. The body therefore
        // goes out exactly as that serializer wrote it, not through the template's own object
        // conversion, and the JSON content type set above still labels it.
        byte[] data = JacksonUtil.obj2Str(params).getBytes(StandardCharsets.UTF_8);
        HttpEntity<?> request = new HttpEntity<byte[]>(data, headers);
        String url = MessageFormat.format(wxMessageCustomSend, accessToken);
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(url, request, ErrorCode.class);
        WeixinException.isSuccess(response.getBody());
    }

    /**
     * 下发客服当前输入状态给用户
     * @param accessToken     接口调用凭证
     * @param openId          用户的openid
     * @param command         输入状态命令
     */
    public void sendTypingStatus(@NonNull String accessToken, @NonNull String openId, @NonNull WxTypingStatus command)
            throws WeixinException {
        log.info("send typing status to openid={}, command={}", openId, command);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = Maps.newHashMap();
        params.put("touser", openId);
        // The enum constant's declared name is sent as the command string, so renaming a
        // WxTypingStatus constant changes the value on the wire.
        params.put("command", command.name());
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        String url = MessageFormat.format(wxMessageCustomTyping, accessToken);
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(url, request, ErrorCode.class);
        WeixinException.isSuccess(response.getBody());
    }

    /**
     * 检查客服消息类型
     */
    private void checkCustomMsgType(@NonNull BaseRespMsg message) {
        Preconditions.checkArgument(StringUtils.isNoneBlank(message.getMsgType()), "消息类型为空");
        // A null lookup result is rejected with the unknown-type message. That check must come
        // before the switch, which would throw NullPointerException on a null enum.
        WxMsgType msgType = WxMsgType.get(message.getMsgType());
        Preconditions.checkArgument(msgType != null, "未知的消息类型");
        switch (msgType) {
            // Each supported type requires its matching class. For example, a message declaring
            // the Image type but built as a TextMsg fails here with IllegalArgumentException.
            case Text:
                Preconditions.checkArgument(message instanceof TextMsg, "消息类型与实例类型不匹配");
                break;
            case Image:
                Preconditions.checkArgument(message instanceof ImageMsg, "消息类型与实例类型不匹配");
                break;
            case Voice:
                Preconditions.checkArgument(message instanceof VoiceMsg, "消息类型与实例类型不匹配");
                break;
            case Video:
                Preconditions.checkArgument(message instanceof VideoMsg, "消息类型与实例类型不匹配");
                break;
            case Music:
                Preconditions.checkArgument(message instanceof MusicMsg, "消息类型与实例类型不匹配");
                break;
            case News:
                Preconditions.checkArgument(message instanceof NewsMsg, "消息类型与实例类型不匹配");
                break;
            case MpNews:
                Preconditions.checkArgument(message instanceof MpNewsMsg, "消息类型与实例类型不匹配");
                break;
            case MsgMenu:
                Preconditions.checkArgument(message instanceof MenuMsg, "消息类型与实例类型不匹配");
                break;
            case WxCard:
                Preconditions.checkArgument(message instanceof WxCardMsg, "消息类型与实例类型不匹配");
                break;
            case MiniProgramPage:
                Preconditions.checkArgument(message instanceof MiniProgramMsg, "消息类型与实例类型不匹配");
                break;
            // Any recognized WxMsgType constant not listed above is rejected, with a message
            // naming the supported customer-service types.
            default:
                throw new IllegalArgumentException("客服消息仅支持下列类型："
                        + "文本(text), 图片(image), 语音(voice), 视频(video), 音乐(music), 图文(news,mpnews), 菜单(msgmenu), 卡券(wxcard), 小程序卡片(miniprogrampage)");
        }
    }

}
