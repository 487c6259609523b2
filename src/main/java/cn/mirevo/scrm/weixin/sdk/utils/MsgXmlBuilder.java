/*
 * Builds an XML string in one buffer through chained calls. addTag and addCData append elements,
 * surroundWith wraps everything built so far in an outer element, and toString returns the result.
 * Calls take effect in order, so add the children before wrapping them.
 */
package cn.mirevo.scrm.weixin.sdk.utils;

/**
 * 对象转换成XML字符串，遵循最基本的XML语法构建，默认不包含CDATA。
 * 另外推荐：jdom
 */
public class MsgXmlBuilder {

	private StringBuffer buffer;

	public MsgXmlBuilder() {
		buffer = new StringBuffer();
	}

	public MsgXmlBuilder(String content) {
		buffer = new StringBuffer(content);
	}
	
	public MsgXmlBuilder append(String str) {
		buffer.append(str);
		return this;
	}

	public MsgXmlBuilder insert(String str) {
		// Prepends at position 0, ahead of every tag already added.
		buffer.insert(0, str);
		return this;
	}

	public MsgXmlBuilder surroundWith(String tag) {
		// The extra 5 covers the characters <, >, </ and > around the two tag names; capacity is
		// only a sizing hint.
		StringBuffer sb = new StringBuffer(buffer.capacity() + tag.length() * 2 + 5);
		sb.append("<").append(tag).append(">");
		sb.append(buffer);
		sb.append("</").append(tag).append(">");
		buffer = sb;
		return this;
	}

	public MsgXmlBuilder addTag(String name, String text) {
		// Null text adds nothing, not even an empty element, while an empty string still gives
		// <name></name>.
		if (text == null) {
			return this;
		}
		buffer.append("<").append(name).append(">");
		// Text goes in unescaped, so it must already be valid XML content.
		buffer.append(text);
		buffer.append("</").append(name).append(">");
		return this;
	}

	/**
	 * 添加内容包在CDATA中的标签，data为null时不添加
	 */
	public MsgXmlBuilder addCData(String name, String data) {
		if (data == null) {
			return this;
		}
		buffer.append("<").append(name).append("><![CDATA[");
		// 拆开内容中的CDATA结束符，避免提前结束CDATA段
		buffer.append(data.replace("]]>", "]]]]><![CDATA[>"));
		buffer.append("]]></").append(name).append(">");
		return this;
	}

	@Override
	public String toString() {
		return buffer.toString();
	}

}
