/*
 * Holds two addresses: the host.ip property, and the local host address resolved once after the
 * bean is built.
 */
package cn.mirevo.wework.sdk.dto;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class InstanceAddress {
    private static final Logger log = LoggerFactory.getLogger(InstanceAddress.class);
    @Value("${host.ip}")
    private String hostIp;
    private String instanceIp;

    public String getHostIp() {
        return hostIp;
    }

    public String getInstanceIp() {
        return instanceIp;
    }

    @PostConstruct
    public void init() {
        try {
            // If the local host name can't be resolved, the error is logged and instanceIp stays
            // null.
            instanceIp = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            log.error("get hostAddress error", e);
        }

    }
}
