/*
 * Wraps one native Finance SDK handle for one corporation's chat archive. The constructor stores
 * the corp id and secret and initialises the handle. After that, getChatdata pulls encrypted
 * records, decrypt and decryptAll turn each record into a ChatMsg, and getMediadata downloads an
 * attachment chunk by chunk. Decryption RSA-decrypts a per-message random key using the private
 * key registered through addPrivateKey under the record's version, then hands that key to the SDK.
 * The fetch, download and decrypt methods each require a nonzero handle, and proxy, passwd and
 * timeout are read fresh on every SDK call.
 */
package cn.mirevo.wework.sdk.api.chat;

import cn.mirevo.wework.sdk.entity.chat.ChatData;
import cn.mirevo.wework.sdk.entity.chat.ChatMsg;
import cn.mirevo.wework.sdk.entity.chat.EncryptChatData;
import cn.mirevo.wework.sdk.exception.FinanceSdkException;
import cn.mirevo.wework.sdk.exception.WeworkException;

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
import java.util.logging.Logger;

import javax.crypto.Cipher;

import lombok.NonNull;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;

/**
 * 企业微信会话内容存档
 */
public class ChatApi {
    static Logger log = Logger.getLogger(ChatApi.class.getName());
    /**
     * Shared by every instance and configured once in the static block below.
     */
    static ObjectMapper OBJ_MAPPER = new ObjectMapper();
    /**
     * Native handle; 0 means not initialised. destroySdk sets it back to 0, which lets initSdk run
     * again.
     */
    private volatile long sdk = 0L;
    private String corpId = null;
    private String secret = null;
    private String proxy = null;
    private String passwd = null;
    /**
     * Passed unchanged to GetChatData and GetMediaData.
     */
    private int timeout = 5;

    /**
     * Looked up by each record's publickeyVer. Adding the same version again replaces the earlier
     * key.
     */
    private Map<String, PrivateKey> privateKeyMap = new HashMap<>();

    static {
        // Registers the provider so that the name "BC", used by the Cipher in decrypt and by the
        // PEM converter, can be resolved.
        Security.addProvider(new BouncyCastleProvider());
        log.info("add BouncyCastle Provider");
        // Beans with no serializable properties serialize without throwing.
        OBJ_MAPPER.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        /*
         禁止Jackson解析Bean的时候抛出异常
         避免JavaBean不完全导致解析异常
         */
        OBJ_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }


    /**
     * Initialises the SDK right away, so a constructed instance is ready to use, or the
     * constructor throws FinanceSdkException when Init returns nonzero.
     */
    public ChatApi(@NonNull String corpId, @NonNull String secret) throws Exception {
        this.corpId = corpId;
        this.secret = secret;
        initSdk();
    }

    /**
     * The PEM text is parsed once here, so decrypt only does a map lookup per message.
     */
    public void addPrivateKey(@NonNull String version, @NonNull String privateKey) throws Exception {
        PrivateKey key = getPrivateKey(privateKey);
        privateKeyMap.put(version, key);
    }

    /**
     * 初始化SDK
     * @throws FinanceSdkException 初始化SDK出错
     */
    public void initSdk() throws FinanceSdkException {
        //初始化SDK
        if (sdk != 0){
            // A second init would overwrite the handle, and the earlier handle would never be
            // destroyed.
            throw new IllegalStateException("sdk is already initialized.");
        }
        // A local is used so the field stays 0 until Init succeeds. On failure the new handle is
        // destroyed and the field is left unchanged.
        long sdk = Finance.NewSdk();
        long ret = Finance.Init(sdk, this.corpId, this.secret);
        if(ret != 0) {
            Finance.DestroySdk(sdk);
            throw new FinanceSdkException(ret, "init sdk failed");
        }
        this.sdk = sdk;
    }

