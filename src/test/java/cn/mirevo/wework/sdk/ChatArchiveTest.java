/*
 * Tests the chat archive end to end. One test seeds a public key and three chat records for a
 * fixed corp, then fetches one record after a sequence offset and decrypts it with the configured
 * private key. The other test checks the permit-user list and three failing calls.
 */
package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;

import cn.mirevo.wework.sdk.api.FinanceClient;
import cn.mirevo.wework.sdk.api.chat.ChatApiFactory;
import cn.mirevo.wework.sdk.common.utils.JacksonUtil;
import cn.mirevo.wework.sdk.entity.chat.ChatData;
import cn.mirevo.wework.sdk.entity.chat.ChatMsg;
import cn.mirevo.wework.sdk.entity.chat.PermitUserDto;
import cn.mirevo.wework.sdk.response.ResponseBody;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

/**
 * Chat archive (会话内容存档): the corp of the settings is opened at the start; its chat data goes through the pipeline
 * and is decrypted with its private key.
 */
class ChatArchiveTest extends PipelineTestSupport {

    /**
     * Records are seeded under this id, and decryption later looks up the same id through
     * ChatApiFactory.get, so the two must match.
     */
    private static final String CORP = "corp-chat-archive";

    /**
     * Key version 1 here matches the id "1" of the seeded "__finance_key" record and the
     * publickey_ver of each seeded message.
     */
    @Value("${qyapi.finance.corps[0].private-keys.1}")
    private String privateKeyPem;

    @Test
    void chatDataOfTheCorpInTheSettingsIsDecryptedWithItsKey() throws Exception {
        // The regex strips the PEM header and footer, and the MIME decoder skips the line breaks.
        // The key must be PKCS#8, and the cast to RSAPrivateCrtKey exposes the modulus and public
        // exponent.
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
            Base64.getMimeDecoder().decode(privateKeyPem.replaceAll("-----[A-Z ]+-----", ""))));
        // Rebuilding the public key from the private key's modulus and exponent makes the seeded
        // key pair with the configured one without a second setting. getEncoded yields the X.509
        // form.
        byte[] publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())).getEncoded();
        seed(CORP, "__finance_key", "1", Map.of("public_key", Base64.getEncoder().encodeToString(publicKey)));
        // Taking the current time as the first seq keeps these seq values apart from ones seeded
        // at other moments.
        long first = System.currentTimeMillis();
        // Seeds msgids m<first>, m<first+1> and m<first+2> with consecutive seq values.
        for (long seq = first; seq < first + 3; seq++) {
            seed(CORP, "__finance", "m" + seq, Map.of("seq", seq, "msgid", "m" + seq, "publickey_ver", 1,
                "msg", Map.of("msgid", "m" + seq, "from", "zhangsan", "tolist", List.of("wm-li"), "msgtype", "text")));
        }

        // The offset is exclusive. With first = 1000, the seeded seqs are 1000, 1001 and 1002, and
        // a call from 1000 with limit 1 yields only m1001, as the assertion below expects.
        ResponseBody response = call(FinanceClient.class, "getChatData",
            new Class<?>[] {String.class, Long.class, Integer.class}, CORP, first, 1);
        ChatData data = JacksonUtil.str2Obj(response.getBody(), ChatData.class);
        assertThat(data.getChatdata()).hasSize(1);
        // The fields checked below come from the inner "msg" map that was seeded.
        ChatMsg msg = ChatApiFactory.get(CORP).decrypt(data.getChatdata().get(0));
        assertThat(msg.getMsgId()).isEqualTo("m" + (first + 1));
        assertThat(msg.getToList()).containsExactly("wm-li");
    }

    @Test
    void permitUsersAreListedAndAnUnopenedCorpUnknownMediaOrAClosedProxyFail() {
        String corpId = authorisedCorp();
        // A random user id keeps the contains check valid whatever other permit users the corp
        // already holds.
        String userId = "user-" + UUID.randomUUID();
        seed(corpId, "msgaudit/permit_user", userId, Map.of());
        PermitUserDto users = JacksonUtil.str2Obj(call(FinanceClient.class, "getPermitUserList",
            new Class<?>[] {String.class, Integer.class}, corpId, null).getBody(), PermitUserDto.class);
        assertThat(users.getIds()).contains(userId);

        // Nothing seeds a finance key for this corp, so the archive counts as not initialised.
        ResponseBody notOpened = call(FinanceClient.class, "getChatData",
            new Class<?>[] {String.class, Long.class, Integer.class}, corpId, 0L, 10);
        assertThat(notOpened.getErrorMsg()).contains("企业未初始化会话内容存档");
        // The third argument is a proxy address. Nothing is expected to listen on port 9 of
        // localhost, so the call fails with error 10001.
        ResponseBody viaClosedProxy = call(FinanceClient.class, "getMediaData",
            new Class<?>[] {String.class, String.class, String.class}, CORP, "no-such-file", "127.0.0.1:9");
        assertThat(viaClosedProxy.getErrorMsg()).contains("error(10001)");
        // Without a proxy the request goes through and fails only because the file id is unknown.
        ResponseBody unknownMedia = call(FinanceClient.class, "getMediaData",
            new Class<?>[] {String.class, String.class, String.class}, CORP, "no-such-file", null);
        assertThat(unknownMedia.getErrorMsg()).contains("error(10005)"); // the proxy of the call before is not kept
    }
}
