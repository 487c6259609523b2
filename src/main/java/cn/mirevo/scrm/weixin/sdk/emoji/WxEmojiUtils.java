/*
 * Converts emoji between two character encodings. It looks them up in a pair of mirrored maps that
 * a static initializer loads once from emoji.properties. decode and encode each pass one regex and
 * one map to the shared replace routine, and the two contains checks test the same regexes for a
 * match. The maps are public and mutable, so changes made elsewhere affect later calls.
 */
package cn.mirevo.scrm.weixin.sdk.emoji;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 微信表情转义util
 */
public class WxEmojiUtils {
    public final static String DECODE_REGEX = "[\\uE001-\\uE5FF]";
    public static Map<String, String> DECODE_MAP = new HashMap<>();
    /**
     * The first alternative takes two consecutive characters from one range as a single key, and
     * since it is tried first, such a pair is looked up as a unit.
     */
    public final static String ENCODE_REGEX = "[\\uD83C\\uDDE0-\\uD83C\\uDDFF][\\uD83C\\uDDE0-\\uD83C\\uDDFF]|[\\uD83C\\uDC00-\\uD83C\\uDFFF]|[\\uD83D\\uDC00-\\uD83D\\uDFFF]";
    public static Map<String, String> ENCODE_MAP   = new HashMap<>();

    static {
        Properties prop = new Properties();
        try {
            InputStream in = WxEmojiUtils.class.getResourceAsStream("/emoji.properties");
            prop.load(in);
            // Each entry is stored both ways; if two keys share a value, only one survives in
            // ENCODE_MAP, chosen by Properties iteration order.
            prop.entrySet().forEach(it -> {
                String key   = ((String) it.getKey());
                String value = ((String) it.getValue());
                DECODE_MAP.put(key, value);
                ENCODE_MAP.put(value, key);
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String replace(String source, String regex, Map<String, String> map) {
        if (source == null || source.trim().length() == 0) {
            return source;
        }
        if (source != null && source.length() > 0) {
            Map<String, String> replacements = new HashMap<>();
            Pattern emoji = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher m = emoji.matcher(source);
            // Matches are gathered first so each distinct key is replaced once, e.g. three copies
            // of a mapped character give one entry and one replace call covering all three;
            // unmapped matches stay unchanged.
            while (m.find()) {
                String key = m.group();
                String value = map.get(key);
                if (value != null) {
                    replacements.put(key, value);
                }
            }
            if (!replacements.isEmpty()) {
                for (Map.Entry<String, String> entry : replacements.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    source = source.replace(key, value);
                }
            }
        }
        return source;
    }

    public static boolean contains(String source, String regex) {
        boolean result = false;
        if (source != null && source.length() > 0) {
            Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(source);
            if (m.find()) {
                result = true;
            }
        }
        return result;
    }

    public static String decode(String source) { return replace(source, DECODE_REGEX, DECODE_MAP); }

    public static String encode(String source) { return replace(source, ENCODE_REGEX, ENCODE_MAP); }

    public static boolean containsSoftbankEmoji(String source) { return contains(source, DECODE_REGEX); }

    public static boolean containsUnicodeEmoji(String source) { return contains(source, ENCODE_REGEX); }

}
