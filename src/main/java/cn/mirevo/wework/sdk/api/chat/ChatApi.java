/*
 * Wraps the native Finance message-archive SDK for one corporation. The constructor stores the
 * corp ID and secret, then calls initSdk, which keeps the native handle in sdk; every fetch or
 * decrypt method refuses to run while that handle is 0. getChatdata pulls encrypted records as
 * JSON. decrypt and decryptAll unwrap each record's random key with an RSA private key registered
 * earlier through addPrivateKey under its version, then let the SDK decrypt the body. getMediadata
 * downloads a media file chunk by chunk. proxy, passwd and timeout are read on each SDK call, so
 * changes apply from the next call on.
 */
package cn.mirevo.wework.sdk.api.chat;

import cn.mirevo.wework.sdk.annotation.GenIgnore;
import cn.mirevo.wework.sdk.entity.chat.ChatData;
import cn.mirevo.wework.sdk.entity.chat.ChatMsg;
import cn.mirevo.wework.sdk.entity.chat.EncryptChatData;
import cn.mirevo.wework.sdk.exception.FinanceSdkException;
import cn.mirevo.wework.sdk.exception.WeworkException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.tencent.wework.Finance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Security;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import lombok.NonNull;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@GenIgnore
public class ChatApi {
    private static final Logger log = LoggerFactory.getLogger(ChatApi.class);
    /**
     * Shared by every instance and configured once in the static block; it maps the SDK's JSON
     * into ChatData and ChatMsg.
     */
    static final ObjectMapper OBJ_MAPPER = new ObjectMapper();
    /**
     * Native SDK handle, with 0 meaning not initialized; volatile so a value written by initSdk or
     * destroySdk in one thread is seen by reads in others.
     */
    private volatile long sdk;
    private String corpId;
    private String secret;
    private String proxy;
    private String passwd;
    /**
     * Passed to every SDK network call, in seconds per setTimeout's doc; defaults to 5.
     */
    private int timeout = 5;
    /**
     * Decryption keys keyed by the version each encrypted record names in publickeyVer; adding a
     * key under an existing version replaces the earlier one.
     */
    private final Map<String, PrivateKey> privateKeyMap = new HashMap<>();

