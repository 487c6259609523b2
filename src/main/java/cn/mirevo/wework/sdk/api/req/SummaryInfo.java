/*
 * One summary line: its text plus a lang value, both plain strings.
 */
package cn.mirevo.wework.sdk.api.req;

import java.io.Serializable;

import lombok.Data;

/**
 * 摘要行
 */
@Data
public class SummaryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;

    private String lang;
}
