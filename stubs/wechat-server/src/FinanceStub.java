// Part of the WeCom/WeChat API stand-in (WechatServer): what stubs/finance (the stand-in for WeCom's native
// chat-archive SDK) reads, on paths of its own (/cgi-bin/__finance/...; the real SDK talks to WeCom by its own means).
// A test keeps for a corp its public key (/__test/put/__finance_key?owner={corpid}&id={version}, {"public_key": Base64 of
// the X.509 key}) and its messages (/__test/put/__finance?owner={corpid}&id={msgid}, {"seq", "msgid", "publickey_ver",
// "msg": the plain message}). chatdata encrypts each message as WeCom does in outline, with a scheme of its own:
// a random key, RSA/PKCS1-encrypted with that version's public key (encrypt_random_key), and the message JSON,
// AES/GCM-encrypted with that key (encrypt_chat_msg = Base64 of the 12-byte IV and the cipher text), which
// Finance.DecryptData undoes with the key it is given.
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.*;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class FinanceStub {
    private static final SecureRandom RANDOM = new SecureRandom();

    private FinanceStub() { }

    /** the corp's messages after seq (at most limit), encrypted; media are the corp's uploads, another sdkfileid an error */
    static WechatServer.Reply handle(WechatServer s, String path, Map<String, String> q) throws Exception {
        String corp = q.get("corpid");
        s.owner = corp;
        if (path.equals("/cgi-bin/__finance/media")) return s.download(q.get("sdkfileid"));
        Map<String, Map<String, Object>> keys = s.store.getOrDefault(corp + "|__finance_key", new LinkedHashMap<>());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : s.store.getOrDefault(corp + "|__finance", new LinkedHashMap<>()).values()) {
            if (((Number) m.get("seq")).longValue() <= Long.parseLong(q.get("seq")) || out.size() >= Integer.parseInt(q.get("limit"))) continue;
            String ver = String.valueOf(m.get("publickey_ver")), key = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> pub = keys.get(ver);
            if (pub == null) return WechatServer.json(WechatServer.err(10007, "no public key of version " + ver));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(WechatServer.str(pub.get("public_key"))))));
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = aes.doFinal(WechatServer.Json.write(m.get("msg")).getBytes(StandardCharsets.UTF_8));
            byte[] ivAndSealed = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, ivAndSealed, iv.length, sealed.length);
            out.add(Map.of("seq", m.get("seq"), "msgid", m.get("msgid"), "publickey_ver", m.get("publickey_ver"),
                    "encrypt_random_key", Base64.getEncoder().encodeToString(rsa.doFinal(key.getBytes(StandardCharsets.UTF_8))),
                    "encrypt_chat_msg", Base64.getEncoder().encodeToString(ivAndSealed)));
        }
        return WechatServer.json(WechatServer.ok("chatdata", out));
    }
}