    static {
        // Registers the provider named "BC", which decrypt's Cipher.getInstance and
        // getPrivateKey's converter request by name; without it those lookups fail with a
        // provider-not-found error.
        Security.addProvider(new BouncyCastleProvider());
        log.info("add BouncyCastle Provider");

        // Lets JSON strings contain raw control characters that strict parsing would reject.
        OBJ_MAPPER.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
        OBJ_MAPPER.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        // Fields in the SDK's JSON that ChatData or ChatMsg do not declare are skipped instead of
        // failing the parse.
        OBJ_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * @param corpId 企业ID
     * @param secret 会话内容存档的Secret，而非通讯录Secret
     */
    public ChatApi(@NonNull String corpId, @NonNull String secret) {
        this.corpId = corpId;
        this.secret = secret;

        // Because the constructor already initializes the SDK, a later direct initSdk call throws
        // IllegalStateException unless destroySdk ran first.
        initSdk();
    }

    /**
     * 保存消息解密需要的私匙
     *
     * @param version 私匙版本
     * @param privateKey 私匙的PEM格式字符串
     * @throws IOException 读取私匙出错时抛出
     */
    public void addPrivateKey(@NonNull String version, @NonNull String privateKey) throws IOException {
        // getPrivateKey returns null for PEM text it does not recognize; that null is still
        // stored, so decrypt later reports this version as not found.
        PrivateKey key = getPrivateKey(privateKey);
        privateKeyMap.put(version, key);
    }

    /**
     * 初始化SDK
     * 用于获取聊天记录前的初始化工作
     * @throws FinanceSdkException sdk 错误
     */
    public void initSdk() throws FinanceSdkException {
        // Refuses to overwrite a live handle, which would leave it unreleased.
        if (sdk != 0) {
            throw new IllegalStateException("sdk is already initialized.");
        }

        long ptrSdk = Finance.NewSdk();
        // Init reads the current corpId and secret, so setCorpId and setSecret only take effect on
        // an initSdk that follows destroySdk.
        long ret = Finance.Init(ptrSdk, corpId, secret);
        if (ret != 0) {
            // The new handle is freed on failure and sdk stays 0, so initSdk can be retried.
            Finance.DestroySdk(ptrSdk);
            throw new FinanceSdkException(ret, "init sdk failed");
        }
        // Assigned only after Init succeeds, so sdk never holds a handle that failed to
        // initialize.
        this.sdk = ptrSdk;
    }

    /**
     * 销毁SDK
     *
     */
    public void destroySdk() {
        if (sdk == 0) {
            throw new IllegalStateException("sdk is not initialized before destroy.");
        }

        Finance.DestroySdk(sdk);
        // Reset to 0 so later calls are rejected and initSdk may run again; a second destroySdk
        // throws instead of freeing the same handle twice.
        sdk = 0;
    }

    /**
     * 获取企业ID
     *
     * @return 企业ID
     */
    public String getCorpId() {
        return corpId;
    }

    /**
     * 设置企业ID
     *
     * @param corpId 企业ID
     */
    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    /**
     * 设置会话内容存档的Secret
     * 注意，这里的Secret不是通讯录Secret
     *
     * @param secret 会话内容存档的Secret
     */
    public void  setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * 设置SDK调用企业微信接口需要的代理地址
     *
     * @param proxy 代理地址，默认代理格式：IP地址:端口号
     */
    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    /**
     * 获取SDK调用企业微信接口的代理地址
     *
     * @return 代理地址
     */
    public String getProxy() {
        return proxy;
    }

    /**
     * 设置代理账号，如果proxy没有账号信息，则本参数为""
     *
     * @param passwd 代理账号
     */
    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }


    /**
     * 设置请求超时时间
     * @param timeout 请求超时时间（单位秒）
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * 调用这个方法从ChatApi中获取消息
     *
     * @param seq    上次请求返回的最大消息序号，第一次拉取时seq填0
     * @param limit  请求的消息数量
     * @return ChatData对象
     * @throws WeworkException 获取消息数据出错时抛出
     */
    public ChatData getChatdata(Long seq, Integer limit) throws WeworkException {
        if (sdk == 0) {
            throw new IllegalStateException("sdk is not initialized before destroy.");
        }
        // Native buffer that receives the response; it is freed on the failure path and again
        // after its content is copied out.
        long slice = Finance.NewSlice();
        long ret = Finance.GetChatData(sdk, seq, limit, proxy, passwd, timeout, slice);

        if (ret != 0) {
            Finance.FreeSlice(slice);
            throw new FinanceSdkException(ret, "获取聊天数据失败");
        }

        // Content must be read before FreeSlice releases the buffer.
        String content = Finance.GetContentFromSlice(slice);
        Finance.FreeSlice(slice);
        ChatData chatdata = null;
        try {
            chatdata = OBJ_MAPPER.readValue(content, ChatData.class);
        } catch (IOException e) {
            e.printStackTrace();
            log.error("解析聊天数据失败:{}", content, e);
            // ret is 0 here because nonzero returns already threw, so parse failures carry code 0.
            throw new FinanceSdkException(ret, "解析聊天数据失败");
        }

        // The parsed result goes through WeworkException.isSuccess before it is returned.
        WeworkException.isSuccess(chatdata);
        return chatdata;
    }