    /**
     * 销毁SDK
     */
    public void destroySdk() {
        if (sdk == 0){
            throw new IllegalStateException("sdk is not initialized before destroy.");
        }
        Finance.DestroySdk(sdk);
        // Later calls now fail with IllegalStateException instead of using a destroyed handle.
        sdk = 0L;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * 拉取会话聊天记录
     *
     * @param seq 	上次成功拉取的最大序列号
     * @param limit 当次拉取的数量
     * @return {@link ChatData}
     *
     * @throws WeworkException 拉取失败
     */
    public ChatData getChatdata(Long seq, Integer limit) throws WeworkException {
        if (sdk == 0L){
            throw new IllegalStateException("sdk is not initialized before destroy.");
        }
        // The slice is freed on both the error path and the success path. Its content is copied
        // into a Java String before FreeSlice.
        long slice = Finance.NewSlice();
        long ret = Finance.GetChatData(sdk, seq, limit, this.proxy, this.passwd, this.timeout, slice);
        if (ret != 0) {
            Finance.FreeSlice(slice);
            throw new FinanceSdkException(ret, "获取聊天数据失败");
        }
        String content = Finance.GetContentFromSlice(slice);
        Finance.FreeSlice(slice);
        ChatData chatdata = null;
        try {
            chatdata = OBJ_MAPPER.readValue(content, ChatData.class);
        } catch (IOException e) {
            e.printStackTrace();
            log.warning("解析聊天数据失败:" + content);
            // ret is always 0 here, because a nonzero ret already threw above.
            throw new FinanceSdkException(ret, "解析聊天数据失败");
        }
        WeworkException.isSuccess(chatdata);
        return chatdata;
    }


    /**
     * 下载媒体文件
     *
     * @param sdkfileid 媒体文件id，可通过消息记录里的sdkfileid字段获
     * @param savefile  媒体文件保存路径
     * @return 保存后的文件
     *
     * @throws Exception 下载失败
     */
    public File getMediadata(String sdkfileid, String savefile) throws Exception {

        if (sdk == 0L){
            throw new IllegalStateException("sdk is not initialized before destroy.");
        }

        // An empty index asks for the first chunk. Each later call passes the out-index returned
        // with the previous chunk.
        String indexbuf = "";
        long ret = 0L;
        long media_data;
        int data_len;
        int isFinish;
        int indexLen;

        File dirFolder = new File(System.getProperty("java.io.tmpdir"), "WeWorkFinanceSdk");
        if(!dirFolder.exists()){
            dirFolder.mkdirs();
        }

        // A random name keeps concurrent downloads into the same temp folder from appending to
        // each other's file.
        String tmpName = UUID.randomUUID().toString() + ".tmp";
        File tmpFile = new File(dirFolder, tmpName);
        File file = new File(savefile);

        // Each pass allocates a media buffer, fetches the chunk at indexbuf, appends it and frees
        // the buffer. The loop stops when IsMediaDataFinish returns 1.
        while (true) {
            media_data = Finance.NewMediaData();
            ret = Finance.GetMediaData(sdk, indexbuf, sdkfileid, this.proxy, this.passwd, this.timeout, media_data);
            if (ret != 0) {
                Finance.FreeMediaData(media_data);
                throw new FinanceSdkException(ret, "get media data failed");
            }

            indexLen = Finance.GetIndexLen(media_data);
            data_len = Finance.GetDataLen(media_data);
            isFinish = Finance.IsMediaDataFinish(media_data);

            // These lengths are only logged; the bytes written are whatever GetData returns.
            log.fine("getmediadata outindex len:" + indexLen + ", data_len:" + data_len + ", is_finis:" + isFinish);

            // Append mode makes the chunks accumulate in order. On a write error the partial temp
            // file is deleted and nothing reaches savefile.
            try (FileOutputStream outputStream = new FileOutputStream(tmpFile, true)){
                outputStream.write(Finance.GetData(media_data));
            } catch (Exception e){
                e.printStackTrace();
                Finance.FreeMediaData(media_data);
                tmpFile.delete();
                throw e;
            }

            if (isFinish == 1) {
                Finance.FreeMediaData(media_data);
                break;
            }

            // Must be read before FreeMediaData releases the buffer.
            indexbuf = Finance.GetOutIndexBuf(media_data);   //下一个分片的索引
            Finance.FreeMediaData(media_data);
        }
        try {
            // savefile is written only after the last chunk arrived, replacing any existing file.
            // The temp file is removed whether the copy succeeds or fails.
            Files.copy(tmpFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            tmpFile.delete();
        } catch (IOException ex) {
            ex.printStackTrace();
            tmpFile.delete();
            throw ex;
        }
        return file;
    }

    /**
     * 解密
     * @param list 加密数据列表
     * @return {@code List<ChatMsg>}
     * @throws FinanceSdkException 解密或解析失败
     * @throws GeneralSecurityException 解密失败
     */
    public List<ChatMsg> decryptAll(List<EncryptChatData> list) throws FinanceSdkException,GeneralSecurityException {
        if (sdk == 0L){
            throw new IllegalStateException("sdk is not initialized before destroy.");
        }
        // Results keep the input order. The first failing record throws, and no partial list is
        // returned.
        List<ChatMsg> results = new ArrayList<>(list.size());
        for (EncryptChatData data:list){
            results.add(decrypt(data));
        }
        return results;
    }

    /**
     * 解密一条消息
     * @param encryptChatData 加密数据
     * @return 解密后的消息
     * @throws FinanceSdkException 解密或解析失败
     * @throws GeneralSecurityException 解密失败
     */
    public ChatMsg decrypt(EncryptChatData encryptChatData) throws FinanceSdkException,GeneralSecurityException{
        if (sdk == 0L){
            throw new IllegalStateException("sdk is not initialized before destroy.");
        }
        String publickeyVer = encryptChatData.getPublickeyVer();
        String encryptRandomKey = encryptChatData.getEncryptRandomKey();
        String encryptChatMsg = encryptChatData.getEncryptChatMsg();

        // A record whose key version was never added fails here with the version in the message.
        PrivateKey prikey = privateKeyMap.get(publickeyVer);
        if (prikey == null) {
            throw new NullPointerException("RSA Private Key not found with version:" + publickeyVer);
        }
        byte[] randomKeyBytes = Base64.getDecoder().decode(encryptRandomKey);
        // PKCS#1 v1.5 RSA through the BouncyCastle provider registered in the static block.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
        rsa.init(Cipher.DECRYPT_MODE, prikey);

        byte[] encryptKeyBytes = rsa.doFinal(randomKeyBytes);
        // The decrypted bytes are read as UTF-8 text, and that text is the key handed to
        // DecryptData.
        String encryptKey = new String(encryptKeyBytes, StandardCharsets.UTF_8);
        long msg = Finance.NewSlice();
        long ret = Finance.DecryptData(sdk, encryptKey, encryptChatMsg, msg);
        if(ret != 0) {
            Finance.FreeSlice(msg);
            throw new FinanceSdkException(ret, "decrypt data failed");
        }
        String content = Finance.GetContentFromSlice(msg);
        Finance.FreeSlice(msg);
        ChatMsg chatMsg = null;
        try {
            chatMsg = OBJ_MAPPER.readValue(content, ChatMsg.class);
        } catch (IOException e) {
            e.printStackTrace();
            log.warning("解析聊天数据失败:" + content);
            // ret is 0 here, so the exception carries code 0 for a JSON parse failure.
            throw new FinanceSdkException(ret, "解析聊天数据失败");
        }
        return chatMsg;

    }

    /**
     * 将字符串类型的私钥转为PrivateKey
     * @param privateKey PEM格式的私钥
     * @return 私钥，无法识别时返回null
     * @throws Exception 读取私钥失败
     */
    private PrivateKey getPrivateKey(String privateKey) throws Exception {

        // Only the first PEM object in the string is read.
        try (PEMParser pemParser = new PEMParser(new StringReader(privateKey))) {

            Object obj = pemParser.readObject();
            JcaPEMKeyConverter converter = new JcaPEMKeyConverter();
            converter.setProvider("BC");

            // BouncyCastle yields a PEMKeyPair for a "BEGIN RSA PRIVATE KEY" (PKCS#1) block and a
            // PrivateKeyInfo for a "BEGIN PRIVATE KEY" (PKCS#8) block.
            if (obj instanceof PEMKeyPair) {
                PEMKeyPair kp = (PEMKeyPair) obj;
                PrivateKeyInfo privateKeyInfo = kp.getPrivateKeyInfo();
                return converter.getPrivateKey(privateKeyInfo);

            } else if (obj instanceof PrivateKeyInfo) {
                PrivateKeyInfo privateKeyInfo = (PrivateKeyInfo) obj;
                return converter.getPrivateKey(privateKeyInfo);

            } else {
                // Any other object, or null when the input holds no PEM block, ends up here.
                log.warning("read private key failed:" + obj);
            }
        }
        return null;
    }

    public static ChatApiBuilder builder() {
        return new ChatApiBuilder();
    }

}
