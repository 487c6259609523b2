/*
 * Holds two millisecond durations read from configuration, callBarrierDuration (default 105) and
 * getMethodBarrierDuration (default 100). Each can be replaced at runtime through its mod method,
 * which rejects negative values.
 */
package cn.mirevo.wework.sdk.exec;

import cn.mirevo.wework.sdk.dao.mapper.WeworkApiLogMapper;
import cn.mirevo.wework.sdk.dto.InstanceAddress;

import com.google.common.base.Preconditions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class RuntimeControlService {
    private static final Logger log = LoggerFactory.getLogger(RuntimeControlService.class);


    @Autowired
    private WeworkApiLogMapper weworkApiLogMapper;
    /**
     * The default of 105 applies when the property is absent.
     */
    @Value("${callBarrierDuration:105}")
    private Long barrierDuration;

    @Value("${getMethodBarrierDuration:100}")
    private Long getMethodBarrierDuration;

    @Autowired
    private InstanceAddress instanceAddress;

    public Long getBarrierDuration() {
        return barrierDuration;
    }

    /**
     * A negative gap throws IllegalArgumentException; zero is accepted.
     */
    public void modCallBarrierDuration(long gapMillis) {
        Preconditions.checkArgument(gapMillis >= 0, "gapMillis必须大于等于0");
        barrierDuration = gapMillis;
    }

    public Long getGetMethodBarrierDuration() {
        return getMethodBarrierDuration;
    }

    public void modGetMethodBarrierDuration(long gapMillis) {
        Preconditions.checkArgument(gapMillis >= 0, "gapMillis必须大于等于0");
        getMethodBarrierDuration = gapMillis;
    }
}
