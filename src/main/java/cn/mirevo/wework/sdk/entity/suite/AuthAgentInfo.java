/*
 * Wraps the authorized applications, read from the JSON key agent, which matches the field name.
 */
package cn.mirevo.wework.sdk.entity.suite;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 *  授权方的应用信息
 */
@Data
public class AuthAgentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Agent> agent;

}