    /**
     * 调用这个方法从ChatApi中获取媒体文件数据
     * 本方法逐片读取数据写入临时文件，读取完成后复制到savefile文件中
     * 
     * @param  sdkfileid 媒体文件ID,从{@link ChatMsg}中获取
     * @param savefile 数据文件完整路径。需要循环获取分片，直到IsMediaDataFinish为1
     * @return 保存的文件
     */
    public File getMediadata(String sdkfileid, String savefile) {
        if (sdk == 0) {
            throw new IllegalStateException("sdk is not initialized before destroy.");
        }

        // 定义变量，用于保存函数返回值
        long ret = 0;

        // 定义变量，用于保存索引缓存
        String indexbuf = "";

        // 查找临时路径
        File dirFolder = new File(System.getProperty("java.io.tmpdir"), "WeWorkFinanceSdk");
        if (!dirFolder.exists()) {
            dirFolder.mkdirs();
        }
        // A random name per call keeps concurrent downloads from writing into the same temporary
        // file.
        String tmpName = UUID.randomUUID().toString() + ".tmp";
        File tmpFile = new File(dirFolder, tmpName);
        File file = new File(savefile);

        // Example: a file served in three chunks takes three GetMediaData calls; the first two
        // return isFinish 0 and supply the next indexbuf, the third returns 1, and the three
        // chunks, appended in order to the temp file, are copied to savefile.
        while (true) {
            // 初始化一个指向SDK MediaData的指针
            long ptrMediaData = Finance.NewMediaData();

            // An empty indexbuf requests the first chunk; each later call passes the index
            // returned with the previous chunk, and a fresh MediaData handle is freed on every
            // exit from the iteration.
            ret = Finance.GetMediaData(sdk, indexbuf, sdkfileid, proxy, passwd, timeout, ptrMediaData);

            if (ret != 0) {
                Finance.FreeMediaData(ptrMediaData);
                throw new FinanceSdkException(ret, "get media data failed");
            }

            int indexLen = Finance.GetIndexLen(ptrMediaData);
            int dataLen = Finance.GetDataLen(ptrMediaData);
            int isFinish = Finance.IsMediaDataFinish(ptrMediaData);
            log.info("getmediadata outindex len:{}, data_len:{}, is_finish:{}", indexLen, dataLen, isFinish);

            // 将返回的媒体数据追加写入临时文件中
            try (FileOutputStream outputStream = new FileOutputStream(tmpFile, true)) {
                outputStream.write(Finance.GetData(ptrMediaData));
            } catch (Exception e) {
                e.printStackTrace();
                Finance.FreeMediaData(ptrMediaData);
                tmpFile.delete();
                throw new FinanceSdkException(ret, "write media data failed");
            }

            // The temp file is copied only once the SDK marks the last chunk, overwriting any
            // existing savefile.
            if (isFinish == 1) {
                // 释放ptrMediaData资源
                Finance.FreeMediaData(ptrMediaData);
                try {
                    // 将临时文件转成保存的文件
                    Files.copy(tmpFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    // 删除临时文件
                    tmpFile.delete();
                } catch (IOException e) {
                    e.printStackTrace();
                    log.error("copy media file failed.", e);
                    tmpFile.delete();
                    throw new FinanceSdkException(ret, "copy media file failed");
                }
                // 接口返回用户的文件
                return file;
            }

            // The next index must be read before FreeMediaData releases the handle that holds it.
            indexbuf = Finance.GetOutIndexBuf(ptrMediaData);
            Finance.FreeMediaData(ptrMediaData);
        }
    }

    /**
     * 调用这个方法解密从ChatApi获取到的解密列表
     *
     * @param list    加密数据列表
     * @return 解密后数据
     * @throws FinanceSdkException 获取数据出错时抛出 {@link WeworkException}
     * @throws GeneralSecurityException 解密数据出错时抛出
     */
    public List<ChatMsg> decryptAll(List<EncryptChatData> list) throws FinanceSdkException, GeneralSecurityException {
        if (sdk == 0) {
            throw new IllegalStateException("sdk is not initialized before destroy.");
        }

        // Results keep the input order; the first record that fails throws and discards those
        // already decrypted.
        List<ChatMsg> results = new ArrayList<>(list.size());
        for (EncryptChatData data : list) {
            results.add(decrypt(data));
        }

        return results;
    }

    /**
     * 调用这个方法解密从ChatApi获取到的单条加密数据
     *
     * @param encryptChatData    加密数据
     * @return 解密后数据
     * @throws FinanceSdkException 获取数据出错时抛出 {@link WeworkException}
     * @throws GeneralSecurityException 解密数据出错时抛出
     */
    public ChatMsg decrypt(EncryptChatData encryptChatData) throws FinanceSdkException, GeneralSecurityException {
        if (sdk == 0) {
            throw new IllegalStateException("sdk is not initialized before destroy.");
        }

        String publickeyVer = encryptChatData.getPublickeyVer();
        String encryptRandomKey = encryptChatData.getEncryptRandomKey();
        String encryptChatMsg = encryptChatData.getEncryptChatMsg();

        // An unknown version, or one whose stored key is null, raises NullPointerException naming
        // the version.
        PrivateKey prikey = privateKeyMap.get(publickeyVer);
        if (prikey == null) {
            throw new NullPointerException("RSA Private Key not found with version:" + publickeyVer);
        }

        // The random key arrives Base64-encoded and RSA-encrypted with PKCS#1 v1.5 padding;
        // decrypting it yields the key as UTF-8 text, the form DecryptData takes.
        byte[] randomKeyBytes = Base64.getDecoder().decode(encryptRandomKey);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
        rsa.init(Cipher.DECRYPT_MODE, prikey);
        byte[] encryptKeyBytes = rsa.doFinal(randomKeyBytes);
        String encryptKey = new String(encryptKeyBytes, StandardCharsets.UTF_8);

        long msg = Finance.NewSlice();
        // The SDK decrypts the message body itself with the recovered key and writes the plaintext
        // JSON into the msg slice.
        long ret = Finance.DecryptData(sdk, encryptKey, encryptChatMsg, msg);
        if (ret != 0) {
            Finance.FreeSlice(msg);
            throw new FinanceSdkException(ret, "decrypt data failed");
        }

        // Read before FreeSlice releases the buffer.
        String content = Finance.GetContentFromSlice(msg);
        Finance.FreeSlice(msg);

        ChatMsg chatMsg;
        try {
            // Unlike getChatdata, the parsed message is not passed to WeworkException.isSuccess.
            chatMsg = OBJ_MAPPER.readValue(content, ChatMsg.class);
        } catch (IOException e) {
            e.printStackTrace();
            log.error("解析聊天数据失败:{}", content, e);
            throw new FinanceSdkException(ret, "解析聊天数据失败");
        }

        return chatMsg;
    }

    /**
     * Reads only the first PEM object and converts it with the BC provider. A PEMKeyPair, as
     * parsed from a traditional "RSA PRIVATE KEY" block, supplies its private half; a bare
     * PrivateKeyInfo, as parsed from a PKCS#8 "PRIVATE KEY" block, is converted directly. Any
     * other object, or none at all, is logged and yields null.
     */
    private PrivateKey getPrivateKey(String privateKey) throws IOException {
        try (PEMParser parser = new PEMParser(new StringReader(privateKey))) {
            Object obj = parser.readObject();
            JcaPEMKeyConverter converter = new JcaPEMKeyConverter();
            converter.setProvider("BC");
            if (obj instanceof PEMKeyPair) {
                PEMKeyPair keyPair = (PEMKeyPair) obj;
                PrivateKeyInfo privateKeyInfo = keyPair.getPrivateKeyInfo();
                return converter.getPrivateKey(privateKeyInfo);
            } else if (obj instanceof PrivateKeyInfo) {
                PrivateKeyInfo privateKeyInfo = (PrivateKeyInfo) obj;
                return converter.getPrivateKey(privateKeyInfo);
            } else {
                log.warn("read private key failed:{}", obj);
            }
        }

        return null;
    }

    /**
     * ChatApi构造器
     */
    public static ChatApiBuilder builder() {
        return new ChatApiBuilder();
    }
}
